/*
 * Declares the AndroidInjector type for SettingsActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.SettingsActivity;

import dagger.android.AndroidInjector;

public abstract class SettingsActivityModule {

  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    abstract class SettingsActivitySubcomponentBuilder extends AndroidInjector.Builder<SettingsActivity> {
    }
  }
}
