/*
 * Converts a category tab to and from a JSON object with "name" and "id" members. Because id is a
 * primitive long, and 0 is a valid id, a separate flag records whether it was read. The check
 * after the loop fails on a missing name or id with one NullPointerException. fromJson and toJson
 * cast and forward.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a category tab; its name and id are required.
 */
public final class CategoryBannerRespChannelTabJsonAdapter extends NamedJsonAdapter {
  /**
   * The indexes are name 0 and id 1, matching the cases below.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("name", "id");

  public CategoryBannerRespChannelTabJsonAdapter() {
    super("KotshiJsonAdapter(CategoryBannerResp.ChannelTab)");
  }

  public CategoryBannerResp.ChannelTab readCategoryBannerRespChannelTab(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String name = null;
    long id = 0L;
    // id starts at 0, but 0 does not mean absent; idSet is the only record that a value was read.
    boolean idSet = false;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else name = reader.nextString();
          continue;
        }
        case 1: {
          // A null id is consumed without setting idSet, so {"name":"News","id":null} fails just
          // as a missing id does.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // A value that is not an integer within long range makes the read fail here.
            id = reader.nextLong();
            idSet = true;
          }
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
    if (name == null) exception = KotshiUtils.appendNullableError(exception, "name");
    // Example: {"id":7} leaves name null while idSet is true, so only "name" is named. An empty
    // object {} names both, name first.
    if (!idSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new CategoryBannerResp.ChannelTab(name, id);
  }

  public void writeCategoryBannerRespChannelTab(JsonWriter writer, CategoryBannerResp.ChannelTab value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("name"); writer.value(value.getName());
    // id is written as a JSON number.
    writer.name("id"); writer.value(value.getId());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeCategoryBannerRespChannelTab(writer, (CategoryBannerResp.ChannelTab) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readCategoryBannerRespChannelTab(reader);
  }
}
