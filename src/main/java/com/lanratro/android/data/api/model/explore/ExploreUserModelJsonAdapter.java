package com.lanratro.android.data.api.model.explore;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the explore page's user section ("USER").
 */
public final class ExploreUserModelJsonAdapter extends NamedJsonAdapter {

  public ExploreUserModelJsonAdapter() {
    super("KotshiJsonAdapter(ExploreUserModel)");
  }

  public ExploreUserModel readExploreUserModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // No member is read yet: every key is skipped.
    while (reader.hasNext()) {
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return new ExploreUserModel();
  }

  public void writeExploreUserModel(JsonWriter writer, ExploreUserModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeExploreUserModel(writer, (ExploreUserModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreUserModel(reader);
  }
}
