package com.lanratro.android.ui;

import com.lanratro.android.ui.account.UserProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent that injects members into UserProfileActivity.
 */
public abstract class UserProfileActivityModule {

  /**
   * UserProfileActivitySubcomponent is an AndroidInjector typed to UserProfileActivity. Create on
   * its nested AndroidInjector.Builder seeds one activity instance and builds the subcomponent
   * that injects it.
   */
  public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {
    abstract class UserProfileActivitySubcomponentBuilder extends AndroidInjector.Builder<UserProfileActivity> {
    }
  }
}
