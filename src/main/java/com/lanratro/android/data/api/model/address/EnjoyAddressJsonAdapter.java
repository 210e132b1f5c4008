/*
 * Maps EnjoyAddress to and from a twelve-key JSON object. fromJson reads the object in one pass,
 * uses the key's position in OPTIONS to pick a switch case and holds each value in a local. After
 * endObject it requires the five primitive fields, which are the province, city and district ids,
 * id and the default flag, while every string may stay null. writeEnjoyAddress writes all twelve
 * keys in a fixed order, and toJson is the untyped entry point that casts its argument and
 * delegates.
 */
package com.lanratro.android.data.api.model.address;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class EnjoyAddressJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  /**
   * The key order defines the case indices in fromJson: province_id is 0, default is 10 and
   * addressee is 11.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("province_id","province_name","city_id","city_name","district_id","district_name","id","phone","zip_code","detail_address","default","addressee");

  public EnjoyAddressJsonAdapter() {
    super("KotshiJsonAdapter(EnjoyAddress)");
  }

  public EnjoyAddress fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null becomes a null address.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (EnjoyAddress) reader.nextNull();
    }

    reader.beginObject();
      // Each primitive has a companion Set flag because its default, 0 or false, is also a valid
      // value; the flags, not the values, decide whether the field was present.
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
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
            // A null for any key is consumed and leaves the local untouched, so for a primitive it
            // counts as missing and for a string it keeps null.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // nextInt fails when the value is not an integer that fits in an int, so 1.5 is
              // rejected here.
              provinceId = reader.nextInt(); // EnjoyAddress.provinceId
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              provinceName = reader.nextString(); // EnjoyAddress.provinceName
            }
            break;
          }

        case 2: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              cityId = reader.nextInt(); // EnjoyAddress.cityId
              cityIdSet = true;
            }
            break;
          }

        case 3: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              cityName = reader.nextString(); // EnjoyAddress.cityName
            }
            break;
          }

        case 4: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              districtId = reader.nextInt(); // EnjoyAddress.districtId
              districtIdSet = true;
            }
            break;
          }

        case 5: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              districtName = reader.nextString(); // EnjoyAddress.districtName
            }
            break;
          }

        case 6: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              id = reader.nextInt(); // EnjoyAddress.id
              idSet = true;
            }
            break;
          }

        case 7: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              phone = reader.nextString(); // EnjoyAddress.phone
            }
            break;
          }

        case 8: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              zipCode = reader.nextString(); // EnjoyAddress.zipCode
            }
            break;
          }

        case 9: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              detailAddress = reader.nextString(); // EnjoyAddress.detailAddress
            }
            break;
          }

        case 10: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // Read from the JSON key default; isDefaultSet separates an explicit false from an
              // absent key.
              isDefault = reader.nextBoolean(); // EnjoyAddress.isDefault
              isDefaultSet = true;
            }
            break;
          }

        case 11: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              addressee = reader.nextString(); // EnjoyAddress.addressee
            }
            break;
          }

        default: {
          // Any key not in OPTIONS is dropped together with its value, so extra fields don't break
          // parsing.
          reader.nextName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    // All missing required fields are gathered first, so one NullPointerException lists every one;
    // an object lacking city_id and default reports both.
    StringBuilder error = null;
    if (!provinceIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "provinceId");
    }
    if (!cityIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "cityId");
    }
    if (!districtIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "districtId");
    }
    if (!idSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "addressId");
    }
    if (!isDefaultSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "isDefault");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    // Strings absent from the JSON are passed as null, and the constructor accepts them without
    // checks.
    return new EnjoyAddress(provinceId,provinceName,cityId,cityName,districtId,districtName,id,phone,zipCode,detailAddress,isDefault,addressee);
  }

  public void writeEnjoyAddress(JsonWriter writer, EnjoyAddress object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("province_id");
    writer.value(object.getProvinceId()); // EnjoyAddress.provinceId
    writer.name("province_name");
    writer.value(object.getProvinceName()); // EnjoyAddress.provinceName
    writer.name("city_id");
    writer.value(object.getCityId()); // EnjoyAddress.cityId
    writer.name("city_name");
    writer.value(object.getCityName()); // EnjoyAddress.cityName
    writer.name("district_id");
    writer.value(object.getDistrictId()); // EnjoyAddress.districtId
    writer.name("district_name");
    writer.value(object.getDistrictName()); // EnjoyAddress.districtName
    writer.name("id");
    writer.value(object.getId()); // EnjoyAddress.id
    writer.name("phone");
    writer.value(object.getPhone()); // EnjoyAddress.phone
    writer.name("zip_code");
    writer.value(object.getZipCode()); // EnjoyAddress.zipCode
    writer.name("detail_address");
    writer.value(object.getDetailAddress()); // EnjoyAddress.detailAddress
    writer.name("default");
    writer.value(object.isDefault()); // EnjoyAddress.isDefault
    writer.name("addressee");
    writer.value(object.getAddressee()); // EnjoyAddress.addressee
    writer.endObject();
  }

  // Untyped entry points of the base adapter.
  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeEnjoyAddress(writer, (EnjoyAddress) object);
  }

}
