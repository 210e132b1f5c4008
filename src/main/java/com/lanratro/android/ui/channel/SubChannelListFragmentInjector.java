/*
 * Static setters that write a presenter and a history cache straight into a
 * SubChannelListFragment's fields, so code outside the fragment can supply both.
 */
package com.lanratro.android.ui.channel;

public final class SubChannelListFragmentInjector {

  public static void setPresenter(SubChannelListFragment target, ChannelPresenter2 presenter) {
    target.presenter = presenter;
  }

  public static void setAdapter(SubChannelListFragment target,
      ChannelHistoryCache adapter) {
    target.channelHistoryCache = adapter;
  }
}
