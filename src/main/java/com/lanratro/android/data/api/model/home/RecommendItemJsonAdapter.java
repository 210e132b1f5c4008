/*
 * Converts RecommendItem to and from JSON under the keys user_id, nick_name and avatar. Every
 * field is optional, so reading never throws for missing or null values, and an empty object gives
 * an item of three nulls. Unknown keys are consumed and skipped. fromJson and toJson cast and
 * forward to the typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads an author recommended on an empty timeline.
 */
public final class RecommendItemJsonAdapter extends NamedJsonAdapter {

  private static final JsonReader.Options options = JsonReader.Options.of("user_id", "nick_name", "avatar");

  public RecommendItemJsonAdapter() {
    super("KotshiJsonAdapter(RecommendItem)");
  }

  public RecommendItem readRecommendItem(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String userId = null;
    String nickName = null;
    String avatar = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // Each case assigns in one expression: nextNull consumes a JSON null and returns null,
        // otherwise nextString reads the value, so a later duplicate key overwrites an earlier
        // one, even with null.
        case 0: userId = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        case 1: nickName = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        case 2: avatar = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString(); continue;
        default: {
          // selectName left the unmatched name unread, so nextName consumes it and skipValue then
          // drops only its value.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return new RecommendItem(userId, nickName, avatar);
  }

  public void writeRecommendItem(JsonWriter writer, RecommendItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("user_id"); writer.value(value.getUserId());
    writer.name("nick_name"); writer.value(value.getNickName());
    writer.name("avatar"); writer.value(value.getAvatar());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeRecommendItem(writer, (RecommendItem) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readRecommendItem(reader);
  }
}
