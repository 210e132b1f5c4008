package com.lanratro.android.ui.address;

import com.d.a.k;
import com.d.a.p;

import g.a.a.b_2;

import java.io.IOException;

@SuppressWarnings({
  "unchecked",
  "GyUnusedImport"
})
 public final class AddressDistrictJsonAdapter extends b_2 {
  // The order of these names fixes the case numbers in fromJson: 0 is province_id and 5 is
  // district_name.
  private static final k.a_2 options =
      k.a_2.a("province_id","province_name","city_id","city_name","district_id","district_name");

  public AddressDistrictJsonAdapter(){
    super("KotshiJsonAdapter(AddressDistrict)");
  }

  public AddressDistrict fromJson(k reader) throws IOException {
    AddressDistrict result;

    String province_name=null;
    Integer province_id=null;
    Integer city_id=null;
    String city_name=null;
    Integer district_id=null;
    String district_name=null;


    // A JSON null is consumed and gives a null result instead of an AddressDistrict.
    if (reader.h()== k.b_2.NULL) {
      result=(AddressDistrict) reader.m();
    } else {
      reader.e();

      while (reader.g()) {
        switch (reader.a(options)) {
          // An unknown name is skipped together with its value, so extra fields do not break
          // parsing.
          case -1: {
                  reader.i();
                  reader.q();
          } break;

          case 0: {
                  // A null or missing field stays null in the constructor call. If a key repeats,
                  // the last value wins.
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      province_id=reader.p();
                  }


          } break;

          case 1: {
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      province_name=reader.k();
                  }


          } break;

          case 2: {
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      city_id=reader.p();
                  }


          } break;

          case 3: {
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      city_name=reader.k();
                  }


          } break;

          case 4: {
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      district_id=reader.p();
                  }


          } break;

          case 5: {
                  if (reader.h()== k.b_2.NULL) {
                      reader.m();
                  } else {
                      district_name=reader.k();
                  }


          } break;
        }
      }

      reader.f();
      result=new AddressDistrict(province_id,province_name,city_id,city_name,district_id,district_name);
    }

    return result;
  }

  public void toJson(p writer, AddressDistrict value) throws IOException {
    // A null value writes a JSON null. Otherwise all six keys are always written, even when a
    // field is null.
    if (value==null) {
      writer.e();
    } else {
      writer.c();
      writer.a("province_id");
      writer.a(value.getProvinceId());


      writer.a("province_name");
      writer.b(value.getProvinceName());


      writer.a("city_id");
      writer.a(value.getCityId());


      writer.a("city_name");
      writer.b(value.getCityName());


      writer.a("district_id");
      writer.a(value.getDistrictId());


      writer.a("district_name");
      writer.b(value.getDistrictName());


      writer.d();
    }
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    toJson(writer, (AddressDistrict) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return fromJson(reader);
  }
}
