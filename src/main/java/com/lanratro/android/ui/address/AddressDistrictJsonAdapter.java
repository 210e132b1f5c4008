/*
 * Converts an AddressDistrict to and from a JSON object with six snake_case keys: province, city
 * and district ids and names. fromJson matches each key against a prebuilt Options table, skips
 * unknown keys, and leaves a field null when its key is absent or holds JSON null. It builds the
 * object only after the closing brace is read. toJson writes the six keys in a fixed order, and
 * the Object overload casts and delegates so the base NamedJsonAdapter can call it.
 */
package com.lanratro.android.ui.address;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

@SuppressWarnings({
  "unchecked",
  "GyUnusedImport"
})
 public final class AddressDistrictJsonAdapter extends NamedJsonAdapter {
  // The order of these strings sets the selectName indexes 0 to 5 used by the switch below, so
  // reordering them without reordering the cases would swap fields.
  private static final JsonReader.Options options =
      JsonReader.Options.of("province_id","province_name","city_id","city_name","district_id","district_name");

  public AddressDistrictJsonAdapter(){
    super("KotshiJsonAdapter(AddressDistrict)");
  }

  public AddressDistrict fromJson(JsonReader reader) throws IOException {
    AddressDistrict result;

    // Locals are boxed so that an absent key stays null rather than becoming 0.
    String province_name=null;
    Integer province_id=null;
    Integer city_id=null;
    String city_name=null;
    Integer district_id=null;
    String district_name=null;


    // A top-level JSON null gives a null result without opening an object.
    if (reader.peek()== JsonReader.Token.NULL) {
      result=(AddressDistrict) reader.nextNull();
    } else {
      reader.beginObject();

      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          // -1 means the name is not in options and selectName has not consumed it, so both the
          // name and its value are read here to let the loop continue.
          case -1: {
                  reader.nextName();
                  reader.skipValue();
          } break;

          case 0: {
                  // The explicit null token must be consumed here because nextInt and nextString
                  // reject a null token; the field keeps its earlier value.
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      province_id=reader.nextInt();
                  }


          } break;

          case 1: {
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      province_name=reader.nextString();
                  }


          } break;

          case 2: {
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      city_id=reader.nextInt();
                  }


          } break;

          case 3: {
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      city_name=reader.nextString();
                  }


          } break;

          case 4: {
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      district_id=reader.nextInt();
                  }


          } break;

          case 5: {
                  if (reader.peek()== JsonReader.Token.NULL) {
                      reader.nextNull();
                  } else {
                      district_name=reader.nextString();
                  }


          } break;
        }
      }

      reader.endObject();
      // If a key repeats, the last non-null value wins. For example, {"city_id":1,"city_id":2}
      // gives city 2, while a later "city_id":null leaves 1 in place.
      result=new AddressDistrict(province_id,province_name,city_id,city_name,district_id,district_name);
    }

    return result;
  }

  public void toJson(JsonWriter writer, AddressDistrict value) throws IOException {
    if (value==null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("province_id");
      writer.value(value.getProvinceId());


      writer.name("province_name");
      writer.value(value.getProvinceName());


      writer.name("city_id");
      writer.value(value.getCityId());


      writer.name("city_name");
      writer.value(value.getCityName());


      writer.name("district_id");
      writer.value(value.getDistrictId());


      writer.name("district_name");
      writer.value(value.getDistrictName());


      writer.endObject();
    }
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // Lets callers holding an untyped adapter write an AddressDistrict; a value of any other type
    // fails the cast with ClassCastException.
    toJson(writer, (AddressDistrict) value);
  }

}
