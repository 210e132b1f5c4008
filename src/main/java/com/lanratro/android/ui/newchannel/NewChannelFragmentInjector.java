/*
 * A static-only helper that writes the given presenter into the fragment's field, replacing any
 * earlier one.
 */
package com.lanratro.android.ui.newchannel;

/**
 * Sets the injected presenter of a NewChannelFragment.
 */
public final class NewChannelFragmentInjector {
  private NewChannelFragmentInjector() {
  }

  public static void injectPresenter(NewChannelFragment instance, NewChannelPresenter presenter) {
    instance.presenter = presenter;
  }
}
