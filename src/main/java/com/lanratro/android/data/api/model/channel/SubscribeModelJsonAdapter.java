/*
 * Converts a subscriptions-list channel to and from a flat JSON object of seven members. id,
 * hasSubscribe, subscribedCount and totalFeedNum are primitives, so each has a companion flag
 * recording whether a non-null value was read. After the loop the flags, not the values, decide
 * which required members are missing, and all missing ones are reported in one
 * NullPointerException. The three strings are optional. fromJson and toJson cast and forward.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a channel of the subscriptions list: id, hasSubscribe and both counts are required.
 */
public final class SubscribeModelJsonAdapter extends NamedJsonAdapter {
  /**
   * Each index equals its case number, from id 0 to totalFeedNum 6. Reorder the keys and the cases
   * together.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "name", "coverUrl", "redirectUrl", "hasSubscribe", "subscribedCount", "totalFeedNum");

  public SubscribeModelJsonAdapter() {
    super("KotshiJsonAdapter(SubscribeModel)");
  }

  public SubscribeModel readSubscribeModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    long id = 0L;
    // The primitive locals start at placeholder values; false and 0 are valid data, so only the
    // IsSet flags show what was read.
    boolean idIsSet = false;
    String name = null;
    String coverUrl = null;
    String redirectUrl = null;
    boolean hasSubscribe = false;
    boolean hasSubscribeIsSet = false;
    int subscribedCount = 0;
    boolean subscribedCountIsSet = false;
    int totalFeedNum = 0;
    boolean totalFeedNumIsSet = false;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A null is consumed while the flag stays false, so an explicit null counts as missing.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            id = reader.nextLong();
            idIsSet = true;
          }
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else name = reader.nextString();
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else coverUrl = reader.nextString();
          continue;
        }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else redirectUrl = reader.nextString();
          continue;
        }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // nextBoolean accepts only a JSON true or false. A string such as "true", or the
            // number 1, fails the read.
            hasSubscribe = reader.nextBoolean();
            hasSubscribeIsSet = true;
          }
          continue;
        }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            // nextInt fails on values that are not whole numbers within int range, such as 2.5 or
            // 3000000000.
            subscribedCount = reader.nextInt();
            subscribedCountIsSet = true;
          }
          continue;
        }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else {
            totalFeedNum = reader.nextInt();
            totalFeedNumIsSet = true;
          }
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
    // Example: {"id":3,"hasSubscribe":false,"subscribedCount":0} sets three flags, even though two
    // of the values equal their defaults, so only "totalFeedNum" is named.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (!hasSubscribeIsSet) exception = KotshiUtils.appendNullableError(exception, "hasSubscribe");
    if (!subscribedCountIsSet) exception = KotshiUtils.appendNullableError(exception, "subscribedCount");
    if (!totalFeedNumIsSet) exception = KotshiUtils.appendNullableError(exception, "totalFeedNum");
    if (exception != null) throw new NullPointerException(exception.toString());
    // name, coverUrl and redirectUrl may be null here.
    return new SubscribeModel(id, name, coverUrl, redirectUrl, hasSubscribe, subscribedCount, totalFeedNum);
  }

  public void writeSubscribeModel(JsonWriter writer, SubscribeModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("name"); writer.value(value.getName());
    writer.name("coverUrl"); writer.value(value.getCoverUrl());
    writer.name("redirectUrl"); writer.value(value.getRedirectUrl());
    // hasSubscribe and subscribedCount are mutable, so the write emits their current values,
    // including changes made in place after the read.
    writer.name("hasSubscribe"); writer.value(value.getHasSubscribe());
    writer.name("subscribedCount"); writer.value(value.getSubscribedCount());
    writer.name("totalFeedNum"); writer.value(value.getTotalFeedNum());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeSubscribeModel(writer, (SubscribeModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readSubscribeModel(reader);
  }
}
