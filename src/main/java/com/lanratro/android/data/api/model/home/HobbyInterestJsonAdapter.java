/*
 * Converts an interest to and from JSON, reading its long id and string name directly from the
 * token stream. Both fields are required, and a read collects every missing one into a single
 * NullPointerException. The id is a primitive long, so a separate flag records whether the id was
 * seen. The overrides cast and forward to the typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads an interest; id and name are required.
 */
public final class HobbyInterestJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("id", "name");

  public HobbyInterestJsonAdapter() {
    super("KotshiJsonAdapter(HobbyInterest)");
  }

  public HobbyInterest readHobbyInterest(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // A primitive long cannot hold null, so 0 is only a placeholder, and presence is tracked by
    // idIsSet.
    long id = 0L;
    // Kept apart from the value, so a real id of 0 still counts as set.
    boolean idIsSet = false;
    String name = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A JSON null for id leaves idIsSet false, so it is rejected the same way as a missing
          // id.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // nextLong throws on values that are not whole numbers in long range.
            id = reader.nextLong();
            idIsSet = true;
          }
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else name = reader.nextString();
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
    // For example, {"name":"Music"} throws naming id; {} and {"id":null,"name":null} throw naming
    // both fields.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (name == null) exception = KotshiUtils.appendNullableError(exception, "name");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new HobbyInterest(id, name);
  }

  public void writeHobbyInterest(JsonWriter writer, HobbyInterest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The id is written as a JSON number, matching what nextLong reads.
    writer.name("id"); writer.value(value.getId());
    writer.name("name"); writer.value(value.getName());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHobbyInterest(writer, (HobbyInterest) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHobbyInterest(reader);
  }
}
