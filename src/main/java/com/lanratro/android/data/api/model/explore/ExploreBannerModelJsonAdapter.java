package com.lanratro.android.data.api.model.explore;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the explore page's banner section ("BANNER").
 */
public final class ExploreBannerModelJsonAdapter extends NamedJsonAdapter {

  public ExploreBannerModelJsonAdapter() {
    super("KotshiJsonAdapter(ExploreBannerModel)");
  }

  public ExploreBannerModel readExploreBannerModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // No member is read yet: every key is skipped.
    while (reader.hasNext()) {
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return new ExploreBannerModel();
  }

  public void writeExploreBannerModel(JsonWriter writer, ExploreBannerModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeExploreBannerModel(writer, (ExploreBannerModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreBannerModel(reader);
  }
}
