/*
 * A static setter that writes the caller's four instances straight into the fragment's fields,
 * which therefore have to be visible within this package. Nothing is checked: a null argument is
 * stored as null.
 */
package com.lanratro.android.ui.explore.fragments;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.spider.Spider;

/**
 * Sets the explore page's fields; all four are read when its views are set up.
 */
public final class ExploreFragmentInjector {
  private ExploreFragmentInjector() {
  }

  public static void inject(ExploreFragment instance, ApiService apiService,
      AccountManager accountManager, Spider spider, AppConfig appConfig) {
    instance.apiService = apiService;
    instance.accountManager = accountManager;
    instance.spider = spider;
    instance.appConfig = appConfig;
  }
}
