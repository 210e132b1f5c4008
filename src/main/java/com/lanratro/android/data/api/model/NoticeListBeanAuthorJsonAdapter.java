/*
 * Converts a notice author to and from JSON; the author holds only an optional nickName.
 * readNoticeListBeanAuthor returns null for a JSON null. Otherwise it returns an Author whose
 * nickName stays null when the key is missing or null. Nothing is required, so an empty object {}
 * is accepted. writeNoticeListBeanAuthor writes the single member, and fromJson and toJson forward
 * to the two.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the author of a notice.
 */
public final class NoticeListBeanAuthorJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("nickName");

  public NoticeListBeanAuthorJsonAdapter() {
    super("KotshiJsonAdapter(NoticeListBean.Author)");
  }

  public NoticeListBean.Author readNoticeListBeanAuthor(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String nickName = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // On duplicate keys the last non-null nickName wins, since a null is only consumed:
          // {"nickName":"a","nickName":null} yields "a".
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else nickName = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          reader.nextName();
          // An unknown key leaves its name unconsumed after selectName returns -1, so nextName
          // must come before skipValue.
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return new NoticeListBean.Author(nickName);
  }

  public void writeNoticeListBeanAuthor(JsonWriter writer, NoticeListBean.Author value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("nickName"); writer.value(value.getNickName());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeNoticeListBeanAuthor(writer, (NoticeListBean.Author) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNoticeListBeanAuthor(reader);
  }
}
