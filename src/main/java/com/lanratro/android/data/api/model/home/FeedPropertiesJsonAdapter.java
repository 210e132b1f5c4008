/*
 * Converts a feed's chain properties to and from JSON. The key floor and the snake_case key
 * allow_solitaire are read straight from the token stream into a nullable Integer and a nullable
 * Boolean. Absent or null values leave the fields null, and no check rejects them. The overrides
 * only cast and forward to the typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a feed's chain properties; both are optional.
 */
public final class FeedPropertiesJsonAdapter extends NamedJsonAdapter {
  /**
   * Index 0 is floor and index 1 is allow_solitaire; the key allowSolitaire would be skipped as
   * unknown.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("floor", "allow_solitaire");

  public FeedPropertiesJsonAdapter() {
    super("KotshiJsonAdapter(FeedProperties)");
  }

  public FeedProperties readFeedProperties(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    Integer floor = null;
    Boolean allowSolitaire = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else floor = reader.nextInt();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else allowSolitaire = reader.nextBoolean();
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
    // {"floor": 1} gives FeedProperties(1, null).
    return new FeedProperties(floor, allowSolitaire);
  }

  public void writeFeedProperties(JsonWriter writer, FeedProperties value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The Integer and Boolean overloads of value accept null, so absent properties do not unbox.
    writer.name("floor"); writer.value(value.getFloor());
    writer.name("allow_solitaire"); writer.value(value.getAllowSolitaire());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeFeedProperties(writer, (FeedProperties) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readFeedProperties(reader);
  }
}
