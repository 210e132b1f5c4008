/*
 * Declares the AndroidInjector type for H5Activity, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.web.H5Activity;

import dagger.android.AndroidInjector;

public abstract class H5ActivityModule {

  public interface H5ActivitySubcomponent extends AndroidInjector<H5Activity> {
    abstract class H5ActivitySubcomponentBuilder extends AndroidInjector.Builder<H5Activity> {
    }
  }
}
