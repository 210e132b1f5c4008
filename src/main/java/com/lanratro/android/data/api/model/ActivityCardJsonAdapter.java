/*
 * Reads and writes ActivityCard JSON by hand with Moshi's streaming API. Reading matches each key
 * against a fixed option list by index and keeps each field in a local, with is-set flags for the
 * two primitives. After the object closes, it checks the required fields and builds the card.
 * Writing emits the thirteen fields in option order. toJson and fromJson route Moshi's untyped
 * calls to these two methods.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads an activity card: id, appear and expireAt are required, the rest optional.
 */
public final class ActivityCardJsonAdapter extends NamedJsonAdapter {
  /**
   * Option indexes match the switch cases below, from 0 for id to 12 for style. A new key needs a
   * case with its index.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "appear", "frequency", "expireAt", "iconUrl", "url", "image", "title", "description", "button", "buttonColor", "buttonFontColor", "style");

  public ActivityCardJsonAdapter() {
    super("KotshiJsonAdapter(ActivityCard)");
  }

  public ActivityCard readActivityCard(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String id = null;
    int appear = 0;
    // appear may legitimately be 0, so the flag, not the value, tells a missing field apart.
    boolean appearIsSet = false;
    String frequency = null;
    long expireAt = 0L;
    boolean expireAtIsSet = false;
    String iconUrl = null;
    String url = null;
    String image = null;
    String title = null;
    String description = null;
    String button = null;
    String buttonColor = null;
    String buttonFontColor = null;
    String style = null;
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in the options, and that key falls to default.
      switch (reader.selectName(options)) {
        case 0: {
          // An explicit null leaves id null, so it fails the required check just as a missing key
          // does.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else id = reader.nextString();
          continue;
        }
        case 1: {
          // An explicit null for appear leaves the flag false, so appear is reported as missing.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // nextInt throws when the number is not an int, for example 1.5 or a value past
            // Integer.MAX_VALUE.
            appear = reader.nextInt();
            appearIsSet = true;
          }
          continue;
        }
        case 2: {
          // Optional fields all take this path: null and absent both leave the field null.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else frequency = reader.nextString();
          continue;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // expireAt needs the long range of epoch millis. The same null and flag rule as for
            // appear applies.
            expireAt = reader.nextLong();
            expireAtIsSet = true;
          }
          continue;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else iconUrl = reader.nextString();
          continue;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else url = reader.nextString();
          continue;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else image = reader.nextString();
          continue;
        }
        case 7: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else title = reader.nextString();
          continue;
        }
        case 8: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else description = reader.nextString();
          continue;
        }
        case 9: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else button = reader.nextString();
          continue;
        }
        case 10: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else buttonColor = reader.nextString();
          continue;
        }
        case 11: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else buttonFontColor = reader.nextString();
          continue;
        }
        case 12: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else style = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          // selectName leaves an unmatched name unread, so it is consumed here before its value is
          // skipped.
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    // The object is closed before validation, so the reader is already past the whole object even
    // when the required check throws.
    reader.endObject();
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    // Each missing field is appended to one message. For example, a card with only id present
    // reports appear and expireAt in a single exception.
    if (id == null) exception = KotshiUtils.appendNullableError(exception, "id");
    if (!appearIsSet) exception = KotshiUtils.appendNullableError(exception, "appear");
    if (!expireAtIsSet) exception = KotshiUtils.appendNullableError(exception, "expireAt");
    // TypedStorage.Store.get catches this as a RuntimeException, so a stored card missing a
    // required field reads as none.
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ActivityCard(id, appear, frequency, expireAt, iconUrl, url, image, title, description, button, buttonColor, buttonFontColor, style);
  }

  public void writeActivityCard(JsonWriter writer, ActivityCard value) throws IOException {
    // A null card writes a JSON null, matching the null check on read.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    // appear and expireAt are primitives, so these two are always written as numbers.
    writer.name("appear"); writer.value(value.getAppear());
    writer.name("frequency"); writer.value(value.getFrequency());
    writer.name("expireAt"); writer.value(value.getExpireAt());
    writer.name("iconUrl"); writer.value(value.getIconUrl());
    writer.name("url"); writer.value(value.getUrl());
    writer.name("image"); writer.value(value.getImage());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("description"); writer.value(value.getDescription());
    writer.name("button"); writer.value(value.getButton());
    writer.name("buttonColor"); writer.value(value.getButtonColor());
    writer.name("buttonFontColor"); writer.value(value.getButtonFontColor());
    writer.name("style"); writer.value(value.getStyle());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // The cast throws ClassCastException if this adapter is handed anything other than a card or
    // null.
    writeActivityCard(writer, (ActivityCard) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readActivityCard(reader);
  }
}
