/*
 * Declares the AndroidInjector type for EditAddressActivity, with a nested builder that extends
 * AndroidInjector.Builder for that same activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.address.EditAddressActivity;

import dagger.android.AndroidInjector;

public abstract class EditAddressActivityModule {

  public interface EditAddressActivitySubcomponent extends AndroidInjector<EditAddressActivity> {
    abstract class EditAddressActivitySubcomponentBuilder extends
            AndroidInjector.Builder<EditAddressActivity> {
    }
  }
}
