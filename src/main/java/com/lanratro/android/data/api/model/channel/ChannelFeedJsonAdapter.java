/*
 * Moshi adapter between a JSON object with feed_channel and feed_list keys and ChannelFeed, using
 * one delegate adapter per field obtained from Moshi at construction. Values are read in any key
 * order into locals; feed_list is then required, while feed_channel may be missing or null.
 * Writing emits both keys in a fixed order through the same delegates.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.lanratro.android.data.api.model.home.Feed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class ChannelFeedJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
    private static final com.squareup.moshi.JsonReader.Options options = com.squareup.moshi.JsonReader.Options.of("feed_channel", "feed_list");

    private final com.squareup.moshi.JsonAdapter<FeedChannel> feedChannelAdapter;

    private final com.squareup.moshi.JsonAdapter<List<Feed>> feedListAdapter;

    public ChannelFeedJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(ChannelFeed)");
        feedChannelAdapter = moshi.adapter(FeedChannel.class);
        // Types.newParameterizedType builds the List<Feed> type, so Moshi returns an adapter for a
        // list of Feed rather than one for a raw List.
        feedListAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] {Feed.class}));
    }

    public ChannelFeed readChannelFeed(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL)  {
            return reader.nextNull();
        }
        reader.beginObject();
        FeedChannel feedChannel_value = null;
        List<com.lanratro.android.data.api.model.home.Feed> feeds_value = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Both cases pass the current token straight to a delegate; this method does no
                // null handling for them.
                case 0: {
                    feedChannel_value = feedChannelAdapter.fromJson(reader);
                    continue;
                }
                case 1: {
                    feeds_value = feedListAdapter.fromJson(reader);
                    continue;
                }
                default: {
                    reader.nextName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        StringBuilder exception = null;
        // Presence is judged by the final value, not a flag. A feed_list that decodes to null
        // fails the same way as a missing one, while feedChannel stays optional.
        if(feeds_value == null) {
            exception =
                    se.ansman.kotshi.KotshiUtils.appendNullableError(null, "feeds");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.ChannelFeed(feedChannel_value,
                feeds_value);
    }

    public void writeChannelFeed(JsonWriter writer,
                                 com.lanratro.android.data.api.model.channel.ChannelFeed value) throws IOException {
        // A null ChannelFeed becomes a JSON null.
        if(value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("feed_channel");
        // feedChannel is passed to its delegate as is, even when null.
        feedChannelAdapter.toJson(writer, value.getFeedChannel());
        writer.name("feed_list");
        feedListAdapter.toJson(writer, value.getFeeds());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeChannelFeed(writer, (ChannelFeed) value);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return readChannelFeed(reader);
    }
}
