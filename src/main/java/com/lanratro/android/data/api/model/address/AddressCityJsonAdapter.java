package com.lanratro.android.data.api.model.address;

import com.d.a.k;
import com.d.a.p;

import java.io.IOException;

/**
 * Streams AddressCity to and from JSON objects by the snake_case keys in OPTIONS.
 */
public final class AddressCityJsonAdapter extends g.a.a.b_2 {
  private static final k.a_2 OPTIONS = k.a_2.a("province_id","province_name","city_id","city_name","district_id","district_name");

  public AddressCityJsonAdapter() {
    super("KotshiJsonAdapter(AddressCity)");
  }

  public AddressCity fromJson(k reader) throws IOException {
    // A JSON null is consumed and returned as a null AddressCity rather than an error.
    if (reader.h() == k.b_2.NULL) {
      return (AddressCity) reader.m();
    }

    reader.e();
      int provinceId = 0;
      boolean provinceIdSet = false;
      String provinceName = null;
      int cityId = 0;
      boolean cityIdSet = false;
      String cityName = null;
      Integer districtId = null;
      String districtName = null;
    while (reader.g()) {
      switch (reader.a(OPTIONS)) {
        // Case numbers are positions in OPTIONS; reordering the key list without the cases sends
        // values to the wrong fields.
        case 0: {
            // An explicit null leaves the field unset, so a null required value fails below just
            // as a missing key does.
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceId = reader.p(); // AddressCity.provinceId
              // The flag is needed because 0 is a legal id and cannot mark absence.
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceName = reader.k(); // AddressCity.provinceName
            }
            break;
          }

        case 2: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              cityId = reader.p(); // AddressCity.cityId
              cityIdSet = true;
            }
            break;
          }

        case 3: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              cityName = reader.k(); // AddressCity.cityName
            }
            break;
          }

        case 4: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              districtId = reader.p(); // AddressCity.districtId
            }
            break;
          }

        case 5: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              districtName = reader.k(); // AddressCity.districtName
            }
            break;
          }

        // Unknown keys are skipped, name then value, so newer server fields do not break parsing.
        default: {
          reader.i();
          reader.q();
        }
      }
    }

    reader.f();

    StringBuilder error = null;
    // Collects every missing required field before throwing, so one error names all of them.
    // District fields are optional.
    if (!provinceIdSet) {
      error = g.a.a.a_2.a(error, "provinceId");
    }
    if (provinceName == null) {
      error = g.a.a.a_2.a(error, "provinceName");
    }
    if (!cityIdSet) {
      error = g.a.a.a_2.a(error, "cityId");
    }
    if (cityName == null) {
      error = g.a.a.a_2.a(error, "cityName");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new AddressCity(provinceId,provinceName,cityId,cityName,districtId,districtName);
  }

  public void writeAddressCity(p writer, AddressCity object) throws IOException {
    if (object == null) {
      writer.e();
      return;
    }

    writer.c();
    writer.a("province_id");
    writer.a(object.getProvinceId()); // AddressCity.provinceId
    writer.a("province_name");
    writer.b(object.getProvinceName()); // AddressCity.provinceName
    writer.a("city_id");
    writer.a(object.getCityId()); // AddressCity.cityId
    writer.a("city_name");
    writer.b(object.getCityName()); // AddressCity.cityName
    writer.a("district_id");
    // A null district id is passed straight to the writer, as is any null string.
    writer.a(object.getDistrictId()); // AddressCity.districtId
    writer.a("district_name");
    writer.b(object.getDistrictName()); // AddressCity.districtName
    writer.d();
  }

  // Untyped entry points of the base adapter.
  @Override public void a(p writer, Object object) throws IOException {
    writeAddressCity(writer, (AddressCity) object);
  }

  @Override public Object b(k reader) throws IOException {
    return fromJson(reader);
  }
}
