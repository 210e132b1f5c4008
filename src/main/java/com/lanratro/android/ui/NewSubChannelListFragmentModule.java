/*
 * NewSubChannelListFragmentSubcomponent is an AndroidInjector typed to NewSubChannelListFragment.
 * Create on its nested AndroidInjector.Builder seeds one fragment instance, then builds the
 * subcomponent whose inject fills that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.newchannel.NewSubChannelListFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which NewSubChannelListFragment receives its injected members.
 */
public abstract class NewSubChannelListFragmentModule {

  public interface NewSubChannelListFragmentSubcomponent extends AndroidInjector<NewSubChannelListFragment> {
    abstract class NewSubChannelListFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<NewSubChannelListFragment> {
    }
  }
}
