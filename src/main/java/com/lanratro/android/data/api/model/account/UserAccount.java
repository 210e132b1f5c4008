/*
 * Carries a user's account details decoded from JSON and lets Android pass them between components
 * as a Parcelable. Moshi maps keys such as user_id, nick_name and wechat_bind onto the fields.
 * Only nickName and mobile must be non-null, while avatar, defaultAvatar, birthday, bio and gender
 * may be null. writeToParcel and the Parcel constructor must visit the eleven fields in the same
 * order with matching types, because a Parcel is read back by position and any mismatch shifts
 * every later value. The nested Creator is what the platform uses to rebuild instances, and the
 * nested Tags is a separate holder of three strings.
 */
package com.lanratro.android.data.api.model.account;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAccount implements Parcelable {
  private final long userId;
  private final String avatar;
  private final String defaultAvatar;
  private final String birthday;
  private final String nickName;
  private final int point;
  private final String bio;
  private final int addressCount;
  private final String mobile;
  /**
   * A boxed Integer so that an absent gender can be null; it travels through the parcel with
   * writeValue and readValue, not writeInt, so that the null survives.
   */
  private final Integer gender;
  private final boolean wechatBind;

  public UserAccount(
      @com.squareup.moshi.Json(name = "user_id") long userId,
      String avatar,
      @com.squareup.moshi.Json(name = "default_avatar") String defaultAvatar,
      String birthday,
      @com.squareup.moshi.Json(name = "nick_name") String nickName,
      int point,
      String bio,
      @com.squareup.moshi.Json(name = "address_count") int addressCount,
      String mobile,
      Integer gender,
      @com.squareup.moshi.Json(name = "wechat_bind") boolean wechatBind) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nickName, "nickName");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    this.userId = userId;
    this.avatar = avatar;
    this.defaultAvatar = defaultAvatar;
    this.birthday = birthday;
    this.nickName = nickName;
    this.point = point;
    this.bio = bio;
    this.addressCount = addressCount;
    this.mobile = mobile;
    this.gender = gender;
    this.wechatBind = wechatBind;
  }

  public final long getUserId() {
    return this.userId;
  }

  public final String getAvatar() {
    return this.avatar;
  }

  public final String getDefaultAvatar() {
    return this.defaultAvatar;
  }

  /**
   * Returns a new instance rather than changing this one; the two checks match the constructor's,
   * so copy fails before building anything when nickName or mobile is null.
   */
  public final UserAccount copy(
      @com.squareup.moshi.Json(name = "user_id") long userId,
      String avatar,
      @com.squareup.moshi.Json(name = "default_avatar") String defaultAvatar,
      String birthday,
      @com.squareup.moshi.Json(name = "nick_name") String nickName,
      int point,
      String bio,
      @com.squareup.moshi.Json(name = "address_count") int addressCount,
      String mobile,
      Integer gender,
      @com.squareup.moshi.Json(name = "wechat_bind") boolean wechatBind) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nickName, "nickName");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    return new UserAccount(
        userId,
        avatar,
        defaultAvatar,
        birthday,
        nickName,
        point,
        bio,
        addressCount,
        mobile,
        gender,
        wechatBind);
  }

  public final String getBirthday() {
    return this.birthday;
  }

  /**
   * Zero tells the platform that the parcel holds no special objects such as file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  public final String getNickName() {
    return this.nickName;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof UserAccount)) {
        UserAccount account = (UserAccount) other;
        // Fields compare in declaration order, primitives with != and references with areEqual,
        // which treats two nulls as equal and otherwise calls equals on the first.
        if (this.userId != account.userId) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.avatar, (Object) account.avatar)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.defaultAvatar, (Object) account.defaultAvatar)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.birthday, (Object) account.birthday)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.nickName, (Object) account.nickName)) {
          return false;
        }
        if (this.point != account.point) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.bio, (Object) account.bio)) {
          return false;
        }
        if (this.addressCount != account.addressCount) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.mobile, (Object) account.mobile)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gender, account.gender)) {
          return false;
        }
        if (this.wechatBind != account.wechatBind) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public final int getPoint() {
    return this.point;
  }

  public final String getBio() {
    return this.bio;
  }

  public final int getAddressCount() {
    return this.addressCount;
  }

  public int hashCode() {
    long l = this.userId;
    String str = this.avatar;
    int j;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    }
    // Starts the chain with userId folded as in Long.hashCode; each later field multiplies the
    // running total by 31 and adds its own hash, or 0 for null.
    j = (j + (int) (l ^ l >>> 32) * 31) * 31;
    str = this.defaultAvatar;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    }
    k = (k + j) * 31;
    str = this.birthday;
    int m;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    }
    m = (m + k) * 31;
    str = this.nickName;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }
    // Primitive ints enter the chain as their own values: with point 10 this step is (prefix * 31
    // + 10) * 31, where prefix already includes nickName.
    m = ((i + m) * 31 + this.point) * 31;
    str = this.bio;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }
    i = ((i + m) * 31 + this.addressCount) * 31;
    str = this.mobile;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    }
    k = (k + i) * 31;
    Integer genderValue = this.gender;
    int n;
    if (genderValue != null) {
      n = genderValue.hashCode();
    } else {
      n = 0;
    }
    n = (k + n) * 31;
    // wechatBind closes the chain as 1 or 0; a present gender adds its int value, since
    // Integer.hashCode is the value itself.
    return n + (this.wechatBind ? 1 : 0);
  }

  public final String getMobile() {
    return this.mobile;
  }

  public final Integer getGender() {
    return this.gender;
  }

  public final boolean getWechatBind() {
    return this.wechatBind;
  }

  public String toString() {
    return "UserAccount(userId="
        + this.userId
        + ", avatar="
        + this.avatar
        + ", defaultAvatar="
        + this.defaultAvatar
        + ", birthday="
        + this.birthday
        + ", nickName="
        + this.nickName
        + ", point="
        + this.point
        + ", bio="
        + this.bio
        + ", addressCount="
        + this.addressCount
        + ", mobile="
        + this.mobile
        + ", gender="
        + this.gender
        + ", wechatBind="
        + this.wechatBind
        + ")";
  }

  public UserAccount(android.os.Parcel parcel) {
    // Reads back in the exact order writeToParcel writes. checkParcel wraps only the first read
    // because Java evaluates arguments left to right, so the null check runs before any other use
    // of parcel.
    this(
        checkParcel(parcel).readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNonNullString(parcel),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        readNonNullString(parcel),
        readInteger(parcel),
        parcel.readByte() != 0);
  }

  /**
   * Returns its argument unchanged after the null check, which lets the check sit inside the
   * this(...) call, where no statement may come first.
   */
  private static Parcel checkParcel(Parcel parcel) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    return parcel;
  }

  // Reads a string that must not be null in the parcel.
  private static String readNonNullString(Parcel parcel) {
    String value = parcel.readString();
    // Throws if the parcel held null at this position, which happens only if the writer stored
    // null for nickName or mobile; the message names the failed expression.
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) value, "parcel.readString()");
    return value;
  }

  private static Integer readInteger(android.os.Parcel parcel) {
    // readValue returns what writeValue stored, so a gender written as null comes back as null,
    // and any non-Integer value also yields null rather than a cast failure.
    Object obj = parcel.readValue(int.class.getClassLoader());
    if (obj instanceof Integer) {
      return (Integer) obj;
    }
    return null;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeLong(this.userId);
    parcel.writeString(this.avatar);
    parcel.writeString(this.defaultAvatar);
    parcel.writeString(this.birthday);
    parcel.writeString(this.nickName);
    parcel.writeInt(this.point);
    parcel.writeString(this.bio);
    parcel.writeInt(this.addressCount);
    parcel.writeString(this.mobile);
    parcel.writeValue(this.gender);
    // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
    // nonzero byte as true.
    parcel.writeByte((byte) (this.wechatBind ? 1 : 0));
  }

  /**
   * Android finds this public static field by name to recreate UserAccount instances from a
   * parcel; the null argument only selects the marker constructor.
   */
  public static final Creator CREATOR = new Creator(null);

  public static final class Creator
      implements android.os.Parcelable.Creator {
    private Creator() {}

    public Creator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Checks the parcel, then delegates to the Parcel constructor, which checks it once more.
     */
    public com.lanratro.android.data.api.model.account.UserAccount createUserAccount(
        android.os.Parcel parcel) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new com.lanratro.android.data.api.model.account.UserAccount(parcel);
    }

    public com.lanratro.android.data.api.model.account.UserAccount[] createUserAccountArray(
        int size) {
      return new com.lanratro.android.data.api.model.account.UserAccount[size];
    }

    /**
     * The raw Creator interface works with Object, so these two overrides bridge to the typed
     * methods above.
     */
    public Object createFromParcel(android.os.Parcel parcel) {
      return createUserAccount(parcel);
    }

    public Object[] newArray(int size) {
      return createUserAccountArray(size);
    }
  }

  /**
   * A tag on a user's profile: its picture, its name and tagPic, the key its click hands on.
   */
  public static final class Tags {
    /**
     * Unlike the outer class, Tags accepts null for all three strings, is not Parcelable, and
     * keeps identity equality because it overrides neither equals nor hashCode.
     */
    private final String picUrl;
    private final String name;
    private final String tagPic;

    public Tags(String picUrl, String name, String tagPic) {
      this.picUrl = picUrl;
      this.name = name;
      this.tagPic = tagPic;
    }

    public final String getPicUrl() {
      return picUrl;
    }

    public final String getName() {
      return name;
    }

    public final String getTagPic() {
      return tagPic;
    }
  }
}
