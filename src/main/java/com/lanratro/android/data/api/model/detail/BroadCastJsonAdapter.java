/*
 * Moshi adapter that turns a JSON object into a BroadCast and back. fromJson scans the keys once
 * into local temporaries, then checks that avatarUrl and text were found before calling the
 * constructor; toJson writes the three keys in a fixed order.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class BroadCastJsonAdapter extends NamedJsonAdapter<BroadCast> {
  /**
   * selectName returns indices 0, 1 and 2 in this order, so the switch cases must stay in step
   * with it.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("avatar_url", "text", "redirect_url");

  public BroadCastJsonAdapter() {
    super("KotshiJsonAdapter(BroadCast)");
  }

  @Override public BroadCast fromJson(JsonReader reader) throws IOException {
    // A JSON null yields a null BroadCast instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (BroadCast) reader.nextNull();
    } else {
      reader.beginObject();
      String avatarUrl_Temp = null;
      String text_Temp = null;
      String redirectUrl_Temp = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case 0:
            // An explicit JSON null is consumed but leaves the temporary unset, so it counts the
            // same as a missing key; a repeated key keeps its last non-null value.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              avatarUrl_Temp = reader.nextString();
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              text_Temp = reader.nextString();
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              redirectUrl_Temp = reader.nextString();
            }
            break;
          // selectName returns -1 for a key outside the options without consuming it, so the name
          // is read and its value skipped.
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // Every missing required field is appended to one message, so a single exception names them
      // all; redirectUrl is never checked here.
      StringBuilder nullFields = null;
      nullFields = avatarUrl_Temp == null ? KotshiUtils.appendNullableError(nullFields, "avatarUrl") : nullFields;
      nullFields = text_Temp == null ? KotshiUtils.appendNullableError(nullFields, "text") : nullFields;
      if (nullFields != null) {
        throw new NullPointerException(nullFields.toString());
      }
      return new BroadCast(avatarUrl_Temp, text_Temp, redirectUrl_Temp);
    }
  }

  @Override public void toJson(JsonWriter writer, BroadCast value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("avatar_url");
      writer.value(value.getAvatarUrl());
      writer.name("text");
      writer.value(value.getText());
      writer.name("redirect_url");
      writer.value(value.getRedirectUrl());
      writer.endObject();
    }
  }
}
