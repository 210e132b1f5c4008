/*
 * Converts a feed label to and from JSON, mapping the snake_case keys label_enum and
 * label_icon_url onto the camelCase properties. Both values are read as strings, and a missing or
 * null value leaves the field null. It uses no nested adapters, so it needs no Moshi instance. The
 * overrides cast and forward to readFeedLabel and writeFeedLabel.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a feed's label; both members are optional.
 */
public final class FeedLabelJsonAdapter extends NamedJsonAdapter {
  /**
   * Index 0 is label_enum and index 1 is label_icon_url; a camelCase labelEnum key in the input
   * would fall to default and be skipped.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("label_enum", "label_icon_url");

  public FeedLabelJsonAdapter() {
    super("KotshiJsonAdapter(FeedLabel)");
  }

  public FeedLabel readFeedLabel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String labelEnum = null;
    String labelIconUrl = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A JSON null is consumed so the reader can advance; a boolean here makes nextString
          // throw.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else labelEnum = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else labelIconUrl = reader.nextString();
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
    // {} gives FeedLabel(null, null).
    return new FeedLabel(labelEnum, labelIconUrl);
  }

  public void writeFeedLabel(JsonWriter writer, FeedLabel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The same snake_case keys are written, so the output reads back through readFeedLabel.
    writer.name("label_enum"); writer.value(value.getLabelEnum());
    writer.name("label_icon_url"); writer.value(value.getLabelIconUrl());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeFeedLabel(writer, (FeedLabel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readFeedLabel(reader);
  }
}
