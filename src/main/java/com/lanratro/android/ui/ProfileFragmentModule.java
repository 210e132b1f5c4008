/*
 * Declares the AndroidInjector type for ProfileFragment, with a nested builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.account.ProfileFragment;

import dagger.android.AndroidInjector;

public abstract class ProfileFragmentModule {

  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    abstract class ProfileFragmentSubcomponentBuilder extends AndroidInjector.Builder<ProfileFragment> {
    }
  }
}
