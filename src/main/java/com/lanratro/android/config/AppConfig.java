package com.lanratro.android.config;

import com.lanratro.android.commons.storage.StorageManager;

/**
 * The app's switches, kept in storage.
 */
public class AppConfig {
  private static final String WIFI_TIP_DISMISSED = "wifi_tip_dismissed";

  private final StorageManager storage;

  public AppConfig(StorageManager storage) {
    this.storage = storage;
  }

  /** Whether the tip before playing on mobile data was turned off. */
  public boolean isWifiTipDismissed() {
    return storage.preferences().getBoolean(WIFI_TIP_DISMISSED, false);
  }

  /** Turns the tip before playing on mobile data off (true) or back on (false). */
  public void setWifiTipDismissed(boolean dismissed) {
    storage.preferences().edit().putBoolean(WIFI_TIP_DISMISSED, dismissed).apply();
  }
}
