/*
 * Static setters that write the save, delete and AddressDataBasePresenter instances straight into
 * an EditAddressActivity's fields. They must run before the activity uses those presenters.
 */
package com.lanratro.android.ui.address;

public final class EditAddressActivityInjector {
  public static void injectPresenter(EditAddressActivity instance, SaveAddressPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDelAddressPresenter(EditAddressActivity instance,
      DeleteAddressPresenter delAddressPresenter) {
    instance.delAddressPresenter = delAddressPresenter;
  }

  public static void injectAddressDataBasePresenter(EditAddressActivity instance,
      AddressDataBasePresenter addressDataBasePresenter) {
    instance.addressDataBasePresenter = addressDataBasePresenter;
  }
}
