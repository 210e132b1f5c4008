/*
 * Converts a NoticeListResp to and from a JSON object whose "notices" array is read by the list
 * adapter Moshi builds for List<NoticeListBean>. That list adapter hands each element to the
 * notice adapter. The read fails with a NullPointerException when notices is missing, while an
 * empty array is accepted as an empty list. fromJson and toJson only cast and forward.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Reads a page of notices; the list is required.
 */
public final class NoticeListRespJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("notices");
  private final JsonAdapter<List<NoticeListBean>> noticesAdapter;

  public NoticeListRespJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(NoticeListResp)");
    // Because the type is parameterized, Moshi returns a collection adapter whose elements go
    // through the adapter registered for NoticeListBean.
    this.noticesAdapter = moshi.adapter(Types.newParameterizedType(List.class, NoticeListBean.class));
  }

  public NoticeListResp readNoticeListResp(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // Here null means the key was not seen. It stays null when the key is absent, and the check
    // after the loop turns that into a failure.
    List<NoticeListBean> notices = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          notices = noticesAdapter.fromJson(reader);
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
    // Example: for {"page":2}, "page" is skipped and notices stays null, so this line records
    // "notices" and the next line throws.
    if (notices == null) exception = KotshiUtils.appendNullableError(exception, "notices");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new NoticeListResp(notices);
  }

  public void writeNoticeListResp(JsonWriter writer, NoticeListResp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Writing uses the same list adapter, so each notice is written by the notice adapter.
    writer.name("notices"); noticesAdapter.toJson(writer, value.getNotices());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeNoticeListResp(writer, (NoticeListResp) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readNoticeListResp(reader);
  }
}
