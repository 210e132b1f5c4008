/*
 * Declares the AndroidInjector type for AddressListActivity, with a nested builder that extends
 * AndroidInjector.Builder for that same activity.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.address.AddressListActivity;

import dagger.android.AndroidInjector;

public abstract class AddressListActivityModule {

  public interface AddressListActivitySubcomponent extends AndroidInjector<AddressListActivity> {
    abstract class AddressListActivitySubcomponentBuilder extends
            AndroidInjector.Builder<AddressListActivity> {
    }
  }
}
