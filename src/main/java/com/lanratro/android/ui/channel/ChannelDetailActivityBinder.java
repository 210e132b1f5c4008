/*
 * Injects the given ChannelDetailPresenter into the activity's presenter field, replacing any
 * earlier value.
 */
package com.lanratro.android.ui.channel;

public final class ChannelDetailActivityBinder {
  public static void bindCallback(ChannelDetailActivity activity, ChannelDetailPresenter callback) {
    activity.presenter = callback;
  }
}
