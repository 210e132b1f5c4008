package com.lanratro.android.data.api.model.channel;

import com.d.a.k;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;
import com.lanratro.android.data.api.model.home.Feed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON adapter for ChannelFeed. It delegates both fields to nested adapters that are resolved once
 * in the constructor.
 */
public final class ChannelFeedJsonAdapter extends g.a.a.b_2 {
    private static final com.d.a.k.a_2 options = com.d.a.k.a_2.a("feed_channel", "feed_list");

    private final com.d.a.f_2<FeedChannel> feedChannelAdapter;

    private final com.d.a.f_2<List<Feed>> feedListAdapter;

    public ChannelFeedJsonAdapter(s moshi) {
        super("KotshiJsonAdapter(ChannelFeed)");
        feedChannelAdapter = moshi.a(FeedChannel.class);
        feedListAdapter = moshi.a(u.a(List.class, new Type[] {Feed.class}));
    }

    public ChannelFeed readChannelFeed(k reader) throws IOException {
        if(reader.h() == k.b_2.NULL)  {
            return reader.m();
        }
        reader.e();
        FeedChannel feedChannel_value = null;
        List<com.lanratro.android.data.api.model.home.Feed> feeds_value = null;
        while (reader.g()) {
            switch (reader.a(options)) {
                case 0: {
                    // The nested adapter decides how a JSON null is handled. A missing
                    // feed_channel simply leaves the header null.
                    feedChannel_value = feedChannelAdapter.b(reader);
                    continue;
                }
                case 1: {
                    feeds_value = feedListAdapter.b(reader);
                    continue;
                }
                default: {
                    reader.i();
                    reader.q();
                }
            }
        }
        reader.f();
        StringBuilder exception = null;
        // Only the feed list is required. A null list, whether missing or JSON null, is reported
        // under the field name feeds before construction, where it would fail anyway.
        if(feeds_value == null) {
            exception =
                    g.a.a.a_2.a(null, "feeds");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.ChannelFeed(feedChannel_value,
                feeds_value);
    }

    public void writeChannelFeed(p writer,
                                 com.lanratro.android.data.api.model.channel.ChannelFeed value) throws IOException {
        if(value == null) {
            writer.e();
            return;
        }
        // Both keys are always written, and the nested adapters handle a null header.
        writer.c();
        writer.a("feed_channel");
        feedChannelAdapter.a(writer, value.getFeedChannel());
        writer.a("feed_list");
        feedListAdapter.a(writer, value.getFeeds());
        writer.d();
    }

    @Override
    public void a(p writer, Object value) throws IOException {
        writeChannelFeed(writer, (ChannelFeed) value);
    }

    @Override
    public Object b(k reader) throws IOException {
        return readChannelFeed(reader);
    }
}
