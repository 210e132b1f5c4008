/*
 * Static helpers that assign dependencies into ChannelFragment's presenter and channelHistoryCache
 * fields, one field per call.
 */
package com.lanratro.android.ui.channel;

public final class ChannelFragmentBinder {

  public static void injectChannelAdapter(ChannelFragment fragment, ChannelPresenter presenter) {
    fragment.presenter = presenter;
  }

  public static void injectChannelHistoryCache(ChannelFragment fragment,
      ChannelHistoryCache channelHistoryCache) {
    fragment.channelHistoryCache = channelHistoryCache;
  }
}
