package com.lanratro.android.data.api.model.explore;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the explore page's channel section ("CHANNEL").
 */
public final class ExploreChannelModelJsonAdapter extends NamedJsonAdapter {

  public ExploreChannelModelJsonAdapter() {
    super("KotshiJsonAdapter(ExploreChannelModel)");
  }

  public ExploreChannelModel readExploreChannelModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // No member is read yet: every key is skipped.
    while (reader.hasNext()) {
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return new ExploreChannelModel();
  }

  public void writeExploreChannelModel(JsonWriter writer, ExploreChannelModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeExploreChannelModel(writer, (ExploreChannelModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreChannelModel(reader);
  }
}
