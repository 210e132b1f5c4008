/*
 * Converts a notice comment to and from JSON; its only member, commentId, is a required long. A
 * long cannot be null, so readNoticeListBeanComment tracks a separate flag to tell a real 0 from
 * an absent value. It throws a NullPointerException when no number arrived.
 * writeNoticeListBeanComment writes the id, and fromJson and toJson forward to the pair.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the comment of a notice; commentId is required.
 */
public final class NoticeListBeanCommentJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("commentId");

  public NoticeListBeanCommentJsonAdapter() {
    super("KotshiJsonAdapter(NoticeListBean.Comment)");
  }

  public NoticeListBean.Comment readNoticeListBeanComment(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long commentId = 0L;
    // {"commentId":0} sets the flag and yields 0, while {} and {"commentId":null} leave it false
    // and throw.
    boolean commentIdIsSet = false;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // nextLong throws for a value that cannot be held exactly as a long, such as 1.5,
            // instead of rounding it.
            commentId = reader.nextLong();
            commentIdIsSet = true;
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
    if (!commentIdIsSet) exception = KotshiUtils.appendNullableError(exception, "commentId");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new NoticeListBean.Comment(commentId);
  }

  public void writeNoticeListBeanComment(JsonWriter writer, NoticeListBean.Comment value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // commentId is written as a JSON number, so reading the output back through
    // readNoticeListBeanComment gives the same value.
    writer.name("commentId"); writer.value(value.getCommentId());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeNoticeListBeanComment(writer, (NoticeListBean.Comment) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNoticeListBeanComment(reader);
  }
}
