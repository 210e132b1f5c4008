/*
 * Static setters that write each given dependency straight into a field of a FeedListFragment, one
 * field per method. Each only assigns, so it must run before the fragment reads that field. Method
 * names do not always follow the field they set: injectPlayerConfig stores the presenter and
 * injectAppPreferences stores shareHelper.
 */
package com.lanratro.android.ui.player;

import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.utils.ShareHelper;

public final class FeedListFragmentInjector {
  public static void injectAppConfig(FeedListFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAccountManager(FeedListFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiService(FeedListFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPlayerComponents(FeedListFragment instance, PlayerComponents exoPlayerHelper) {
    instance.exoPlayerHelper = exoPlayerHelper;
  }

  public static void injectPlayerConfig(FeedListFragment instance, FeedListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the tracker in the fragment's playerEventManager field.
   */
  public static void injectPlayAwardTracker(FeedListFragment instance, PlayAwardTracker playAwardTracker) {
    instance.playerEventManager = playAwardTracker;
  }

  public static void injectAppPreferences(FeedListFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }
}
