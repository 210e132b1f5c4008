/*
 * Declares the AndroidInjector type for LandingActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.LandingActivity;

import dagger.android.AndroidInjector;

public abstract class LandingActivityModule {

  public interface LandingActivitySubcomponent extends AndroidInjector<LandingActivity> {
    abstract class LandingActivitySubcomponentBuilder extends AndroidInjector.Builder<LandingActivity> {
    }
  }
}
