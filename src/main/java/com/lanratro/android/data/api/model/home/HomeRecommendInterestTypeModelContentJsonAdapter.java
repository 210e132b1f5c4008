/*
 * Converts HomeRecommendInterestTypeModel.Content to and from JSON. The interest list goes to a
 * List<HobbyInterest> adapter that the constructor builds once from the Moshi instance, while
 * title and description are read as strings in place. Since nothing is required, any mix of
 * missing or null keys still yields a Content. fromJson and toJson cast and forward to the typed
 * methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Reads the interest card's content; every member is optional.
 */
public final class HomeRecommendInterestTypeModelContentJsonAdapter extends NamedJsonAdapter {
  /**
   * Case numbers below are positions in this list: 0 interests, 1 title, 2 description.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("interests", "title", "description");
  private final JsonAdapter<List<HobbyInterest>> interestsAdapter;

  public HomeRecommendInterestTypeModelContentJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeRecommendInterestTypeModel.Content)");
    // Types.newParameterizedType keeps the element type, so Moshi supplies a list adapter that
    // sends each element through HobbyInterest's adapter rather than returning a raw List.
    this.interestsAdapter = moshi.adapter(Types.newParameterizedType(List.class, HobbyInterest.class));
  }

  public HomeRecommendInterestTypeModel.Content readHomeRecommendInterestTypeModelContent(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    List<HobbyInterest> interests = null;
    String title = null;
    String description = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // The whole value, null or array, is left to interestsAdapter, and its result is stored
          // as it comes.
          interests = interestsAdapter.fromJson(reader);
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else title = reader.nextString();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else description = reader.nextString();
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
    // Keys that never appeared keep their null starting values, so {} gives Content(null, null,
    // null).
    return new HomeRecommendInterestTypeModel.Content(interests, title, description);
  }

  public void writeHomeRecommendInterestTypeModelContent(JsonWriter writer, HomeRecommendInterestTypeModel.Content value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("interests"); interestsAdapter.toJson(writer, value.getInterests());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("description"); writer.value(value.getDescription());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeHomeRecommendInterestTypeModelContent(writer, (HomeRecommendInterestTypeModel.Content) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHomeRecommendInterestTypeModelContent(reader);
  }
}
