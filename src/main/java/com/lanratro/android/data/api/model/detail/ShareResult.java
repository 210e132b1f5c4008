/*
 * Data types for a share response: ShareResult wraps one ShareContent, which holds a trigger flag,
 * text, image, URL, title, trace id, an optional MiniProgram, a list of types and a share type.
 * ShareContent and MiniProgram also implement Parcelable and can be written to and rebuilt from
 * Android Parcels; each writes its fields in a fixed order and reads them back in that same order
 * through a Parcel constructor that delegates to the main one. The @Json names on constructor
 * parameters map snake_case JSON keys onto the fields.
 */
package com.lanratro.android.data.api.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShareResult {
  private final ShareContent result;

  /**
   * result must be non-null; ShareResultJsonAdapter enforces the same rule before it calls here.
   */
  public ShareResult(ShareContent result) {
    Intrinsics.checkParameterIsNotNull(result, "result");
    this.result = result;
  }

  public final ShareContent getResult() {
    return result;
  }

  /**
   * Two wrappers are equal when their contents are equal by ShareContent.equals.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ShareResult) {
        ShareResult other = (ShareResult) obj;
        if (Intrinsics.areEqual(this.result, other.result)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override public int hashCode() {
    return result != null ? result.hashCode() : 0;
  }

  @Override public String toString() {
    return "ShareResult(result=" + this.result + ")";
  }

  /**
   * Only url is null-checked in the constructor; every other reference field may be null.
   */
  public static final class ShareContent implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Parcelable.Creator<ShareContent> CREATOR =
        new Parcelable.Creator<ShareContent>() {
          @Override
          public ShareContent createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ShareContent(parcel);
          }

          @Override
          public ShareContent[] newArray(int size) {
            return new ShareContent[size];
          }
        };

    private final boolean trigger;
    private final String content;
    private final String image;
    private final String url;
    private final String title;
    private final String traceId;
    private final MiniProgram miniProgram;
    private final List<String> types;
    private final String shareType;

    public ShareContent(@Json(name = "trigger") boolean trigger,
        String content,
        String image,
        String url,
        String title,
        @Json(name = "trace_id") String traceId,
        @Json(name = "mini_program") MiniProgram miniProgram,
        List<String> types,
        @Json(name = "share_type") String shareType) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      this.trigger = trigger;
      this.content = content;
      this.image = image;
      this.url = url;
      this.title = title;
      this.traceId = traceId;
      this.miniProgram = miniProgram;
      this.types = types;
      this.shareType = shareType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: trigger byte, five strings, the
     * MiniProgram, the string list, then shareType. A null url read back is rejected by the
     * delegated constructor.
     */
    public ShareContent(Parcel parcel) {
      // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
      this(parcel.readByte() != (byte) 0,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          (MiniProgram) parcel.readParcelable(MiniProgram.class.getClassLoader()),
          parcel.createStringArrayList(),
          parcel.readString());
    }

    public final boolean getTrigger() {
      return trigger;
    }

    public final String getContent() {
      return content;
    }

    public final String getImage() {
      return image;
    }

    /**
     * Returns a new instance from the arguments alone, applying the same url check as the
     * constructor.
     */
    public final ShareContent copy(
        @Json(name = "trigger") boolean trigger,
        String content,
        String image,
        String url,
        String title,
        @Json(name = "trace_id") String traceId,
        @Json(name = "mini_program") MiniProgram miniProgram,
        List<String> types,
        @Json(name = "share_type") String shareType) {
      Intrinsics.checkParameterIsNotNull(url, "url");
      return new ShareContent(trigger, content, image, url, title, traceId, miniProgram, types,
          shareType);
    }

    public final String getUrl() {
      return url;
    }

    public final String getTitle() {
      return title;
    }

    public final String getTraceId() {
      return traceId;
    }

    public final MiniProgram getMiniProgram() {
      return miniProgram;
    }

    public final List<String> getTypes() {
      return types;
    }

    public final String getShareType() {
      return shareType;
    }

    /**
     * Compares all nine fields; types is compared with List.equals, so element order matters.
     */
    @Override public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof ShareContent) {
          ShareContent other = (ShareContent) obj;
          if ((this.trigger == (other.trigger) && Intrinsics.areEqual(this.content, other.content) && Intrinsics.areEqual(this.image, other.image) && Intrinsics.areEqual(this.url,
              other.url) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.traceId,
              other.traceId) && Intrinsics.areEqual(this.miniProgram, other.miniProgram) && Intrinsics.areEqual(this.types,
              other.types) && Intrinsics.areEqual(this.shareType, other.shareType))) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    @Override public int hashCode() {
      // trigger seeds the hash as 1 or 0, and each following field multiplies the running value by
      // 31 and adds its own hash, with null as 0. With trigger true and every other field null,
      // the value is 31 to the eighth power, reduced by int overflow.
      int result = trigger ? 1 : 0;
      result = 31 * result + (content != null ? content.hashCode() : 0);
      result = 31 * result + (image != null ? image.hashCode() : 0);
      result = 31 * result + (url != null ? url.hashCode() : 0);
      result = 31 * result + (title != null ? title.hashCode() : 0);
      result = 31 * result + (traceId != null ? traceId.hashCode() : 0);
      result = 31 * result + (miniProgram != null ? miniProgram.hashCode() : 0);
      result = 31 * result + (types != null ? types.hashCode() : 0);
      result = 31 * result + (shareType != null ? shareType.hashCode() : 0);
      return result;
    }

    @Override public String toString() {
      return "ShareContent(trigger=" + this.trigger + ", content=" + this.content + ", image=" + this.image + ", url=" + this.url + ", title=" + this.title + ", traceId=" + this.traceId + ", miniProgram=" + this.miniProgram + ", types=" + this.types + ", shareType=" + this.shareType + ")";
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override public int describeContents() {
      return 0;
    }

    /**
     * The order of these writes is the contract with the Parcel constructor; inserting or
     * reordering a field here needs the same change there.
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeByte(this.trigger ? (byte) 1 : (byte) 0);
      parcel.writeString(this.content);
      parcel.writeString(this.image);
      parcel.writeString(this.url);
      parcel.writeString(this.title);
      parcel.writeString(this.traceId);
      // The MiniProgram is written with its class name and read back through readParcelable with
      // MiniProgram's class loader; a null miniProgram comes back as null.
      parcel.writeParcelable(this.miniProgram, flags);
      // writeStringList pairs with createStringArrayList, which rebuilds the list as an ArrayList.
      parcel.writeStringList(this.types);
      parcel.writeString(this.shareType);
    }
  }

  /**
   * Mini-program share target: all four strings must be non-null, and type is a plain int.
   */
  public static final class MiniProgram implements Parcelable {
    public static final Creator<MiniProgram> CREATOR = new Creator<MiniProgram>() {
      @Override
      public MiniProgram createFromParcel(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        return new MiniProgram(parcel);
      }

      @Override
      public MiniProgram[] newArray(int size) {
        return new MiniProgram[size];
      }
    };

    private final String userName;
    private final String path;
    private final String imageUrl;
    private final int type;
    private final String title;

    /**
     * Reads userName, path, imageUrl, type and title in the order writeToParcel writes them; a
     * null string read back fails the constructor's checks.
     */
    public MiniProgram(Parcel parcel) {
      this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
          parcel.readString());
    }

    public MiniProgram(@Json(name = "user_name") String userName,
        String path,
        @Json(name = "image_url") String imageUrl,
        @Json(name = "type") int type,
        String title) {
      Intrinsics.checkParameterIsNotNull(userName, "userName");
      Intrinsics.checkParameterIsNotNull(path, "path");
      Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
      Intrinsics.checkParameterIsNotNull(title, "title");
      this.userName = userName;
      this.path = path;
      this.imageUrl = imageUrl;
      this.type = type;
      this.title = title;
    }

    public final String getUserName() {
      return userName;
    }

    public final String getPath() {
      return path;
    }

    public final String getImageUrl() {
      return imageUrl;
    }

    /**
     * Builds a fresh instance from the arguments with the constructor's null checks; nothing is
     * taken from the receiver.
     */
    public final MiniProgram copy(@Json(name = "user_name") String userName,
        String path,
        @Json(name = "image_url") String imageUrl,
        @Json(name = "type") int type,
        String title) {
      Intrinsics.checkParameterIsNotNull(userName, "userName");
      Intrinsics.checkParameterIsNotNull(path, "path");
      Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
      Intrinsics.checkParameterIsNotNull(title, "title");
      return new MiniProgram(userName, path, imageUrl, type, title);
    }

    public final int getType() {
      return type;
    }

    public final String getTitle() {
      return title;
    }

    @Override public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof MiniProgram) {
          MiniProgram other = (MiniProgram) obj;
          if (Intrinsics.areEqual(this.userName, other.userName) && Intrinsics.areEqual(this.path,
              other.path) && Intrinsics.areEqual(this.imageUrl, other.imageUrl) && this.type == other.type && Intrinsics.areEqual(
              this.title, other.title)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

    /**
     * type is added directly as its int value: with every string null and type 2, the running
     * value stays 0 until type makes it 2, and the title step gives 62.
     */
    @Override public int hashCode() {
      int result = userName != null ? userName.hashCode() : 0;
      result = 31 * result + (path != null ? path.hashCode() : 0);
      result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
      result = 31 * result + type;
      result = 31 * result + (title != null ? title.hashCode() : 0);
      return result;
    }

    @Override public String toString() {
      return "MiniProgram(userName=" + this.userName + ", path=" + this.path + ", imageUrl=" + this.imageUrl + ", type=" + this.type + ", title=" + this.title + ")";
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * Same order as the Parcel constructor reads: the three strings, the int type, then title.
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.userName);
      parcel.writeString(this.path);
      parcel.writeString(this.imageUrl);
      parcel.writeInt(this.type);
      parcel.writeString(this.title);
    }
  }
}
