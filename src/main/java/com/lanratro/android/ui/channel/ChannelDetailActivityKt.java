/*
 * Reads the "id" string extra from the launching intent and stores it as the activity's channel
 * id; it is null when the extra is missing.
 */
package com.lanratro.android.ui.channel;

public final class ChannelDetailActivityKt {

  public static final void initFromIntent(ChannelDetailActivity activity) {
    String channelId = activity.getIntent().getStringExtra("id");
    activity.setChannelId(channelId);
  }
}
