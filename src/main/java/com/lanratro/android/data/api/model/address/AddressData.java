/*
 * Mutable holder for a loaded address hierarchy: a province list plus int-keyed SparseArrays of
 * city lists and district lists. There are no constructor arguments, so each getter returns null
 * until its setter has been called, and the setters store the given objects as they are.
 */
package com.lanratro.android.data.api.model.address;

import android.util.SparseArray;

import com.lanratro.android.ui.address.AddressDistrict;

import java.util.List;

public class AddressData {
  private List<AddressProvince> provinces;
  private SparseArray<List<AddressCity>> cities;
  private SparseArray<List<AddressDistrict>> districts;

  public List<AddressProvince> getProvinces() {
    return provinces;
  }

  public void setCities(SparseArray<List<AddressCity>> cities) {
    this.cities = cities;
  }

  public void setProvinces(List<AddressProvince> provinces) {
    this.provinces = provinces;
  }

  public SparseArray<List<AddressCity>> getCities() {
    return cities;
  }

  public void setDistricts(SparseArray<List<AddressDistrict>> districts) {
    this.districts = districts;
  }

  public SparseArray<List<AddressDistrict>> getDistricts() {
    return districts;
  }
}
