/*
 * Static setters that write a storage manager, an account manager and an API service into the
 * matching fields of a given HomeActivity, one field per method.
 */
package com.lanratro.android.ui.home;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

public final class HomeActivityInjector {
  public static void injectCommons(HomeActivity instance, StorageManager storageManager) {
        // The storage manager goes into the activity's settings field.
        instance.settings = storageManager;
      }

  public static void injectCache(HomeActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
      }

  public static void injectApiService(HomeActivity instance, ApiService apiService) {
        instance.apiService = apiService;
      }
}
