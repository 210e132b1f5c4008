/*
 * Converts HomeFeedTypeModel.User to and from JSON with Moshi's streaming reader and writer.
 * fromJson and toJson only cast and forward to the typed read and write methods, which walk the
 * object one key at a time. Reading throws a NullPointerException when id is absent or null, and
 * writing emits id as a string.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the author of a feed card; the id is required.
 */
public final class HomeFeedTypeModelUserJsonAdapter extends NamedJsonAdapter {
  /**
   * selectName answers with the index of the matched name in this list, so case 0 below stands for
   * "id"; adding or reordering names means renumbering the cases.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id");

  public HomeFeedTypeModelUserJsonAdapter() {
    super("KotshiJsonAdapter(HomeFeedTypeModel.User)");
  }

  public HomeFeedTypeModel.User readHomeFeedTypeModelUser(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String id = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else id = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          // selectName returns -1 without consuming an unmatched name, so nextName reads it before
          // skipValue drops its value.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    if (id == null) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new HomeFeedTypeModel.User(id);
  }

  public void writeHomeFeedTypeModelUser(JsonWriter writer, HomeFeedTypeModel.User value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHomeFeedTypeModelUser(writer, (HomeFeedTypeModel.User) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHomeFeedTypeModelUser(reader);
  }
}
