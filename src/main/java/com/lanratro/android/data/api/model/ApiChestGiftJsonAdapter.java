/*
 * Converts one gift of a chest between JSON and ApiChest.Gift using Moshi's streaming reader and
 * writer. readApiChestGift walks the object once and matches each key against the options table. A
 * field stays null when its key is absent or holds JSON null, and the three values then go into a
 * new Gift. writeApiChestGift emits the same three keys in the same order. fromJson and toJson are
 * the untyped entry points Moshi calls; they only forward to these two methods, casting the value
 * on write.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads one gift of a chest; every member is optional.
 */
public final class ApiChestGiftJsonAdapter extends NamedJsonAdapter {
  /**
   * selectName returns a position in this list, so cases 0, 1 and 2 must keep the order imageUrl,
   * name, desc.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("imageUrl", "name", "desc");

  public ApiChestGiftJsonAdapter() {
    super("KotshiJsonAdapter(ApiChest.Gift)");
  }

  public ApiChest.Gift readApiChestGift(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String imageUrl = null;
    String name = null;
    String desc = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A null is consumed but not stored, so with duplicate keys the last non-null string
          // wins: {"imageUrl":"a","imageUrl":null} keeps "a".
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else imageUrl = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else name = reader.nextString();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else desc = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          // selectName returns -1 without consuming an unknown name, so the name has to be read
          // off before its value can be skipped.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return new ApiChest.Gift(imageUrl, name, desc);
  }

  public void writeApiChestGift(JsonWriter writer, ApiChest.Gift value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("imageUrl"); writer.value(value.imageUrl());
    writer.name("name"); writer.value(value.name());
    writer.name("desc"); writer.value(value.desc());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeApiChestGift(writer, (ApiChest.Gift) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readApiChestGift(reader);
  }
}
