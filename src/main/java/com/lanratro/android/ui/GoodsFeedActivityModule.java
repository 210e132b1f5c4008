/*
 * GoodsFeedActivitySubcomponent is an AndroidInjector typed to GoodsFeedActivity. Create on its
 * nested AndroidInjector.Builder seeds one activity instance and builds the subcomponent that
 * injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.feed.GoodsFeedActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which GoodsFeedActivity receives its injected
 * members.
 */
public abstract class GoodsFeedActivityModule {

  public interface GoodsFeedActivitySubcomponent extends AndroidInjector<GoodsFeedActivity> {
    abstract class GoodsFeedActivitySubcomponentBuilder extends
            AndroidInjector.Builder<GoodsFeedActivity> {
    }
  }
}
