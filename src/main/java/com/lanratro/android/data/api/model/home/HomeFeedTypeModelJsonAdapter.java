/*
 * Converts a home feed card to and from JSON. The feed and its author each go through an adapter
 * obtained once from Moshi, so their own fields are handled by those adapters. A read keeps the
 * two known keys, skips the rest, and throws if either object is absent. Writing emits both keys
 * through the same adapters. The overrides only cast and forward.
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
 * Reads a feed card ("FEED"); the feed and its author are required.
 */
public final class HomeFeedTypeModelJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("feed", "user");
  /**
   * Resolved in the constructor and reused for every card.
   */
  private final JsonAdapter<Feed> feedAdapter;
  /**
   * The author type is the nested HomeFeedTypeModel.User, not any other User class.
   */
  private final JsonAdapter<HomeFeedTypeModel.User> userAdapter;

  public HomeFeedTypeModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(HomeFeedTypeModel)");
    this.feedAdapter = moshi.adapter(Feed.class);
    this.userAdapter = moshi.adapter(HomeFeedTypeModel.User.class);
  }

  public HomeFeedTypeModel readHomeFeedTypeModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    Feed feed = null;
    HomeFeedTypeModel.User user = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // Whatever the Feed adapter returns is kept; a null result leaves feed null for the
          // check below.
          feed = feedAdapter.fromJson(reader);
          continue;
        }
        case 1: {
          // A repeated user key replaces the earlier author.
          user = userAdapter.fromJson(reader);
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
    // For example, {"feed":{...}} with no user throws naming user; {} names both feed and user in
    // one message.
    if (feed == null) exception = KotshiUtils.appendNullableError(exception, "feed");
    if (user == null) exception = KotshiUtils.appendNullableError(exception, "user");
    if (exception != null) throw new NullPointerException(exception.toString());
    // Past the check, both arguments are non-null, as the Kotlin constructor requires.
    return new HomeFeedTypeModel(feed, user);
  }

  public void writeHomeFeedTypeModel(JsonWriter writer, HomeFeedTypeModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Both values are non-null by their Kotlin types, so each nested adapter always writes an
    // object.
    writer.name("feed"); feedAdapter.toJson(writer, value.getFeed());
    writer.name("user"); userAdapter.toJson(writer, value.getUser());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    // A value of another type throws ClassCastException; null writes JSON null.
    writeHomeFeedTypeModel(writer, (HomeFeedTypeModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readHomeFeedTypeModel(reader);
  }
}
