/*
 * Converts HotComment.Author to and from JSON, mapping nickName to the nick_name key in both
 * directions. Reading accepts any object, takes nick_name when it is not null and skips every
 * other key. It never throws for a missing value. fromJson and toJson cast and forward to the
 * typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a hot comment's author.
 */
public final class HotCommentAuthorJsonAdapter extends NamedJsonAdapter {
  /**
   * The only key read; index 0 from selectName matches case 0 below.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("nick_name");

  public HotCommentAuthorJsonAdapter() {
    super("KotshiJsonAdapter(HotComment.Author)");
  }

  public HotComment.Author readHotCommentAuthor(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String nickName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else nickName = reader.nextString();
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
    // With nick_name absent or null, the author is still built and holds a null nickName.
    return new HotComment.Author(nickName);
  }

  public void writeHotCommentAuthor(JsonWriter writer, HotComment.Author value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("nick_name"); writer.value(value.getNickName());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHotCommentAuthor(writer, (HotComment.Author) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHotCommentAuthor(reader);
  }
}
