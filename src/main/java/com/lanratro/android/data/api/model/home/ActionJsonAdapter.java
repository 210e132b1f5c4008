/*
 * Converts Action values to and from JSON objects with the keys type, title, sub_title and url,
 * reading through a Moshi JsonReader and writing through a JsonWriter. The generic fromJson and
 * toJson overrides only cast and hand off to readAction and writeAction, so a JSON null becomes a
 * null Action and a null Action is written as JSON null.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class ActionJsonAdapter extends NamedJsonAdapter {

  /**
   * The index order here must match the case numbers in readAction: 0 is type, 1 title, 2
   * sub_title and 3 url.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("type", "title", "sub_title", "url");

  public ActionJsonAdapter() {
    super("KotshiJsonAdapter(Action)");
  }

  public Action readAction(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return (Action) reader.nextNull();
    reader.beginObject();
    int type = 0;
    // type is a primitive int, so this flag is what tells an absent or null type apart from a real
    // 0.
    boolean _set_type = false;
    String title = null;
    String subTitle = null;
    String url = null;

    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null leaves the variable
      // as it was, so a null type still counts as unset.
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            type = reader.nextInt();
            _set_type = true;
          }
          break;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else title = reader.nextString();
          break;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else subTitle = reader.nextString();
          break;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else url = reader.nextString();
          break;
        }
        // selectName returns -1 for an unknown name without consuming it, so the name must be read
        // before its value is skipped.
        default: reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Collect the names of required properties that were absent
    StringBuilder missingProperties = null;
    // All absent required fields are gathered before anything is thrown, so {"type":1} fails once
    // with a message naming both title and url, while sub_title alone may be missing.
    if (!_set_type) missingProperties = KotshiUtils.appendNullableError(missingProperties, "type");
    if (title == null) missingProperties = KotshiUtils.appendNullableError(missingProperties, "title");
    if (url == null) missingProperties = KotshiUtils.appendNullableError(missingProperties, "url");
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }

    Action value = new Action(type, title, subTitle, url);
    return value;
  }

  public void writeAction(JsonWriter writer, Action value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    writer.value(value.getType());
    writer.name("title");
    writer.value(value.getTitle());
    writer.name("sub_title");
    writer.value(value.getSubTitle());
    writer.name("url");
    writer.value(value.getUrl());
    writer.endObject();
  }

  @Override public void toJson(JsonWriter writer, Object value) throws IOException {
    writeAction(writer, (Action) value);
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    return readAction(reader);
  }
}
