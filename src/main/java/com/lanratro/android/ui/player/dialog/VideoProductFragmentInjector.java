/*
 * Each static method writes one of a VideoProductFragment's three fields (account manager, API
 * service, AlibcManager) directly, so those fields must be visible to this package.
 */
package com.lanratro.android.ui.player.dialog;

import com.lanratro.android.alibc.AlibcManager;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;

/**
 * Sets the injected fields of a VideoProductFragment one by one.
 */
public final class VideoProductFragmentInjector {
  /**
   * Holds only static methods; no instance is made.
   */
  private VideoProductFragmentInjector() {
  }

  public static void injectAccountManager(VideoProductFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiService(VideoProductFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectAlibcManager(VideoProductFragment instance, AlibcManager alibcManager) {
    instance.alibcManager = alibcManager;
  }
}
