package com.ishumei.smantifraud;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Shumei anti-fraud SDK (not served): the device id is a random id made on the
 * first call and kept in the app's preferences, so it stays the same for the install. (The app
 * never hands this SDK a context, so it takes the running application.)
 */
public final class SmAntiFraud {
  private static final String PREFS = "smantifraud";
  private static final String KEY_DEVICE_ID = "device_id";

  private SmAntiFraud() {
  }

  public static synchronized String getDeviceId() {
    SharedPreferences prefs = application().getSharedPreferences(PREFS, 0);
    String deviceId = prefs.getString(KEY_DEVICE_ID, null);
    if (deviceId == null) {
      deviceId = UUID.randomUUID().toString();
      prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
    return deviceId;
  }

  private static Application application() {
    try {
      return (Application) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no running application", e);
    }
  }
}
