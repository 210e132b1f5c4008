/*
 * Declares the AndroidInjector type for EditProfileActivity, with a nested builder that extends
 * AndroidInjector.Builder for that same activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.EditProfileActivity;

import dagger.android.AndroidInjector;

public abstract class EditProfileActivityModule {

  public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {
    abstract class EditProfileActivitySubcomponentBuilder extends
            AndroidInjector.Builder<EditProfileActivity> {
    }
  }
}
