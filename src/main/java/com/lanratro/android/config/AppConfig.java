/*
 * Reads and writes boolean flags in StorageManager's preferences file, each with a fixed default
 * when its key is absent. Only the wifi tip flag has both a getter and a setter.
 * isMobilePlayEnabled reports that same flag, so dismissing the tip also enables mobile play.
 */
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
    // Reads false when the key was never set, so the tip shows by default.
    return storage.preferences().getBoolean(WIFI_TIP_DISMISSED, false);
  }

  /** Turns the tip before playing on mobile data off (true) or back on (false). */
  public void setWifiTipDismissed(boolean dismissed) {
    storage.preferences().edit().putBoolean(WIFI_TIP_DISMISSED, dismissed).apply();
  }

  // Switches the later screens read. Nothing in the app sets them; each default lets its
  // screen's part show.

  /** Playing on mobile data without the tip: the tip turned off. */
  public boolean isMobilePlayEnabled() {
    return isWifiTipDismissed();
  }

  public boolean isCommentEnabled() {
    // Defaults to true, so comments show unless the key holds false.
    return storage.preferences().getBoolean("comment_enabled", true);
  }

  public boolean isUploadEnabled() {
    return storage.preferences().getBoolean("upload_enabled", true);
  }

  /** The second ("special") home and player instead of the current ones. */
  public boolean isSpecialMode() {
    // Defaults to false, so the current home and player are used.
    return storage.preferences().getBoolean("special_mode", false);
  }

  public boolean isExploreNameHidden() {
    return storage.preferences().getBoolean("explore_name_hidden", false);
  }

  public void setHasNewMessage(boolean hasNewMessage) {
    storage.preferences().edit().putBoolean("has_new_message", hasNewMessage).apply();
  }
}
