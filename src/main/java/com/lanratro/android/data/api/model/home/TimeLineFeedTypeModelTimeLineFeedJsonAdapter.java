/*
 * Converts TimeLineFeedTypeModel.TimeLineFeed to and from JSON under snake_case keys such as
 * user_name. Reading keeps local defaults for every field: null for the strings and 0 for width
 * and height. id, width and height change only on a non-null value, while a null string value sets
 * its field to null. Reading throws a NullPointerException naming id if no numeric id arrived.
 * fromJson and toJson cast and forward to the typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a timeline feed's feed; its id is required, the members its row plays are optional.
 */
public final class TimeLineFeedTypeModelTimeLineFeedJsonAdapter extends NamedJsonAdapter {
  /**
   * Case numbers are positions here: 0 id, 1 title, 2 video, 3 cover, 4 width, 5 height, 6
   * user_name.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "title", "video", "cover", "width", "height", "user_name");

  public TimeLineFeedTypeModelTimeLineFeedJsonAdapter() {
    super("KotshiJsonAdapter(TimeLineFeedTypeModel.TimeLineFeed)");
  }

  public TimeLineFeedTypeModel.TimeLineFeed readTimeLineFeedTypeModelTimeLineFeed(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long id = 0L;
    // The long id cannot hold null, so this flag records whether a number was read; {"id": 0} sets
    // it, while {"id": null} and a missing id do not.
    boolean idIsSet = false;
    String title = null;
    String video = null;
    String cover = null;
    // Width and height stay 0 when absent or null, matching the data class defaults, so a row may
    // get a zero size.
    int width = 0;
    int height = 0;
    String userName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            id = reader.nextLong();
            idIsSet = true;
          }
          continue;
        }
        // A null title sets title to null even after an earlier duplicate key, while a null width
        // or height below leaves the earlier number in place.
        case 1: title = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        case 2: video = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        case 3: cover = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        case 4: if (reader.peek() == JsonReader.Token.NULL) reader.nextNull(); else width = reader.nextInt(); continue;
        case 5: if (reader.peek() == JsonReader.Token.NULL) reader.nextNull(); else height = reader.nextInt(); continue;
        case 6: userName = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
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
    // Only id is checked; every other field may be absent, so {"id": 5} gives a feed with id 5,
    // null strings and a 0 by 0 size.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new TimeLineFeedTypeModel.TimeLineFeed(id, title, video, cover, width, height, userName);
  }

  public void writeTimeLineFeedTypeModelTimeLineFeed(JsonWriter writer, TimeLineFeedTypeModel.TimeLineFeed value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("video"); writer.value(value.getVideo());
    writer.name("cover"); writer.value(value.getCover());
    writer.name("width"); writer.value(value.getWidth());
    writer.name("height"); writer.value(value.getHeight());
    writer.name("user_name"); writer.value(value.getUserName());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeTimeLineFeedTypeModelTimeLineFeed(writer, (TimeLineFeedTypeModel.TimeLineFeed) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readTimeLineFeedTypeModelTimeLineFeed(reader);
  }
}
