/*
 * Converts one page of a chain's feeds to and from JSON. The feed list goes through a List<Feed>
 * adapter from Moshi, and the boolean and long are read directly from the token stream. Every
 * field is optional, so any mix of present and absent keys yields a model with nulls for whatever
 * is missing. The overrides only cast and forward to the typed methods.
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
 * Reads a page of a chain's feeds; every member is optional.
 */
public final class ChainsFeedListModelJsonAdapter extends NamedJsonAdapter {
  /**
   * The indices are hasMore 0, feedList 1, snapId 2, and the cases below follow them.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("hasMore", "feedList", "snapId");
  private final JsonAdapter<List<Feed>> feedListAdapter;

  public ChainsFeedListModelJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ChainsFeedListModel)");
    this.feedListAdapter = moshi.adapter(Types.newParameterizedType(List.class, Feed.class));
  }

  public ChainsFeedListModel readChainsFeedListModel(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    Boolean hasMore = null;
    List<Feed> feedList = null;
    Long snapId = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else hasMore = reader.nextBoolean();
          continue;
        }
        case 1: {
          // An absent feedList stays null; there is no required check to catch it.
          feedList = feedListAdapter.fromJson(reader);
          continue;
        }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else snapId = reader.nextLong();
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
    // {} gives ChainsFeedListModel(null, null, null); callers must handle each null.
    return new ChainsFeedListModel(hasMore, feedList, snapId);
  }

  public void writeChainsFeedListModel(JsonWriter writer, ChainsFeedListModel value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The boxed Boolean and Long go to the nullable value overloads, so null fields do not unbox.
    writer.name("hasMore"); writer.value(value.getHasMore());
    writer.name("feedList"); feedListAdapter.toJson(writer, value.getFeedList());
    writer.name("snapId"); writer.value(value.getSnapId());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeChainsFeedListModel(writer, (ChainsFeedListModel) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readChainsFeedListModel(reader);
  }
}
