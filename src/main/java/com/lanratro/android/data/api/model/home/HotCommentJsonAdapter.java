/*
 * Converts HotComment to and from JSON, mapping the snake_case keys to its fields and handing
 * author to a HotComment.Author adapter that the constructor takes from Moshi. Reading tracks the
 * primitive id with a separate flag, since a long cannot be null, and throws a
 * NullPointerException naming id when no number arrived. The other fields stay null when missing.
 * fromJson and toJson cast and forward to the typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a feed's hot comment: id is required, the praise state and the text are optional.
 */
public final class HotCommentJsonAdapter extends NamedJsonAdapter {
  /**
   * Case numbers follow this order: 0 id, 1 has_liked, 2 like_count, 3 content, 4 author.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "has_liked", "like_count", "content", "author");
  private final JsonAdapter<HotComment.Author> authorAdapter;

  public HotCommentJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HotComment)");
    this.authorAdapter = moshi.adapter(HotComment.Author.class);
  }

  public HotComment readHotComment(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long id = 0L;
    // id starts at 0, which is also a real value, so only this flag tells a parsed {"id": 0} apart
    // from an object with no id.
    boolean idIsSet = false;
    Boolean hasLiked = null;
    Integer likeCount = null;
    String content = null;
    HotComment.Author author = null;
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
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else hasLiked = reader.nextBoolean();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else likeCount = reader.nextInt();
          continue;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else content = reader.nextString();
          continue;
        }
        case 4: {
          author = authorAdapter.fromJson(reader);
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
    // A JSON null id goes through the null branch above and leaves the flag false, so {"id": null}
    // fails here just like a missing id.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new HotComment(id, hasLiked, likeCount, content, author);
  }

  public void writeHotComment(JsonWriter writer, HotComment value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("has_liked"); writer.value(value.getHasLiked());
    writer.name("like_count"); writer.value(value.getLikeCount());
    writer.name("content"); writer.value(value.getContent());
    writer.name("author"); authorAdapter.toJson(writer, value.getAuthor());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHotComment(writer, (HotComment) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHotComment(reader);
  }
}
