/*
 * PrefectNormalInfoFragmentSubcomponent is an AndroidInjector typed to PrefectNormalInfoFragment.
 * Create on its nested AndroidInjector.Builder seeds one fragment instance, then builds the
 * subcomponent that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.perfectinfo.PrefectNormalInfoFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into PrefectNormalInfoFragment.
 */
public abstract class PrefectNormalInfoFragmentModule {

  public interface PrefectNormalInfoFragmentSubcomponent extends AndroidInjector<PrefectNormalInfoFragment> {
    abstract class PrefectNormalInfoFragmentSubcomponentBuilder extends AndroidInjector.Builder<PrefectNormalInfoFragment> {
    }
  }
}
