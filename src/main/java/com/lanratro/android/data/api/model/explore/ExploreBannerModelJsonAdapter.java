/*
 * Converts ExploreBannerModel to and from JSON with Moshi's streaming reader and writer. The
 * banner list goes through a List<Banner> adapter that is fetched once from the Moshi instance.
 * The generic fromJson and toJson overrides only forward to the typed read and write methods, and
 * that lets Moshi use this adapter for the model. Reading fails unless the object carries the
 * list, and writing always emits that one key.
 */
package com.lanratro.android.data.api.model.explore;

import com.lanratro.android.data.api.model.channel.Banner;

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
 * Reads the explore page's banner section ("BANNER"); its banners are required.
 */
public final class ExploreBannerModelJsonAdapter extends NamedJsonAdapter {
  /**
   * The only key it matches; selectName returns 0 for it, or -1 for any other name, and leaves
   * that name unread.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("dataList");
  private final JsonAdapter<List<Banner>> dataListAdapter;

  public ExploreBannerModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ExploreBannerModel)");
    // Fetched once here, so every read and write reuses the same list adapter.
    this.dataListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Banner.class));
  }

  public ExploreBannerModel readExploreBannerModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    List<Banner> dataList = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // If dataList appears twice, the second value overwrites the first.
          dataList = dataListAdapter.fromJson(reader);
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          // selectName left the unknown name unread, so it has to be consumed here before its
          // value can be skipped.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    // An empty array passes and gives a model with no banners; {} fails with a
    // NullPointerException that names dataList.
    if (dataList == null) exception = KotshiUtils.appendNullableError(exception, "dataList");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ExploreBannerModel(dataList);
  }

  public void writeExploreBannerModel(JsonWriter writer, ExploreBannerModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("dataList"); dataListAdapter.toJson(writer, value.getDataList());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // A value of another type fails this cast; null passes it and is written as JSON null.
    writeExploreBannerModel(writer, (ExploreBannerModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreBannerModel(reader);
  }
}
