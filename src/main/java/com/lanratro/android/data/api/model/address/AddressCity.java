/*
 * Immutable value for one province and city pair with an optional district, read from and written
 * to JSON by AddressCityJsonAdapter under snake_case keys. The province and city ids and names are
 * required, and the two names are checked non-null when an instance is built. The district id and
 * name may be null. equals and hashCode cover every field, so two instances built from the same
 * JSON match.
 */
package com.lanratro.android.data.api.model.address;

import kotlin.jvm.internal.Intrinsics;

public final class AddressCity {

  private final int provinceId;
  private final String provinceName;
  private final int cityId;
  private final String cityName;
  /**
   * Boxed so that a city without a district can carry null; the adapter leaves it null when
   * district_id is absent or null.
   */
  private final Integer districtId;
  private final String districtName;

  public AddressCity(@com.squareup.moshi.Json(name = "province_id") int provinceId,
      @com.squareup.moshi.Json(name = "province_name") String provinceName, @com.squareup.moshi.Json(name = "city_id") int cityId,
      @com.squareup.moshi.Json(name = "city_name") String cityName,
      @com.squareup.moshi.Json(name = "district_id") Integer districtId,
      @com.squareup.moshi.Json(name = "district_name") String districtName) {
    Intrinsics.checkParameterIsNotNull(provinceName, "provinceName");
    Intrinsics.checkParameterIsNotNull(cityName, "cityName");
    this.provinceId = provinceId;
    this.provinceName = provinceName;
    this.cityId = cityId;
    this.cityName = cityName;
    this.districtId = districtId;
    this.districtName = districtName;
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

  public final Integer getDistrictId() {
    return districtId;
  }

  public final String getDistrictName() {
    return districtName;
  }

  /**
   * Builds a fresh instance from exactly the given arguments and takes nothing from this object,
   * so every field must be passed again; it applies the same null checks on the names as the
   * constructor.
   */
  public final AddressCity copy(
      @com.squareup.moshi.Json(name = "province_id") int provinceId,
      @com.squareup.moshi.Json(name = "province_name") String provinceName,
      @com.squareup.moshi.Json(name = "city_id") int cityId,
      @com.squareup.moshi.Json(name = "city_name") String cityName,
      @com.squareup.moshi.Json(name = "district_id") Integer districtId,
      @com.squareup.moshi.Json(name = "district_name") String districtName) {
    Intrinsics.checkParameterIsNotNull(provinceName, "provinceName");
    Intrinsics.checkParameterIsNotNull(cityName, "cityName");
    return new AddressCity(provinceId, provinceName, cityId, cityName, districtId, districtName);
  }

  @Override public String toString() {
    return "AddressCity(provinceId=" + provinceId + ", provinceName=" + provinceName + ", cityId="
        + cityId + ", cityName=" + cityName + ", districtId=" + districtId + ", districtName="
        + districtName + ")";
  }

  @Override public int hashCode() {
    // Folds the six fields with multiplier 31, which gives provinceId·31^5 + h(provinceName)·31^4
    // + cityId·31^3 + h(cityName)·31^2 + h(districtId)·31 + h(districtName), wrapping on overflow.
    // For example, cityId 2 adds 2·29791 = 59582, districtId 7 adds 217, and a null district adds
    // 0.
    int hash = (provinceId * 31);
    hash = (hash + (provinceName != null ? provinceName.hashCode() : 0)) * 31;
    hash = (hash + cityId) * 31;
    hash = (hash + (cityName != null ? cityName.hashCode() : 0)) * 31;
    hash = (hash + (districtId != null ? districtId.hashCode() : 0)) * 31;
    return hash + (districtName != null ? districtName.hashCode() : 0);
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AddressCity)) return false;
    final AddressCity city = (AddressCity) other;
    // Intrinsics.areEqual compares null-safely, so two cities that both lack a district are equal
    // when the rest matches.
    return (provinceId == city.provinceId)
        && Intrinsics.areEqual((Object) provinceName, (Object) city.provinceName)
        && (cityId == city.cityId)
        && Intrinsics.areEqual((Object) cityName, (Object) city.cityName)
        && Intrinsics.areEqual(districtId, city.districtId)
        && Intrinsics.areEqual((Object) districtName, (Object) city.districtName);
  }
}
