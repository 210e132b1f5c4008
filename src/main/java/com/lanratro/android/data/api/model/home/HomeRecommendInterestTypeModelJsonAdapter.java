/*
 * Converts HomeRecommendInterestTypeModel, the interest card, to and from JSON by reading its one
 * content key and passing that value to a Content adapter that the constructor takes from Moshi.
 * Reading rejects a card whose content is missing or null with a NullPointerException, and writing
 * hands the nested object back to the same adapter. fromJson and toJson cast and forward to the
 * typed methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads the interest card ("INTEREST"); its content is required.
 */
public final class HomeRecommendInterestTypeModelJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("content");
  private final JsonAdapter<HomeRecommendInterestTypeModel.Content> contentAdapter;

  public HomeRecommendInterestTypeModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeRecommendInterestTypeModel)");
    // Looked up once and kept, so each read reuses the adapter Moshi resolves for Content instead
    // of resolving it for every card.
    this.contentAdapter = moshi.adapter(HomeRecommendInterestTypeModel.Content.class);
  }

  public HomeRecommendInterestTypeModel readHomeRecommendInterestTypeModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    HomeRecommendInterestTypeModel.Content content = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          content = contentAdapter.fromJson(reader);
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
    // When contentAdapter yields null, as readHomeRecommendInterestTypeModelContent does for a
    // JSON null, content stays null and the card is rejected here, so {"content": null} throws
    // just as {} does.
    if (content == null) exception = KotshiUtils.appendNullableError(exception, "content");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new HomeRecommendInterestTypeModel(content);
  }

  public void writeHomeRecommendInterestTypeModel(JsonWriter writer, HomeRecommendInterestTypeModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("content"); contentAdapter.toJson(writer, value.getContent());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHomeRecommendInterestTypeModel(writer, (HomeRecommendInterestTypeModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHomeRecommendInterestTypeModel(reader);
  }
}
