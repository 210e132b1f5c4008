/*
 * Describes the prize of a lottery draw: an id, an optional product id and amount, an image, a
 * title and a RewardType. It is immutable and crosses Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the six fields in constructor order, with the enum
 * carried as its name string.
 */
package com.lanratro.android.data.api.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ResultMessage implements Parcelable {

  private final int id;
  private final Integer productId;
  private final String image;
  private final String title;
  private final RewardType type;
  private final Integer amount;

  /**
   * The parameter order (id, productId, amount, image, title, type) differs from the field
   * declaration order, but it matches the order used by the Parcel code and copy.
   */
  public ResultMessage(int id, @Json(name = "goods_id") Integer productId, Integer amount,
      String image, @NotNull String title, @NotNull RewardType type) {
    this.id = id;
    this.productId = productId;
    this.amount = amount;
    this.image = image;
    this.title = title;
    this.type = type;
  }

  public ResultMessage(Parcel in) {
    this.id = in.readInt();
    // anything other than an Integer is read as null
    Object productId = in.readValue(Integer.class.getClassLoader());
    this.productId = productId instanceof Integer ? (Integer) productId : null;
    // amount is written with writeValue like productId, so a null amount survives the round trip
    // as null.
    Object amount = in.readValue(Integer.class.getClassLoader());
    this.amount = amount instanceof Integer ? (Integer) amount : null;
    this.image = in.readString();
    this.title = in.readString();
    // Rebuilds the enum from the name string that writeToParcel stored; valueOf throws
    // IllegalArgumentException for a name that is not a RewardType constant.
    this.type = RewardType.valueOf(in.readString());
  }

  public int getId() {
    return id;
  }

  public Integer getProductId() {
    return productId;
  }

  public Integer getAmount() {
    return amount;
  }

  public String getImage() {
    return image;
  }

  @NotNull public String getTitle() {
    return title;
  }

  @NotNull public RewardType getType() {
    return type;
  }

  public static final Creator<ResultMessage> CREATOR = new Creator<ResultMessage>() {
    @Override public ResultMessage createFromParcel(Parcel source) {
      return new ResultMessage(source);
    }

    @Override public ResultMessage[] newArray(int size) {
      return new ResultMessage[size];
    }
  };

  @NotNull public ResultMessage copy(int id, @Json(name = "goods_id") Integer productId,
      Integer amount, String image, @NotNull String title, @NotNull RewardType type) {
    return new ResultMessage(id, productId, amount, image, title, type);
  }

  @Override public boolean equals(Object o) {
    // Compares all six fields; Intrinsics.areEqual treats two nulls as equal, and the enum
    // compares by identity through its equals.
    return this == o
        || o instanceof ResultMessage && id == ((ResultMessage) o).id && Intrinsics.areEqual(
        productId, ((ResultMessage) o).productId) && Intrinsics.areEqual(amount,
        ((ResultMessage) o).amount) && Intrinsics.areEqual(image, ((ResultMessage) o).image)
        && Intrinsics.areEqual(title, ((ResultMessage) o).title) && Intrinsics.areEqual(type,
        ((ResultMessage) o).type);
  }

  @Override public int hashCode() {
    // Starts from the int id itself, then folds the five other fields in field order with the
    // multiplier 31; null fields add 0.
    int result = id;
    result = 31 * result + (productId != null ? productId.hashCode() : 0);
    result = 31 * result + (amount != null ? amount.hashCode() : 0);
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    return result;
  }

  @NotNull @Override public String toString() {
    return "ResultMessage(id=" + id + ", productId=" + productId + ", amount=" + amount + ", image="
        + image + ", title=" + title + ", type=" + type + ")";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Must match the read order in the Parcel constructor: id, productId, amount, image, title, type
   * name.
   */
  @Override public void writeToParcel(@NotNull Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeValue(this.productId);
    dest.writeValue(this.amount);
    dest.writeString(this.image);
    dest.writeString(this.title);
    // Calls name() on type, so writing a ResultMessage whose type is null throws
    // NullPointerException.
    dest.writeString(this.type.name());
  }
}
