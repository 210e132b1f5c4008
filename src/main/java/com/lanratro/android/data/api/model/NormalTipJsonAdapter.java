/*
 * Converts a NormalTip to and from JSON and insists on a non-null content string. readNormalTip
 * reads the object, keeps the last non-null content it sees, and throws a NullPointerException if
 * none arrived. writeNormalTip writes the single content member. fromJson and toJson are the
 * untyped entry points and forward to these two methods.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a tip; its content is required.
 */
public final class NormalTipJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("content");

  public NormalTipJsonAdapter() {
    super("KotshiJsonAdapter(NormalTip)");
  }

  public NormalTip readNormalTip(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String content = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A JSON null for content is consumed but not stored, so {"content":null} ends in the
          // same exception as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else content = reader.nextString();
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
    if (content == null) exception = KotshiUtils.appendNullableError(exception, "content");
    if (exception != null) throw new NullPointerException(exception.toString());
    // content is known to be non-null by this point, which the non-nullable Kotlin constructor
    // parameter requires.
    return new NormalTip(content);
  }

  public void writeNormalTip(JsonWriter writer, NormalTip value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("content"); writer.value(value.getContent());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeNormalTip(writer, (NormalTip) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNormalTip(reader);
  }
}
