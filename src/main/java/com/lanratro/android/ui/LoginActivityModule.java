/*
 * Declares the AndroidInjector type for LoginActivity, with a nested builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {

  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    abstract class LoginActivitySubcomponentBuilder extends AndroidInjector.Builder<LoginActivity> {
    }
  }
}
