/*
 * Passes the activity on to initFromIntent in ChannelDetailActivityKt; the private constructor
 * keeps this a holder for that one static call.
 */
package com.lanratro.android.ui.channel;

/**
 * Binds the link params of ssr://channel/list?id= to the activity's fields. The presenter is
 * injected by Dagger when BaseActivity.onCreate runs, before this is called.
 */
public final class ChannelDetailInjector {
  private ChannelDetailInjector() {
  }

  public static void inject(ChannelDetailActivity activity) {
    ChannelDetailActivityKt.initFromIntent(activity);
  }
}
