/*
 * Sets the activity's presenter field. This has to happen before the activity's onCreate, which
 * uses the field.
 */
package com.lanratro.android.ui.address;

public final class AddressListActivityInjector {

	public static void injectPresenter(AddressListActivity activity, AddressListPresenter addressListPresenter) {
		activity.addressListPresenter = addressListPresenter;
	}

}
