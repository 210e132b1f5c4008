/*
 * Reads and writes AccessToken as a JSON object with a single access_token string, matching keys
 * through a prebuilt options table. Reading accepts unknown keys and a JSON null for the whole
 * value. It throws NullPointerException when the token is missing or null, and only after the
 * object has been fully consumed.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class AccessTokenJsonAdapter extends NamedJsonAdapter<AccessToken> {
  private static final JsonReader.Options accessTokenOptions =
      JsonReader.Options.of("access_token");

  public AccessTokenJsonAdapter() {
    super("KotshiJsonAdapter(AccessToken)");
  }

  @Override
  public AccessToken fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();

    reader.beginObject();
    String accessToken = null;

    while (reader.hasNext()) {
      // selectName returns the option index on a match; on -1 the name is left unread, so it is
      // consumed and its value skipped.
      switch (reader.selectName(accessTokenOptions)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull();
          } else {
            accessToken = reader.nextString();
          }
          break;
        }
        case -1: {
          // Unknown name, skip it.
          reader.nextName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    StringBuilder result = null;
    if (accessToken == null) {
      result = KotshiUtils.appendNullableError(null, "accessToken");
    }
    // For example, {"access_token": null} or {} leaves accessToken null and throws here with a
    // message naming the property.
    if (result != null) throw new NullPointerException(result.toString());

    return new AccessToken(accessToken);
  }

  @Override
  public void toJson(JsonWriter writer, AccessToken value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("access_token");
    writer.value(value.accessToken());
    writer.endObject();
  }
}
