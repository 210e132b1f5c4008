/*
 * Converts AddressCity to and from a JSON object with six snake_case keys. fromJson streams the
 * object once and picks a switch case by the key's index in OPTIONS. It keeps each value in a
 * local, then rejects the object if any of the four required fields never got a value, and only
 * after that builds the AddressCity. writeAddressCity emits all six keys in a fixed order, and
 * toJson is the untyped entry point that casts its argument and delegates to it.
 */
package com.lanratro.android.data.api.model.address;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class AddressCityJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  /**
   * The order of names here fixes the case numbers in fromJson's switch, so reordering one without
   * the other would route values into the wrong field.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("province_id","province_name","city_id","city_name","district_id","district_name");

  public AddressCityJsonAdapter() {
    super("KotshiJsonAdapter(AddressCity)");
  }

  public AddressCity fromJson(JsonReader reader) throws IOException {
    // A top-level JSON null yields a null AddressCity rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (AddressCity) reader.nextNull();
    }

    reader.beginObject();
      int provinceId = 0;
      // An int can't be null, so a separate flag records whether province_id was actually read;
      // the value 0 alone can't tell a missing id from a real 0.
      boolean provinceIdSet = false;
      String provinceName = null;
      int cityId = 0;
      boolean cityIdSet = false;
      String cityName = null;
      Integer districtId = null;
      String districtName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
            // A JSON null is consumed and treated as absent, so for the required ids it leaves the
            // flag false and the object fails below.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              provinceId = reader.nextInt(); // AddressCity.provinceId
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              provinceName = reader.nextString(); // AddressCity.provinceName
            }
            break;
          }

        case 2: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              cityId = reader.nextInt(); // AddressCity.cityId
              cityIdSet = true;
            }
            break;
          }

        case 3: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              cityName = reader.nextString(); // AddressCity.cityName
            }
            break;
          }

        case 4: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // Auto-boxed into Integer; the district stays optional and is not checked after the
              // loop.
              districtId = reader.nextInt(); // AddressCity.districtId
            }
            break;
          }

        case 5: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              districtName = reader.nextString(); // AddressCity.districtName
            }
            break;
          }

        // selectName returns -1 for keys not in OPTIONS without consuming the name, so both the
        // name and its whole value are skipped here and unknown keys are ignored.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    // Missing required fields are collected into one message, so a single NullPointerException
    // names all of them, for example both provinceId and cityName.
    StringBuilder error = null;
    if (!provinceIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "provinceId");
    }
    if (provinceName == null) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "provinceName");
    }
    if (!cityIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "cityId");
    }
    if (cityName == null) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "cityName");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new AddressCity(provinceId,provinceName,cityId,cityName,districtId,districtName);
  }

  public void writeAddressCity(JsonWriter writer, AddressCity object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("province_id");
    writer.value(object.getProvinceId()); // AddressCity.provinceId
    writer.name("province_name");
    writer.value(object.getProvinceName()); // AddressCity.provinceName
    writer.name("city_id");
    writer.value(object.getCityId()); // AddressCity.cityId
    writer.name("city_name");
    writer.value(object.getCityName()); // AddressCity.cityName
    writer.name("district_id");
    writer.value(object.getDistrictId()); // AddressCity.districtId
    writer.name("district_name");
    writer.value(object.getDistrictName()); // AddressCity.districtName
    writer.endObject();
  }

  // Untyped entry points of the base adapter.
  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeAddressCity(writer, (AddressCity) object);
  }

}
