/*
 * Declares the AndroidInjector type for FeedListFragment, with a nested builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.FeedListFragment;

import dagger.android.AndroidInjector;

public abstract class FeedListFragmentModule {

  public interface FeedListFragmentSubcomponent extends AndroidInjector<FeedListFragment> {
    abstract class FeedListFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<FeedListFragment> {
    }
  }
}
