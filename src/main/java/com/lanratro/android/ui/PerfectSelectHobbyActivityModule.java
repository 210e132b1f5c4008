/*
 * PerfectSelectHobbyActivitySubcomponent is an AndroidInjector typed to
 * PerfectSelectHobbyActivity. Create on its nested AndroidInjector.Builder seeds one activity
 * instance, then builds the subcomponent that injects it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.perfectinfo.PerfectSelectHobbyActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into PerfectSelectHobbyActivity.
 */
public abstract class PerfectSelectHobbyActivityModule {

  public interface PerfectSelectHobbyActivitySubcomponent extends AndroidInjector<PerfectSelectHobbyActivity> {
    abstract class PerfectSelectHobbyActivitySubcomponentBuilder extends AndroidInjector.Builder<PerfectSelectHobbyActivity> {
    }
  }
}
