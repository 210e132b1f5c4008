/*
 * Reads and writes TempAddress as a JSON object with the keys province, city and district, passing
 * each value to a Moshi adapter for the matching collection type. The three delegate adapters are
 * resolved once in the constructor, so the Moshi instance passed in must be able to handle
 * AddressProvince, AddressCity and AddressDistrict. fromJson fills whichever keys appear, skips
 * any others and then requires province and district. writeTempAddress writes all three keys in
 * order.
 */
package com.lanratro.android.data.api.model.address;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.lanratro.android.ui.address.AddressDistrict;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class TempAddressJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("province","city","district");

  public TempAddressJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TempAddress)");
    // Types.newParameterizedType builds the runtime type List<AddressProvince>, and Map<String,
    // List<…>> for the two maps below, so the element types are known when Moshi looks up adapters
    // despite erasure.
    provincesAdapter = moshi.adapter(Types.newParameterizedType(List.class, AddressProvince.class));
    citiesAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(List.class, AddressCity.class)));
    districtsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(List.class, AddressDistrict.class)));
  }

  private final JsonAdapter<List<AddressProvince>> provincesAdapter;

  private final JsonAdapter<Map<String, List<AddressCity>>> citiesAdapter;

  private final JsonAdapter<Map<String, List<AddressDistrict>>> districtsAdapter;

  public TempAddress fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (TempAddress) reader.nextNull();
    }

    reader.beginObject();
      List<AddressProvince> provinces = null;
      Map<String, List<AddressCity>> cities = null;
      Map<String, List<AddressDistrict>> districts = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
            // The value, including any JSON null, is handed straight to the delegate adapter, with
            // no null check here.
            provinces = provincesAdapter.fromJson(reader);
            break;
          }

        case 1: {
            // city is optional: it is checked neither after the loop nor in the TempAddress
            // constructor.
            cities = citiesAdapter.fromJson(reader);
            break;
          }

        case 2: {
            districts = districtsAdapter.fromJson(reader);
            break;
          }

        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }

    reader.endObject();

    StringBuilder error = null;
    // If a key never appeared or its delegate left the value null, province and district are
    // reported together in one NullPointerException message under their JSON key names.
    if (provinces == null) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "province");
    }
    if (districts == null) {
      error = se.ansman.kotshi.KotshiUtils.appendNullableError(error, "district");
    }

    if (error != null) {
      throw new NullPointerException(error.toString());
    }

    return new TempAddress(provinces,cities,districts);
  }

  public void writeTempAddress(JsonWriter writer, TempAddress object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("province");
    provincesAdapter.toJson(writer, object.getProvinces()); // TempAddress.provinces
    writer.name("city");
    citiesAdapter.toJson(writer, object.getCities()); // TempAddress.cities
    writer.name("district");
    districtsAdapter.toJson(writer, object.getDistricts()); // TempAddress.districts
    writer.endObject();
  }

  // Untyped entry points of the base adapter.
  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeTempAddress(writer, (TempAddress) object);
  }

}
