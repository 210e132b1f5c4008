/*
 * Converts a notice's data to and from JSON. id is a required long, content is an optional string,
 * and comment and author are nested objects whose adapters come from Moshi. The constructor
 * resolves those two adapters once, so nested objects are read by whichever adapters the Moshi
 * instance holds for NoticeListBean.Comment and NoticeListBean.Author. readNoticeListBeanData
 * accepts the members in any order, checks id and builds Data; writeNoticeListBeanData emits them
 * in option order. fromJson and toJson forward to the pair.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a notice's data: id is required, its text, the comment and its author optional.
 */
public final class NoticeListBeanDataJsonAdapter extends NamedJsonAdapter {
  /**
   * Case numbers follow this list, not the Data constructor, whose order is id, content, comment,
   * author; reordering either side means checking both the switch and the constructor call.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "comment", "author", "content");
  private final JsonAdapter<NoticeListBean.Comment> commentAdapter;
  private final JsonAdapter<NoticeListBean.Author> authorAdapter;

  public NoticeListBeanDataJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(NoticeListBean.Data)");
    this.commentAdapter = moshi.adapter(NoticeListBean.Comment.class);
    this.authorAdapter = moshi.adapter(NoticeListBean.Author.class);
  }

  public NoticeListBean.Data readNoticeListBeanData(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long id = 0L;
    // The flag keeps a genuine id of 0 apart from a missing one, since the long itself starts at
    // 0.
    boolean idIsSet = false;
    NoticeListBean.Comment comment = null;
    NoticeListBean.Author author = null;
    String content = null;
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
          // Errors from the nested adapter propagate. With NoticeListBeanCommentJsonAdapter, a
          // comment object lacking commentId aborts the whole Data read, even though comment
          // itself is optional.
          comment = commentAdapter.fromJson(reader);
          continue;
        }
        case 2: {
          author = authorAdapter.fromJson(reader);
          continue;
        }
        case 3: {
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
    // Only id is checked; comment, author and content may stay null, so {"id":7} yields Data(7,
    // null, null, null).
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new NoticeListBean.Data(id, content, comment, author);
  }

  public void writeNoticeListBeanData(JsonWriter writer, NoticeListBean.Data value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    // Nested members are written through the same adapters used for reading, and a null comment or
    // author is handed to them unchanged.
    writer.name("comment"); commentAdapter.toJson(writer, value.getComment());
    writer.name("author"); authorAdapter.toJson(writer, value.getAuthor());
    writer.name("content"); writer.value(value.getContent());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeNoticeListBeanData(writer, (NoticeListBean.Data) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNoticeListBeanData(reader);
  }
}
