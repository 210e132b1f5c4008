package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads an item recommended on an empty timeline.
 */
public final class RecommendItemJsonAdapter extends NamedJsonAdapter {

  public RecommendItemJsonAdapter() {
    super("KotshiJsonAdapter(RecommendItem)");
  }

  public RecommendItem readRecommendItem(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // No member is read yet: every key is skipped.
    while (reader.hasNext()) {
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return new RecommendItem();
  }

  public void writeRecommendItem(JsonWriter writer, RecommendItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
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
