/*
 * Sets the apiService and accountManager fields of a ShowChestActivity directly, one static method
 * per field, so those fields must be visible to this package.
 */
package com.lanratro.android.ui.player;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

/** Assigns ShowChestActivity's two injected fields from outside the class. */
public final class ShowChestActivityInjector {
  public static void injectApiService(ShowChestActivity instance, ApiService apiService1) {
    instance.apiService = apiService1;
  }

  public static void injectAccountManager(ShowChestActivity instance,
      AccountManager accountManager1) {
    instance.accountManager = accountManager1;
  }
}
