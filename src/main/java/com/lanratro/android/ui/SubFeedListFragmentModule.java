/*
 * Declares the AndroidInjector type for SubFeedListFragment, with a nested builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.channel.SubFeedListFragment;

import dagger.android.AndroidInjector;

public abstract class SubFeedListFragmentModule {

  public interface SubFeedListFragmentSubcomponent extends AndroidInjector<SubFeedListFragment> {
    abstract class SubFeedListFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubFeedListFragment> {
    }
  }
}
