/*
 * HomeProfileFragmentSubcomponent is an AndroidInjector typed to HomeProfileFragment. Create on
 * the nested builder seeds one fragment instance and builds the subcomponent that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.home.HomeProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into HomeProfileFragment.
 */
public abstract class HomeProfileFragmentModule {

  public interface HomeProfileFragmentSubcomponent extends AndroidInjector<HomeProfileFragment> {
    abstract class HomeProfileFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeProfileFragment> {
    }
  }
}
