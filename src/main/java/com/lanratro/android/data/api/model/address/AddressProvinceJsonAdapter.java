/*
 * Reads and writes AddressProvince as a JSON object with the keys province_id and province_name.
 * fromJson walks the object's keys, stores recognised values in locals and skips any other key. It
 * throws one NullPointerException if either field is absent or null. writeAddressProvince emits
 * both keys, and toJson casts its untyped argument and delegates to it.
 */
package com.lanratro.android.data.api.model.address;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class AddressProvinceJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("province_id","province_name");

  public AddressProvinceJsonAdapter() {
    super("KotshiJsonAdapter(AddressProvince)");
  }

  public AddressProvince fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (AddressProvince) reader.nextNull();
    }

    reader.beginObject();
      int provinceId = 0;
      // Tracks whether province_id was read, since the int default 0 can't mark absence.
      boolean provinceIdSet = false;
      String provinceName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
            // A null value is consumed but sets nothing, so a null id counts the same as a missing
            // one.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              provinceId = reader.nextInt(); // AddressProvince.provinceId
              provinceIdSet = true;
            }
            break;
          }

        case 1: {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              provinceName = reader.nextString(); // AddressProvince.provinceName
            }
            break;
          }

        default: {
          // For unknown keys selectName returned -1 without consuming the name, so both the name
          // and its value are skipped here.
          reader.nextName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    StringBuilder error = null;
    if (!provinceIdSet) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "provinceId");
    }
    if (provinceName == null) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "provinceName");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new AddressProvince(provinceId,provinceName);
  }

  public void writeAddressProvince(JsonWriter writer, AddressProvince object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("province_id");
    writer.value(object.getProvinceId()); // AddressProvince.provinceId
    writer.name("province_name");
    writer.value(object.getProvinceName()); // AddressProvince.provinceName
    writer.endObject();
  }

  // Untyped entry points of the base adapter.
  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeAddressProvince(writer, (AddressProvince) object);
  }

}
