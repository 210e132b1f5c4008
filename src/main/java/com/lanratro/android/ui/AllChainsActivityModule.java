/*
 * AllChainsActivitySubcomponent is an AndroidInjector for that activity. Its nested
 * AndroidInjector.Builder takes the activity instance through create, then builds the subcomponent
 * that runs inject.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.chains.AllChainsActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into AllChainsActivity.
 */
public abstract class AllChainsActivityModule {

  public interface AllChainsActivitySubcomponent extends AndroidInjector<AllChainsActivity> {
    abstract class AllChainsActivitySubcomponentBuilder extends AndroidInjector.Builder<AllChainsActivity> {
    }
  }
}
