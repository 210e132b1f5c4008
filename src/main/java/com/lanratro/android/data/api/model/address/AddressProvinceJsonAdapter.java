package com.lanratro.android.data.api.model.address;

import com.d.a.k;
import com.d.a.p;

import java.io.IOException;

/**
 * Same scheme as the city adapter, limited to province_id and province_name, both required.
 */
public final class AddressProvinceJsonAdapter extends g.a.a.b_2 {
  private static final k.a_2 OPTIONS = k.a_2.a("province_id","province_name");

  public AddressProvinceJsonAdapter() {
    super("KotshiJsonAdapter(AddressProvince)");
  }

  public AddressProvince fromJson(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
      // Consumes a JSON null and returns null without reading an object.
      return (AddressProvince) reader.m();
    }

    reader.e();
      int provinceId = 0;
      boolean provinceIdSet = false;
      String provinceName = null;
    while (reader.g()) {
      switch (reader.a(OPTIONS)) {
        case 0: {
            // Null value leaves the id unset, so it is reported missing below.
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceId = reader.p(); // AddressProvince.provinceId
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceName = reader.k(); // AddressProvince.provinceName
            }
            break;
          }

        // Keys not in OPTIONS are skipped with their value.
        default: {
          reader.i();
          reader.q();
        }
      }
    }

    reader.f();

    StringBuilder error = null;
    // Throws one NullPointerException naming every absent field, not just the first.
    if (!provinceIdSet) {
      error = g.a.a.a_2.a(error, "provinceId");
    }
    if (provinceName == null) {
      error = g.a.a.a_2.a(error, "provinceName");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new AddressProvince(provinceId,provinceName);
  }

  public void writeAddressProvince(p writer, AddressProvince object) throws IOException {
    if (object == null) {
      writer.e();
      return;
    }

    writer.c();
    writer.a("province_id");
    writer.a(object.getProvinceId()); // AddressProvince.provinceId
    writer.a("province_name");
    writer.b(object.getProvinceName()); // AddressProvince.provinceName
    writer.d();
  }

  // Untyped entry points of the base adapter.
  @Override public void a(p writer, Object object) throws IOException {
    writeAddressProvince(writer, (AddressProvince) object);
  }

  @Override public Object b(k reader) throws IOException {
    return fromJson(reader);
  }
}
