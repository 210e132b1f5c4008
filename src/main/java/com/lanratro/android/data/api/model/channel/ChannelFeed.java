/*
 * Immutable pairing of an optional FeedChannel with a required list of Feed, with JSON key names
 * given by @Json annotations on the constructor parameters. equals, hashCode and toString cover
 * both fields.
 */
package com.lanratro.android.data.api.model.channel;

import com.lanratro.android.data.api.model.home.Feed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelFeed {
    private final FeedChannel feedChannel;

    private final List<Feed> feeds;

    /**
     * feedChannel may be null and is stored as given. Only feeds is checked, and the list
     * reference is stored directly.
     */
    public ChannelFeed(@com.squareup.moshi.Json(name = "feed_channel") FeedChannel feedChannel,
                       @com.squareup.moshi.Json(name = "feed_list") List<Feed> feeds) {
        super();
        this.feedChannel = feedChannel;
        Intrinsics.checkParameterIsNotNull(feeds, "feeds");
        this.feeds = feeds;
    }

    public final FeedChannel getFeedChannel() {
        return this.feedChannel;
    }

    public final List<Feed> getFeeds() {
        return this.feeds;
    }

    /**
     * copy repeats the feeds null check and builds a new instance around the same list reference.
     */
    public final ChannelFeed copy(@com.squareup.moshi.Json(name = "feed_channel") FeedChannel feedChannel,
                                  @com.squareup.moshi.Json(name = "feed_list") List<Feed> feeds) {
        Intrinsics.checkParameterIsNotNull(feeds, "feeds");
        return new ChannelFeed(feedChannel, feeds);
    }

    public String toString() {
        return (((("ChannelFeed(feedChannel=" + this.feedChannel) + ", feeds=") + this.feeds) +
                ")");
    }

    /**
     * feedChannel contributes 0 when null, so a feed with no channel hashes to 31*0 plus the list
     * hash.
     */
    public int hashCode() {
        return ((((this.feedChannel != null) ? this.feedChannel.hashCode() : 0) * 31) +
                ((this.feeds != null) ? this.feeds.hashCode() : 0));
    }

    public boolean equals(Object o) {
        return (((this == o) || ((o instanceof ChannelFeed) && (this.feedChannel ==
                (((ChannelFeed) o).feedChannel) || ((this.feedChannel != null) && this.feedChannel
                .equals(((ChannelFeed) o).feedChannel))) && (this.feeds == (((ChannelFeed) o)
                .feeds) || ((this.feeds != null) && this.feeds.equals(((ChannelFeed) o).feeds)))))
                ? true
                : false);
    }
}
