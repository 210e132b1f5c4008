/*
 * Product shown with a video, built by Moshi from mount_id, fav_mount, tip and its other keys, and
 * passed between Android components as a Parcelable. Only fav can change after construction,
 * through setFav or setCollected, and the alias getters forward to the original ones.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and Android
 * rebuilds instances through CREATOR. No constructor argument is checked, so any reference field
 * or the action list may be null.
 */
package com.lanratro.android.data.api.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import com.lanratro.android.utils.DateUtils;

import java.util.List;

public final class VideoProduct implements Parcelable {
  private final String id;
  private final String title;
  private final String url;
  private final String image;
  private final String description;
  private final int price;
  /**
   * fav is the only non-final field and takes part in equals and hashCode, so changing it on an
   * instance stored in a hash-based set or map changes its hash while it is stored.
   */
  private boolean fav;
  private final String tip;

  private final List<Action> action;

  public final String getId() {
    return id;
  }

  public final void setFav(boolean fav) {
    this.fav = fav;
  }

  public final String getTitle() {
    return title;
  }

  public final String getUrl() {
    return url;
  }

  public final String getImage() {
    return image;
  }

  public final String getDescription() {
    return description;
  }

  public final int getPrice() {
    return price;
  }

  public final boolean getFav() {
    return fav;
  }

  public final String getTip() {
    return tip;
  }

  /**
   * The later version's names: isCollected/setCollected for fav, getActions for action,
   * getImageUrl for image, getAwardUserNum for the tip under the title.
   */
  public final boolean isCollected() {
    return getFav();
  }

  public final void setCollected(boolean collected) {
    setFav(collected);
  }

  public final List<Action> getActions() {
    return getAction();
  }

  public final String getImageUrl() {
    return getImage();
  }

  public final String getAwardUserNum() {
    return getTip();
  }

  /**
   * The price as the products sheet shows it, "¥ 89.00" for 8900; the later version reads it as
   * text under the name getPrice, which v1 already uses for the number.
   */
  public final String getPriceText() {
    // Puts the character with code 165 and a space in front of whatever DateUtils.format returns
    // for the integer price.
    return (char) 165 + " " + DateUtils.format(getPrice());
  }

  public final List<Action> getAction() {
    return action;
  }

  public VideoProduct(@Json(name = "mount_id") String id, String title, String url, String image,
      String description, int price, @Json(name = "fav_mount") boolean fav, @Json(name = "tip") String tip,
      List<Action> action) {
    super();
    this.id = id;
    this.title = title;
    this.url = url;
    this.image = image;
    this.description = description;
    this.price = price;
    this.fav = fav;
    this.tip = tip;
    this.action = action;
  }

  public final VideoProduct copy(@Json(name = "mount_id") String id, String title, String url,
      String image, String description, int price, @Json(name = "fav_mount") boolean fav,
      @Json(name = "tip") String tip, List<Action> action) {
    return new VideoProduct(id, title, url, image, description, price, fav, tip, action);
  }

  @Override public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof VideoProduct) {
        VideoProduct product = (VideoProduct) other;

        // Compares all nine fields, including the mutable fav; the strings and the action list go
        // through Intrinsics.areEqual, which accepts null on either side.
        if (Intrinsics.areEqual((Object) this.id, (Object) product.id) && Intrinsics.areEqual((Object) this.title,
            (Object) product.title) && Intrinsics.areEqual((Object) this.url, (Object) product.url) && Intrinsics.areEqual(
            (Object) this.image, (Object) product.image) && Intrinsics.areEqual((Object) this.description,
            (Object) product.description) && this.price == product.price
            && this.fav == product.fav && Intrinsics.areEqual((Object) this.tip, (Object) product.tip) && Intrinsics.areEqual(
            this.action, product.action)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Uses the same field order as equals, with null references counting as 0 and fav as 1 or 0, and
   * multiplies the running total by 31 at each step.
   */
  @Override public int hashCode() {
    int result = (id != null ? id.hashCode() : 0) * 31;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (url != null ? url.hashCode() : 0)) * 31;
    result = (result + (image != null ? image.hashCode() : 0)) * 31;
    result = ((result + (description != null ? description.hashCode() : 0)) * 31 + price) * 31;
    result = (result + (fav ? 1 : 0)) * 31;
    result = (result + (tip != null ? tip.hashCode() : 0)) * 31;
    return result + (action != null ? action.hashCode() : 0);
  }

  @Override public String toString() {
    return "VideoProduct(id=" + this.id + ", title=" + this.title + ", url=" + this.url + ", image="
        + this.image + ", description=" + this.description + ", price=" + this.price + ", fav="
        + this.fav + ", tip=" + this.tip + ", action=" + this.action + ")";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order of id, title, url, image, description, price, fav, tip and action must match
   * the read order in the Parcel constructor exactly, or values land in the wrong fields.
   */
  @Override public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(id);
    parcel.writeString(title);
    parcel.writeString(url);
    parcel.writeString(image);
    parcel.writeString(description);
    parcel.writeInt(price);
    // fav travels as a single byte, 1 for true and 0 for false, and the Parcel constructor treats
    // any nonzero byte as true.
    parcel.writeByte(fav ? (byte) 1 : (byte) 0);
    parcel.writeString(tip);
    // Action must be Parcelable for this call; a null list is written as a marker and comes back
    // as null from createTypedArrayList.
    parcel.writeTypedList(action);
  }

  public VideoProduct(Parcel parcel) {
    // Java evaluates arguments left to right, so the reads run in the same order that
    // writeToParcel wrote them.
    this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readInt(), parcel.readByte() != (byte) 0, parcel.readString(),
        parcel.createTypedArrayList(Action.CREATOR));
  }

  /**
   * The private constructor leaves CREATOR as the only instance, and newArray returns an array
   * whose slots are all null.
   */
  public static final class ProductCreator implements Parcelable.Creator<VideoProduct> {
    @Override public VideoProduct createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new VideoProduct(parcel);
    }

    @Override public VideoProduct[] newArray(int size) {
      return new VideoProduct[size];
    }

    private ProductCreator() {
    }
  }

  public static final ProductCreator CREATOR = new ProductCreator();
}
