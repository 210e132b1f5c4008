/*
 * PerfectNickNameFragmentSubcomponent is an AndroidInjector typed to PerfectNickNameFragment. Its
 * nested AndroidInjector.Builder seeds one fragment through create and builds the subcomponent
 * that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.perfectinfo.PerfectNickNameFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into PerfectNickNameFragment.
 */
public abstract class PerfectNickNameFragmentModule {

  public interface PerfectNickNameFragmentSubcomponent extends AndroidInjector<PerfectNickNameFragment> {
    abstract class PerfectNickNameFragmentSubcomponentBuilder extends AndroidInjector.Builder<PerfectNickNameFragment> {
    }
  }
}
