package com.lanratro.android.data.api.model.address;

import com.d.a.f_2;
import com.d.a.k;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;
import com.lanratro.android.ui.address.AddressDistrict;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Parses one object holding the province list and maps of city and district lists keyed by string
 * ids.
 */
public final class TempAddressJsonAdapter extends g.a.a.b_2 {
  private static final k.a_2 OPTIONS = k.a_2.a("province","city","district");

  /**
   * Nested adapters are built once from the given moshi instance and reused on every call.
   */
  public TempAddressJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(TempAddress)");
    provincesAdapter = moshi.a(u.a(List.class, AddressProvince.class));
    citiesAdapter = moshi.a(u.a(Map.class, String.class, u.a(List.class, AddressCity.class)));
    districtsAdapter = moshi.a(u.a(Map.class, String.class, u.a(List.class, AddressDistrict.class)));
  }

  private final f_2<List<AddressProvince>> provincesAdapter;

  private final f_2<Map<String, List<AddressCity>>> citiesAdapter;

  private final f_2<Map<String, List<AddressDistrict>>> districtsAdapter;

  public TempAddress fromJson(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
      return (TempAddress) reader.m();
    }

    reader.e();
      List<AddressProvince> provinces = null;
      Map<String, List<AddressCity>> cities = null;
      Map<String, List<AddressDistrict>> districts = null;
    while (reader.g()) {
      switch (reader.a(OPTIONS)) {
        case 0: {
            // No null check here: a null value goes straight to the nested adapter, and any null
            // it returns is caught by the required-field check below.
            provinces = provincesAdapter.b(reader);
            break;
          }

        case 1: {
            cities = citiesAdapter.b(reader);
            break;
          }

        case 2: {
            districts = districtsAdapter.b(reader);
            break;
          }

        // Unknown top-level keys are skipped with their whole value.
        default: {
          reader.i();
          reader.q();
        }
      }
    }

    reader.f();

    StringBuilder error = null;
    // Province and district are required, but city is not checked, so TempAddress may get null
    // cities.
    if (provinces == null) {
      error = g.a.a.a_2.a(error, "province");
    }
    if (districts == null) {
      error = g.a.a.a_2.a(error, "district");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new TempAddress(provinces,cities,districts);
  }

  public void writeTempAddress(p writer, TempAddress object) throws IOException {
    if (object == null) {
      writer.e();
      return;
    }

    writer.c();
    writer.a("province");
    // getCities() may be null; it is passed as is to the nested adapter.
    provincesAdapter.a(writer, object.getProvinces()); // TempAddress.provinces
    writer.a("city");
    citiesAdapter.a(writer, object.getCities()); // TempAddress.cities
    writer.a("district");
    districtsAdapter.a(writer, object.getDistricts()); // TempAddress.districts
    writer.d();
  }

  // Untyped entry points of the base adapter.
  @Override public void a(p writer, Object object) throws IOException {
    writeTempAddress(writer, (TempAddress) object);
  }

  @Override public Object b(k reader) throws IOException {
    return fromJson(reader);
  }
}
