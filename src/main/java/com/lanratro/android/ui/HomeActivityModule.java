/*
 * Declares the AndroidInjector type for HomeActivity, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.home.HomeActivity;

import dagger.android.AndroidInjector;

public abstract class HomeActivityModule {

  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    abstract class HomeActivitySubcomponentBuilder extends AndroidInjector.Builder<HomeActivity> {
    }
  }
}
