/*
 * Reads and writes the feed variant of a category item: a JSON object whose "feed" member is
 * converted by the Feed adapter Moshi supplies. When this adapter is reached through a
 * label-dispatching adapter, it reads the whole labelled object, and the default branch skips the
 * label member. A missing feed fails the read with a NullPointerException naming it. fromJson and
 * toJson cast and forward.
 */
package com.lanratro.android.data.api.model.channel;

import com.lanratro.android.data.api.model.home.Feed;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a feed item ("FEED"); the feed is required.
 */
public final class ChannelFeedItemJsonAdapter extends NamedJsonAdapter {
  /**
   * The only index is feed 0; every other key falls to the default branch.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("feed");
  private final JsonAdapter<Feed> feedAdapter;

  public ChannelFeedItemJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ChannelFeedItem)");
    // The Feed adapter is looked up once here and reused for every read and write.
    this.feedAdapter = moshi.adapter(Feed.class);
  }

  public ChannelFeedItem readChannelFeedItem(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // Here null means the key was not seen. The check after the loop relies on that.
    Feed feed = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          feed = feedAdapter.fromJson(reader);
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
    // Example: {"type":"FEED"} skips "type" and leaves feed null, so this records "feed" and the
    // next line throws.
    if (feed == null) exception = KotshiUtils.appendNullableError(exception, "feed");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ChannelFeedItem(feed);
  }

  public void writeChannelFeedItem(JsonWriter writer, ChannelFeedItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Only "feed" is written. Any label must come from a wrapping adapter, as
    // TypeLabelJsonAdapterFactory's writer adds it.
    writer.name("feed"); feedAdapter.toJson(writer, value.getFeed());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeChannelFeedItem(writer, (ChannelFeedItem) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readChannelFeedItem(reader);
  }
}
