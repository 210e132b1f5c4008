/*
 * Application subclass for the Robolectric host that prepares native loading and permissions
 * before the app's own start-up runs.
 */
package com.lanratro.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.facebook.soloader.SoLoader;

/**
 * The app's application as Robolectric hosts it: Fresco's native loader has no native libraries
 * here, and the phone-state permission the device id reads counts as granted, as on a phone whose
 * user allowed it.
 */
public class TestDuckApplication extends DuckApplication {
  @Override
  public void onCreate() {
    // Both calls come before super.onCreate(), so the base start-up already sees test mode and the
    // granted permission.
    SoLoader.setInTestMode();
    shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    super.onCreate();
  }
}
