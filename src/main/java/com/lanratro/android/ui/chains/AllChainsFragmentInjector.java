/*
 * One static call assigns all five dependencies to an AllChainsFragment's accessible fields. Each
 * value is stored exactly as given, null included, and overwrites whatever was there before.
 */
package com.lanratro.android.ui.chains;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.spider.Spider;
import com.lanratro.android.utils.ShareHelper;

/**
 * Sets the injected fields of an AllChainsFragment one by one.
 */
public final class AllChainsFragmentInjector {
  public static void inject(AllChainsFragment instance, ApiService apiService, ShareHelper shareHelper,
      AccountManager accountManager, AppConfig appConfig, Spider spider) {
    instance.apiService = apiService;
    instance.shareHelper = shareHelper;
    instance.accountManager = accountManager;
    instance.appConfig = appConfig;
    instance.spider = spider;
  }
}
