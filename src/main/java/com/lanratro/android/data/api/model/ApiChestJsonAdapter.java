/*
 * Converts a chest between JSON and ApiChest. title and subtitle are optional strings, while gifts
 * is read as a list and must end up non-null. The list adapter is resolved once, in the
 * constructor, from the Moshi instance passed in. Each element is therefore read by whatever
 * adapter that instance holds for ApiChest.Gift, which is ApiChestGiftJsonAdapter when
 * KotshiModelAdapterFactory is installed. readApiChest and writeApiChest do the work, and fromJson
 * and toJson forward to them.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Reads a treasure chest; gifts is required.
 */
public final class ApiChestJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("title", "subtitle", "gifts");
  private final JsonAdapter<List<ApiChest.Gift>> giftsAdapter;

  public ApiChestJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ApiChest)");
    // Types.newParameterizedType builds the List<ApiChest.Gift> type, since a plain class token
    // cannot carry the element type.
    this.giftsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ApiChest.Gift.class));
  }

  public ApiChest readApiChest(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String title = null;
    String subtitle = null;
    List<ApiChest.Gift> gifts = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else title = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else subtitle = reader.nextString();
          continue;
        }
        case 2: {
          // No null test here: if the list adapter reads JSON null as null, gifts stays null and
          // the check after the loop rejects it.
          gifts = giftsAdapter.fromJson(reader);
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    // Only null is rejected, so an empty list passes, while {"title":"t"} fails with a
    // NullPointerException that names gifts.
    if (gifts == null) exception = KotshiUtils.appendNullableError(exception, "gifts");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ApiChest(title, subtitle, gifts);
  }

  public void writeApiChest(JsonWriter writer, ApiChest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("title"); writer.value(value.title());
    writer.name("subtitle"); writer.value(value.subtitle());
    // The list goes through the same adapter used for reading, so each element is written by the
    // gift adapter.
    writer.name("gifts"); giftsAdapter.toJson(writer, value.gifts());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeApiChest(writer, (ApiChest) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readApiChest(reader);
  }
}
