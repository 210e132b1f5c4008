/*
 * Writes the given presenter into the fragment's field, replacing any earlier one; the private
 * constructor keeps the class static-only.
 */
package com.lanratro.android.ui.newchannel;

/**
 * Sets the injected presenter of a NewSubChannelListFragment.
 */
public final class NewSubChannelListFragmentInjector {
  private NewSubChannelListFragmentInjector() {
  }

  public static void injectPresenter(NewSubChannelListFragment instance, NewSubChannelPresenter presenter) {
    instance.presenter = presenter;
  }
}
