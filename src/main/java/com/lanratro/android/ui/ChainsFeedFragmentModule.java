/*
 * ChainsFeedFragmentSubcomponent is an AndroidInjector typed to ChainsFeedFragment. Create on its
 * nested AndroidInjector.Builder seeds the fragment and builds a subcomponent for it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.chains.ChainsFeedFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into ChainsFeedFragment.
 */
public abstract class ChainsFeedFragmentModule {

  public interface ChainsFeedFragmentSubcomponent extends AndroidInjector<ChainsFeedFragment> {
    abstract class ChainsFeedFragmentSubcomponentBuilder extends AndroidInjector.Builder<ChainsFeedFragment> {
    }
  }
}
