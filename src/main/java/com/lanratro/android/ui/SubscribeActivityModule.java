package com.lanratro.android.ui;

import com.lanratro.android.ui.explore.activitys.SubscribeActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which SubscribeActivity gets its fragment injector.
 */
public abstract class SubscribeActivityModule {

  /**
   * SubscribeActivitySubcomponent is an AndroidInjector typed to SubscribeActivity. Create on its
   * nested AndroidInjector.Builder seeds one activity instance and builds the subcomponent that
   * injects it.
   */
  public interface SubscribeActivitySubcomponent extends AndroidInjector<SubscribeActivity> {
    abstract class SubscribeActivitySubcomponentBuilder extends AndroidInjector.Builder<SubscribeActivity> {
    }
  }
}
