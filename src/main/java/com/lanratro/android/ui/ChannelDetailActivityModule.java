/*
 * Declares the AndroidInjector type for ChannelDetailActivity, with a nested builder that extends
 * AndroidInjector.Builder for that same activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.channel.ChannelDetailActivity;

import dagger.android.AndroidInjector;

public abstract class ChannelDetailActivityModule {

  public interface ChannelDetailActivitySubcomponent extends AndroidInjector<ChannelDetailActivity> {
    abstract class ChannelDetailActivitySubcomponentBuilder extends AndroidInjector.Builder<ChannelDetailActivity> {
    }
  }
}
