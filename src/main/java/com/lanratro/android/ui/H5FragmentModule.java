/*
 * Declares the AndroidInjector type for H5Fragment, with a nested builder that extends
 * AndroidInjector.Builder for it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.web.H5Fragment;

import dagger.android.AndroidInjector;

public abstract class H5FragmentModule {

  public interface H5FragmentSubcomponent extends AndroidInjector<H5Fragment> {
    abstract class H5FragmentSubcomponentBuilder extends AndroidInjector.Builder<H5Fragment> {
    }
  }
}
