/*
 * Static setters that give a SettingsActivity its five collaborators by direct assignment, one
 * public field per method, each field named after its type. Nothing is checked, so passing null or
 * skipping a call leaves that field null.
 */
package com.lanratro.android.ui.account;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.utils.LogoutHelper;
import com.lanratro.android.utils.ShareHelper;

public final class SettingsInjector {
  public static void injectApiService(SettingsActivity instance, ApiService apiService1) {
    instance.apiService = apiService1;
  }

  public static void injectLogoutHelper(SettingsActivity instance,
      LogoutHelper logoutHelper1) {
    instance.logoutHelper = logoutHelper1;
  }

  public static void injectAppConfig(SettingsActivity instance,
      AppConfig appConfig1) {
    instance.appConfig = appConfig1;
  }

  public static void injectShareHelper(SettingsActivity instance, ShareHelper shareHelper1) {
    instance.shareHelper = shareHelper1;
  }

  public static void injectAccountManager(SettingsActivity instance,
      AccountManager accountManager1) {
    instance.accountManager = accountManager1;
  }
}
