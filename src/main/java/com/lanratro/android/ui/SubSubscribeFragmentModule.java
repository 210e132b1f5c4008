package com.lanratro.android.ui;

import com.lanratro.android.ui.explore.fragments.SubSubscribeFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which SubSubscribeFragment receives its injected
 * members.
 */
public abstract class SubSubscribeFragmentModule {

  /**
   * SubSubscribeFragmentSubcomponent is an AndroidInjector typed to SubSubscribeFragment. Its
   * nested AndroidInjector.Builder seeds one fragment through create and builds the subcomponent
   * whose inject serves it.
   */
  public interface SubSubscribeFragmentSubcomponent extends AndroidInjector<SubSubscribeFragment> {
    abstract class SubSubscribeFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubSubscribeFragment> {
    }
  }
}
