package com.lanratro.android.data.api.model.address;

import com.d.a.k;
import com.d.a.p;

import java.io.IOException;

/**
 * Maps EnjoyAddress to and from JSON. Case numbers follow the order of OPTIONS, so both must
 * change together.
 */
public final class EnjoyAddressJsonAdapter extends g.a.a.b_2 {
  private static final k.a_2 OPTIONS = k.a_2.a("province_id","province_name","city_id","city_name","district_id","district_name","id","phone","zip_code","detail_address","default","addressee");

  public EnjoyAddressJsonAdapter() {
    super("KotshiJsonAdapter(EnjoyAddress)");
  }

  public EnjoyAddress fromJson(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
      return (EnjoyAddress) reader.m();
    }

    reader.e();
      int provinceId = 0;
      boolean provinceIdSet = false;
      String provinceName = null;
      int cityId = 0;
      boolean cityIdSet = false;
      String cityName = null;
      int districtId = 0;
      boolean districtIdSet = false;
      String districtName = null;
      int id = 0;
      boolean idSet = false;
      String phone = null;
      String zipCode = null;
      String detailAddress = null;
      boolean isDefault = false;
      boolean isDefaultSet = false;
      String addressee = null;
    // Each case ignores an explicit null, leaving the default 0, false or null in place.
    while (reader.g()) {
      switch (reader.a(OPTIONS)) {
        case 0: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceId = reader.p(); // EnjoyAddress.provinceId
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              provinceName = reader.k(); // EnjoyAddress.provinceName
            }
            break;
          }

        case 2: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              cityId = reader.p(); // EnjoyAddress.cityId
              cityIdSet = true;
            }
            break;
          }

        case 3: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              cityName = reader.k(); // EnjoyAddress.cityName
            }
            break;
          }

        case 4: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              districtId = reader.p(); // EnjoyAddress.districtId
              // Unlike AddressCity, the district id is required here, so a city-level address
              // without a district is rejected.
              districtIdSet = true;
            }
            break;
          }

        case 5: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              districtName = reader.k(); // EnjoyAddress.districtName
            }
            break;
          }

        case 6: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              id = reader.p(); // EnjoyAddress.id
              idSet = true;
            }
            break;
          }

        case 7: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              phone = reader.k(); // EnjoyAddress.phone
            }
            break;
          }

        case 8: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              zipCode = reader.k(); // EnjoyAddress.zipCode
            }
            break;
          }

        case 9: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              detailAddress = reader.k(); // EnjoyAddress.detailAddress
            }
            break;
          }

        case 10: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              isDefault = reader.l(); // EnjoyAddress.isDefault
              // Needs its own flag because false is both the default and a real value.
              isDefaultSet = true;
            }
            break;
          }

        case 11: {
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              addressee = reader.k(); // EnjoyAddress.addressee
            }
            break;
          }

        // Unknown keys and their values are skipped, so extra server fields are tolerated.
        default: {
          reader.i();
          reader.q();
        }
      }
    }

    reader.f();

    // Only the five primitive fields are required. Every string, including both names, may be
    // missing and ends up null, and getFullAddress then prints "null" for it.
    StringBuilder error = null;
    if (!provinceIdSet) {
      error = g.a.a.a_2.a(error, "provinceId");
    }
    if (!cityIdSet) {
      error = g.a.a.a_2.a(error, "cityId");
    }
    if (!districtIdSet) {
      error = g.a.a.a_2.a(error, "districtId");
    }
    if (!idSet) {
      // The missing id is reported as "addressId", not by its JSON key "id".
      error = g.a.a.a_2.a(error, "addressId");
    }
    if (!isDefaultSet) {
      error = g.a.a.a_2.a(error, "isDefault");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new EnjoyAddress(provinceId,provinceName,cityId,cityName,districtId,districtName,id,phone,zipCode,detailAddress,isDefault,addressee);
  }

  public void writeEnjoyAddress(p writer, EnjoyAddress object) throws IOException {
    if (object == null) {
      writer.e();
      return;
    }

    writer.c();
    writer.a("province_id");
    writer.a(object.getProvinceId()); // EnjoyAddress.provinceId
    writer.a("province_name");
    writer.b(object.getProvinceName()); // EnjoyAddress.provinceName
    writer.a("city_id");
    writer.a(object.getCityId()); // EnjoyAddress.cityId
    writer.a("city_name");
    writer.b(object.getCityName()); // EnjoyAddress.cityName
    writer.a("district_id");
    writer.a(object.getDistrictId()); // EnjoyAddress.districtId
    writer.a("district_name");
    writer.b(object.getDistrictName()); // EnjoyAddress.districtName
    writer.a("id");
    writer.a(object.getId()); // EnjoyAddress.id
    writer.a("phone");
    writer.b(object.getPhone()); // EnjoyAddress.phone
    writer.a("zip_code");
    writer.b(object.getZipCode()); // EnjoyAddress.zipCode
    writer.a("detail_address");
    writer.b(object.getDetailAddress()); // EnjoyAddress.detailAddress
    writer.a("default");
    // The boolean is written under the key "default", matching the read side.
    writer.a(object.isDefault()); // EnjoyAddress.isDefault
    writer.a("addressee");
    writer.b(object.getAddressee()); // EnjoyAddress.addressee
    writer.d();
  }

  // Untyped entry points of the base adapter.
  @Override public void a(p writer, Object object) throws IOException {
    writeEnjoyAddress(writer, (EnjoyAddress) object);
  }

  @Override public Object b(k reader) throws IOException {
    return fromJson(reader);
  }
}
