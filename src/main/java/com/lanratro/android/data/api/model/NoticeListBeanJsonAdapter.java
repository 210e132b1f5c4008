/*
 * Converts a NoticeListBean to and from a JSON object whose only member, "data", is handled by the
 * Data adapter Moshi supplies. fromJson and toJson cast and forward to the typed read and write
 * methods. No member is required, so a missing data is accepted.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a notice: its data is optional.
 */
public final class NoticeListBeanJsonAdapter extends NamedJsonAdapter {
  /**
   * selectName returns the index of the matching key in these options, so case 0 below is "data".
   */
  private static final JsonReader.Options options = JsonReader.Options.of("data");
  private final JsonAdapter<NoticeListBean.Data> dataAdapter;

  public NoticeListBeanJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(NoticeListBean)");
    // The adapter is looked up once here and reused for every read and write.
    this.dataAdapter = moshi.adapter(NoticeListBean.Data.class);
  }

  public NoticeListBean readNoticeListBean(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    NoticeListBean.Data data = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          data = dataAdapter.fromJson(reader);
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
    // No required-field check follows, so {} yields a bean whose data is null.
    return new NoticeListBean(data);
  }

  public void writeNoticeListBean(JsonWriter writer, NoticeListBean value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("data"); dataAdapter.toJson(writer, value.getData());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // The cast throws ClassCastException when given any object other than a NoticeListBean.
    writeNoticeListBean(writer, (NoticeListBean) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNoticeListBean(reader);
  }
}
