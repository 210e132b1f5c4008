/*
 * Address record holding province, city and district ids and names, plus an id, phone, zip code,
 * detail text, a default flag and an addressee. EnjoyAddressJsonAdapter builds it through the
 * annotated constructor. CREATOR rebuilds it from a Parcel, reading the twelve fields in exactly
 * the order writeToParcel writes them. Only id can change after construction, through setId, and
 * getFullAddress joins the name parts into one display string.
 */
package com.lanratro.android.data.api.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EnjoyAddress implements Parcelable {

  /**
   * Parcelable lookup object; passing null selects the marker constructor, which just delegates to
   * the private one.
   */
  public static final Creator CREATOR = new Creator(null);

  private int provinceId;
  private String provinceName;
  private int cityId;
  private String cityName;
  private int districtId;
  private String districtName;
  private int id;
  private String phone;
  private String zipCode;
  private String detailAddress;
  /**
   * Filled from the JSON key default, which is a Java keyword and so can't serve as the field
   * name.
   */
  private boolean isDefault;
  private String addressee;

  public EnjoyAddress(@com.squareup.moshi.Json(name = "province_id") int provinceId,
      @com.squareup.moshi.Json(name = "province_name") String provinceName, @com.squareup.moshi.Json(name = "city_id") int cityId,
      @com.squareup.moshi.Json(name = "city_name") String cityName,
      @com.squareup.moshi.Json(name = "district_id") int districtId,
      @com.squareup.moshi.Json(name = "district_name") String districtName, @com.squareup.moshi.Json(name = "id") int id,
      @com.squareup.moshi.Json(name = "phone") String phone, @com.squareup.moshi.Json(name = "zip_code") String zipCode,
      @com.squareup.moshi.Json(name = "detail_address") String detailAddress,
      @com.squareup.moshi.Json(name = "default") boolean isDefault,
      @com.squareup.moshi.Json(name = "addressee") String addressee) {
    this.provinceId = provinceId;
    this.provinceName = provinceName;
    this.cityId = cityId;
    this.cityName = cityName;
    this.districtId = districtId;
    this.districtName = districtName;
    this.id = id;
    this.phone = phone;
    this.zipCode = zipCode;
    this.detailAddress = detailAddress;
    this.isDefault = isDefault;
    this.addressee = addressee;
  }

  /**
   * When the province and city names are equal, the city is left out. Province A, city A, district
   * D and detail X give ADX, while city B gives ABDX. The parts are joined without separators, and
   * a null part appears as the text null.
   */
  public final String getFullAddress() {
    return Intrinsics.areEqual((Object) provinceName, (Object) cityName) ? provinceName + districtName + detailAddress
        : provinceName + cityName + districtName + detailAddress;
  }

  /**
   * id is the only field with a setter; because equals and hashCode include it, it should not be
   * changed while the instance sits in a hash-based collection.
   */
  public final void setId(int id) {
    this.id = id;
  }

  public final int getProvinceId() {
    return provinceId;
  }

  public final String getProvinceName() {
    return provinceName;
  }

  public final int getCityId() {
    return cityId;
  }

  public final String getCityName() {
    return cityName;
  }

  public final int getDistrictId() {
    return districtId;
  }

  public final String getDistrictName() {
    return districtName;
  }

  public final int getId() {
    return id;
  }

  public final String getPhone() {
    return phone;
  }

  public final String getZipCode() {
    return zipCode;
  }

  public final String getDetailAddress() {
    return detailAddress;
  }

  public final boolean isDefault() {
    return isDefault;
  }

  public final String getAddressee() {
    return addressee;
  }

  /**
   * Reads the fields in the same order and types as writeToParcel, and turns the byte back into
   * isDefault, with any nonzero value meaning true. Changing the order in one method without the
   * other would shift every later value.
   */
  public EnjoyAddress(Parcel parcel) {
    this(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
        parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readByte() != 0, parcel.readString());
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeInt(provinceId);
    parcel.writeString(provinceName);
    parcel.writeInt(cityId);
    parcel.writeString(cityName);
    parcel.writeInt(districtId);
    parcel.writeString(districtName);
    parcel.writeInt(id);
    parcel.writeString(phone);
    parcel.writeString(zipCode);
    parcel.writeString(detailAddress);
    // The flag is written as byte 1 or 0, which the != 0 test on read turns back into a boolean.
    parcel.writeByte((byte) (isDefault ? 1 : 0));
    parcel.writeString(addressee);
  }

  /** Equal when every field is, so an address from a reloaded list matches the one held. */
  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EnjoyAddress)) return false;
    EnjoyAddress that = (EnjoyAddress) other;
    return provinceId == that.provinceId && cityId == that.cityId && districtId == that.districtId
        && id == that.id && isDefault == that.isDefault
        && Intrinsics.areEqual(provinceName, that.provinceName)
        && Intrinsics.areEqual(cityName, that.cityName)
        && Intrinsics.areEqual(districtName, that.districtName)
        && Intrinsics.areEqual(phone, that.phone) && Intrinsics.areEqual(zipCode, that.zipCode)
        && Intrinsics.areEqual(detailAddress, that.detailAddress)
        && Intrinsics.areEqual(addressee, that.addressee);
  }

  /**
   * Hashes the same twelve fields that equals compares, boxing the primitives, so equal addresses
   * get equal hashes.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {provinceId, provinceName, cityId, cityName,
        districtId, districtName, id, phone, zipCode, detailAddress, isDefault, addressee});
  }

  @Override public int describeContents() {
    // Only ints, strings and a byte are written, with no file descriptors, so 0 is returned.
    return 0;
  }

  public static final class Creator
      implements android.os.Parcelable.Creator<EnjoyAddress> {
    private Creator() {
    }

    public Creator(DefaultConstructorMarker marker) {
      this();
    }

    @Override public EnjoyAddress createFromParcel(Parcel parcel) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new EnjoyAddress(parcel);
    }

    @Override public EnjoyAddress[] newArray(int size) {
      return new EnjoyAddress[size];
    }
  }
}
