/*
 * Declares the AndroidInjector type for SubChannelListFragment, with a nested builder that extends
 * AndroidInjector.Builder for that same fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.channel.SubChannelListFragment;

import dagger.android.AndroidInjector;

public abstract class SubChannelListFragmentModule {

  public interface SubChannelListFragmentSubcomponent extends AndroidInjector<SubChannelListFragment> {
    abstract class SubChannelListFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubChannelListFragment> {
    }
  }
}
