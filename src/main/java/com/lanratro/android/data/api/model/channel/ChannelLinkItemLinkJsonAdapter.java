/*
 * Converts one link object of string fields url, title and image between JSON and
 * ChannelLinkItem.Link using Moshi's streaming reader and writer. toJson and fromJson are the
 * generic entry points; they only cast and delegate to the typed write and read methods.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the link of a link item.
 */
public final class ChannelLinkItemLinkJsonAdapter extends NamedJsonAdapter {
  /**
   * Each name's index is the case number that selectName returns below: 0 is url, 1 is title and 2
   * is image. Reordering these names changes which field a key fills.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("url", "title", "image");

  public ChannelLinkItemLinkJsonAdapter() {
    super("KotshiJsonAdapter(ChannelLinkItem.Link)");
  }

  public ChannelLinkItem.Link readChannelLinkItemLink(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String url = null;
    String title = null;
    String image = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // An explicit JSON null is consumed and leaves the field null, the same as an absent
          // key.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else url = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else title = reader.nextString();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else image = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          // When the name matches nothing, selectName returns -1 without consuming it, so nextName
          // must read the name before skipValue drops its value.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // No field is required, so an empty object gives a Link with all three fields null.
    return new ChannelLinkItem.Link(url, title, image);
  }

  public void writeChannelLinkItemLink(JsonWriter writer, ChannelLinkItem.Link value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("url"); writer.value(value.getUrl());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("image"); writer.value(value.getImage());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // The cast throws ClassCastException for any value that is not a Link. A null value passes the
    // cast and is written as JSON null.
    writeChannelLinkItemLink(writer, (ChannelLinkItem.Link) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readChannelLinkItemLink(reader);
  }
}
