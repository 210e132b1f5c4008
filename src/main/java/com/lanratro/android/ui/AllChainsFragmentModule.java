/*
 * AllChainsFragmentSubcomponent is an AndroidInjector typed to AllChainsFragment. Create on the
 * nested builder seeds one fragment instance and builds a subcomponent bound to it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.chains.AllChainsFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into AllChainsFragment.
 */
public abstract class AllChainsFragmentModule {

  public interface AllChainsFragmentSubcomponent extends AndroidInjector<AllChainsFragment> {
    abstract class AllChainsFragmentSubcomponentBuilder extends AndroidInjector.Builder<AllChainsFragment> {
    }
  }
}
