/*
 * Converts a SystemNotice to and from a flat JSON object of three strings, reading the members in
 * whatever order they arrive. A JSON null for any member leaves its local at null, so a null
 * content or link fails exactly as a missing one does. Avatar may be absent or null. fromJson and
 * toJson only cast and forward.
 */
package com.lanratro.android.data.api.model.account;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the system notice: content and link are required, avatar optional.
 */
public final class SystemNoticeJsonAdapter extends NamedJsonAdapter {
  /**
   * Index order here is the case order below: avatar 0, content 1, link 2. Reorder both together.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("avatar", "content", "link");

  public SystemNoticeJsonAdapter() {
    super("KotshiJsonAdapter(SystemNotice)");
  }

  public SystemNotice readSystemNotice(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String avatar = null;
    String content = null;
    String link = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // The null token must be consumed; otherwise the next selectName would meet a value
          // where it expects a name.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else avatar = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else content = reader.nextString();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else link = reader.nextString();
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
    // Example: {"content":"hi","link":null} leaves link null, so only "link" is named. An empty
    // object names both, content first.
    if (content == null) exception = KotshiUtils.appendNullableError(exception, "content");
    if (link == null) exception = KotshiUtils.appendNullableError(exception, "link");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new SystemNotice(avatar, content, link);
  }

  public void writeSystemNotice(JsonWriter writer, SystemNotice value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // All three members are written in this fixed order, whatever order they were read in.
    writer.name("avatar"); writer.value(value.getAvatar());
    writer.name("content"); writer.value(value.getContent());
    writer.name("link"); writer.value(value.getLink());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeSystemNotice(writer, (SystemNotice) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readSystemNotice(reader);
  }
}
