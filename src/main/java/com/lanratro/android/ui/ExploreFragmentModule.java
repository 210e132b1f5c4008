/*
 * ExploreFragmentSubcomponent is an AndroidInjector typed to ExploreFragment. Its nested builder
 * seeds one fragment through create and builds the subcomponent whose inject serves that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.explore.fragments.ExploreFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which ExploreFragment receives its injected
 * members.
 */
public abstract class ExploreFragmentModule {

  public interface ExploreFragmentSubcomponent extends AndroidInjector<ExploreFragment> {
    abstract class ExploreFragmentSubcomponentBuilder extends AndroidInjector.Builder<ExploreFragment> {
    }
  }
}
