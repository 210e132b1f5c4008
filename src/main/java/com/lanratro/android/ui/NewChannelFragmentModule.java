/*
 * NewChannelFragmentSubcomponent is an AndroidInjector typed to NewChannelFragment. Its nested
 * AndroidInjector.Builder seeds one fragment instance through create, then builds the subcomponent
 * that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.newchannel.NewChannelFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which NewChannelFragment receives its injected members.
 */
public abstract class NewChannelFragmentModule {

  public interface NewChannelFragmentSubcomponent extends AndroidInjector<NewChannelFragment> {
    abstract class NewChannelFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<NewChannelFragment> {
    }
  }
}
