/*
 * Each static method writes the injected fields of one special-mode screen from the objects passed
 * in, so those fields must be visible to this package. The home alone gets an object made here
 * rather than passed in. Its exoPlayerHelper field takes the PlayerComponents, because
 * ExoPlayerHelper is the same type under another name.
 */
package com.lanratro.android.ui.specialmode;

import com.lanratro.android.commons.cache.Storage;
import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.config.AppConfig;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.player.PlayerComponents;
import com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity;
import com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity;
import com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo;
import com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment;

/**
 * Assigns the special-mode screens' injected fields from outside the classes. The home's
 * {@link Storage} is built on the app's StorageManager.
 */
public final class SpecialInjector {
  /**
   * Only static methods; no instance is made.
   */
  private SpecialInjector() {
  }

  public static void injectSecondHome(SecondHomeActivity instance, AccountManager accountManager,
      StorageManager storageManager, PlayerComponents playerComponents, AppConfig appConfig) {
    instance.accountManager = accountManager;
    // Each call builds a new Storage, so two injections of the home give two Storage objects over
    // the same StorageManager.
    instance.storage = new Storage(storageManager);
    instance.exoPlayerHelper = playerComponents;
    instance.appConfig = appConfig;
  }

  public static void injectSecondVideoPlay(SecondVideoPlayActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPlayVideoDemo(PlayVideoFragmentDemo instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectChainStory(SpecialChainStoryFragment instance, AppConfig appConfig,
      AccountManager accountManager, ApiService apiService) {
    instance.appConfig = appConfig;
    instance.accountManager = accountManager;
    instance.apiService = apiService;
  }
}
