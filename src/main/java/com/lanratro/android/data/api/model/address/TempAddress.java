/*
 * Immutable wrapper for a full address lookup table as parsed by TempAddressJsonAdapter: a
 * province list plus maps from string keys to city lists and to district lists. provinces and
 * districts are checked non-null on construction, while cities may be null. equals and hashCode
 * compare all three collections by content.
 */
package com.lanratro.android.data.api.model.address;

import com.lanratro.android.ui.address.AddressDistrict;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class TempAddress {

  private final List<AddressProvince> provinces;
  private final Map<String, List<AddressCity>> cities;
  private final Map<String, List<AddressDistrict>> districts;

  public TempAddress(List<AddressProvince> provinces,
      Map<String, ? extends List<AddressCity>> cities,
      Map<String, ? extends List<AddressDistrict>> districts) {
    Intrinsics.checkParameterIsNotNull(provinces, "province");
    Intrinsics.checkParameterIsNotNull(districts, "district");
    this.provinces = provinces;
    // The double cast through a raw Map drops the wildcard type without copying, so the stored map
    // is the caller's own instance.
    this.cities = (Map<String, List<AddressCity>>) (Map) cities;
    this.districts = (Map<String, List<AddressDistrict>>) (Map) districts;
  }

  public final List<AddressProvince> getProvinces() {
    return provinces;
  }

  public final Map<String, List<AddressCity>> getCities() {
    return cities;
  }

  public final Map<String, List<AddressDistrict>> getDistricts() {
    return districts;
  }

  @Override public String toString() {
    return "TempAddress(province=" + provinces + ", city=" + cities + ", district=" + districts
        + ")";
  }

  @Override public int hashCode() {
    // A null-safe fold with multiplier 31 that gives h(provinces)·961 + h(cities)·31 +
    // h(districts); a null cities map adds 0.
    int hash = (provinces != null ? provinces.hashCode() : 0) * 31;
    hash = (hash + (cities != null ? cities.hashCode() : 0)) * 31;
    return hash + (districts != null ? districts.hashCode() : 0);
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TempAddress)) return false;
    final TempAddress address = (TempAddress) other;
    return Intrinsics.areEqual(provinces, address.provinces) && Intrinsics.areEqual(cities,
        address.cities) && Intrinsics.areEqual(districts, address.districts);
  }
}
