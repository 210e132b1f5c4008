/*
 * Declares the AndroidInjector type for ChannelFragment, with a nested builder that extends
 * AndroidInjector.Builder for that same fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.channel.ChannelFragment;

import dagger.android.AndroidInjector;

public abstract class ChannelFragmentModule {

  public interface ChannelFragmentSubcomponent extends AndroidInjector<ChannelFragment> {
    abstract class ChannelFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<ChannelFragment> {
    }
  }
}
