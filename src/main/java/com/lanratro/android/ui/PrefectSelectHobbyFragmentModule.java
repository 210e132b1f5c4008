/*
 * PrefectSelectHobbyFragmentSubcomponent is an AndroidInjector typed to
 * PrefectSelectHobbyFragment. Create on its nested AndroidInjector.Builder seeds one fragment
 * instance, then builds the subcomponent that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.perfectinfo.PrefectSelectHobbyFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into PrefectSelectHobbyFragment.
 */
public abstract class PrefectSelectHobbyFragmentModule {

  public interface PrefectSelectHobbyFragmentSubcomponent extends AndroidInjector<PrefectSelectHobbyFragment> {
    abstract class PrefectSelectHobbyFragmentSubcomponentBuilder extends AndroidInjector.Builder<PrefectSelectHobbyFragment> {
    }
  }
}
