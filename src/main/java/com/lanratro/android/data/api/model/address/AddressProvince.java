/*
 * Immutable JSON-mapped value that pairs a province id with its required name, used as the
 * province entries of TempAddress and AddressData. equals and hashCode cover both fields.
 */
package com.lanratro.android.data.api.model.address;

import kotlin.jvm.internal.Intrinsics;

public final class AddressProvince {

  private final int provinceId;
  private final String provinceName;

  public AddressProvince(@com.squareup.moshi.Json(name = "province_id") int provinceId,
      @com.squareup.moshi.Json(name = "province_name") String provinceName) {
    Intrinsics.checkParameterIsNotNull(provinceName, "provinceName");
    this.provinceId = provinceId;
    this.provinceName = provinceName;
  }

  public final int getProvinceId() {
    return provinceId;
  }

  public final String getProvinceName() {
    return provinceName;
  }

  /**
   * Returns a new instance built only from the given values; as in the constructor, the name must
   * be non-null.
   */
  public final AddressProvince copy(
      @com.squareup.moshi.Json(name = "province_id") int provinceId,
      @com.squareup.moshi.Json(name = "province_name") String provinceName) {
    Intrinsics.checkParameterIsNotNull(provinceName, "provinceName");
    return new AddressProvince(provinceId, provinceName);
  }

  @Override public String toString() {
    return "AddressProvince(provinceId=" + provinceId + ", provinceName=" + provinceName + ")";
  }

  @Override public int hashCode() {
    // The hash is provinceId·31 plus the name's hash, so id 2 gives 62 plus the string hash.
    int hash = (provinceId * 31);
    return hash + (provinceName != null ? provinceName.hashCode() : 0);
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AddressProvince)) return false;
    final AddressProvince province = (AddressProvince) other;
    return (provinceId == province.provinceId) && Intrinsics.areEqual((Object) provinceName,
        (Object) province.provinceName);
  }
}
