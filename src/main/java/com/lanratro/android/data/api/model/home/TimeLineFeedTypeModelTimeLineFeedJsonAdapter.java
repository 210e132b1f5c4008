package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a timeline feed's feed; its id is required.
 */
public final class TimeLineFeedTypeModelTimeLineFeedJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("id");

  public TimeLineFeedTypeModelTimeLineFeedJsonAdapter() {
    super("KotshiJsonAdapter(TimeLineFeedTypeModel.TimeLineFeed)");
  }

  public TimeLineFeedTypeModel.TimeLineFeed readTimeLineFeedTypeModelTimeLineFeed(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long id = 0L;
    boolean idIsSet = false;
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
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new TimeLineFeedTypeModel.TimeLineFeed(id);
  }

  public void writeTimeLineFeedTypeModelTimeLineFeed(JsonWriter writer, TimeLineFeedTypeModel.TimeLineFeed value) throws IOException {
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
    writeTimeLineFeedTypeModelTimeLineFeed(writer, (TimeLineFeedTypeModel.TimeLineFeed) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readTimeLineFeedTypeModelTimeLineFeed(reader);
  }
}
