/*
 * Mutable holder for one chosen region: a province, a city and a district, each stored as a boxed
 * Integer id plus a name, so any id may be null. The @Json annotations pair each constructor
 * parameter with a snake_case key. After construction, the values change only through the two
 * update methods.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.data.api.model.address.AddressProvince;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.squareup.moshi.Json;

public final class AddressDistrict {
  private Integer provinceId;
  private String provinceName;
  private Integer cityId;
  private String cityName;
  private Integer districtId;
  private String districtName;

  public AddressDistrict(@Json(name = "province_id") Integer provinceId,
      @Json(name = "province_name") String provinceName,
      @Json(name = "city_id") Integer cityId, @Json(name = "city_name") String cityName,
      @Json(name = "district_id") Integer districtId, @Json(name = "district_name") String districtName) {
    this.provinceId = provinceId;
    this.provinceName = provinceName;
    this.cityId = cityId;
    this.cityName = cityName;
    this.districtId = districtId;
    this.districtName = districtName;
  }

  public final Integer getProvinceId() {
    return this.provinceId;
  }

  /**
   * Replaces only the province pair; the city and district keep their previous values.
   */
  public final void updateFromProvince(AddressProvince addressProvince) {
    this.provinceId = addressProvince.getProvinceId();
    this.provinceName = addressProvince.getProvinceName();
  }

  /**
   * Copies all six fields from a saved address, overwriting the whole selection at once.
   */
  public final void updateFromEnjoyAddress(EnjoyAddress enjoyAddress) {
    this.provinceId = enjoyAddress.getProvinceId();
    this.provinceName = enjoyAddress.getProvinceName();
    this.cityId = enjoyAddress.getCityId();
    this.cityName = enjoyAddress.getCityName();
    this.districtId = enjoyAddress.getDistrictId();
    this.districtName = enjoyAddress.getDistrictName();
  }

  public final String getProvinceName() {
    return this.provinceName;
  }

  public final Integer getCityId() {
    return this.cityId;
  }

  public final String getCityName() {
    return this.cityName;
  }

  public final Integer getDistrictId() {
    return this.districtId;
  }

  public final String getDistrictName() {
    return this.districtName;
  }

}
