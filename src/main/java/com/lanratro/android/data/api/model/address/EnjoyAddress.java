package com.lanratro.android.data.api.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import d.e.b.g_2;
import d.e.b.i;

/**
 * Mutable address that can be passed between Android components as a Parcelable. Unlike
 * AddressCity, districtId is a plain int, and every string field may be null.
 */
public final class EnjoyAddress implements Parcelable {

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
  private boolean isDefault;
  private String addressee;

  public EnjoyAddress(@com.d.a.e_2(a = "province_id") int provinceId,
      @com.d.a.e_2(a = "province_name") String provinceName, @com.d.a.e_2(a = "city_id") int cityId,
      @com.d.a.e_2(a = "city_name") String cityName,
      @com.d.a.e_2(a = "district_id") int districtId,
      @com.d.a.e_2(a = "district_name") String districtName, @com.d.a.e_2(a = "id") int id,
      @com.d.a.e_2(a = "phone") String phone, @com.d.a.e_2(a = "zip_code") String zipCode,
      @com.d.a.e_2(a = "detail_address") String detailAddress,
      @com.d.a.e_2(a = "default") boolean isDefault,
      @com.d.a.e_2(a = "addressee") String addressee) {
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
   * When province and city names are equal, the city part is left out so the name does not appear
   * twice. Null parts are joined as the text "null".
   */
  public final String getFullAddress() {
    return i.a((Object) provinceName, (Object) cityName) ? provinceName + districtName + detailAddress
        : provinceName + cityName + districtName + detailAddress;
  }

  /**
   * The only setter, so id is the one field that can change after construction.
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
   * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering a
   * field on one side only corrupts every later value.
   */
  public EnjoyAddress(Parcel parcel) {
    this(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
        parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readByte() != 0, parcel.readString());
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    i.b(parcel, "parcel");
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
    // The boolean travels as one byte, 1 or 0, and is read back as nonzero = true.
    parcel.writeByte((byte) (isDefault ? 1 : 0));
    parcel.writeString(addressee);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final class Creator
      implements android.os.Parcelable.Creator<EnjoyAddress> {
    private Creator() {
    }

    /**
     * Public constructor used for the static CREATOR; the argument is never read.
     */
    public Creator(g_2 marker) {
      this();
    }

    @Override public EnjoyAddress createFromParcel(Parcel parcel) {
      i.b(parcel, "parcel");
      return new EnjoyAddress(parcel);
    }

    @Override public EnjoyAddress[] newArray(int size) {
      return new EnjoyAddress[size];
    }
  }
}
