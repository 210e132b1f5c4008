/*
 * Declares the AndroidInjector type for CropImageActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.CropImageActivity;

import dagger.android.AndroidInjector;

public abstract class CropImageActivityModule {

  public interface CropImageActivitySubcomponent extends AndroidInjector<CropImageActivity> {
    abstract class CropImageActivitySubcomponentBuilder extends AndroidInjector.Builder<CropImageActivity> {
    }
  }
}
