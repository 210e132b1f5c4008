/*
 * Starting a verification only writes an info log that names the calling activity's class; no
 * screen is shown and nothing is sent from here.
 */
package com.lanratro.android.utils;

import android.app.Activity;

import timber.log.Timber;

/**
 * Stand-in for the SMS verification SDK (not served): starting a verification shows nothing; it
 * is only logged. The code itself is sent and checked by the backend.
 */
public final class SmsVerification {
  private SmsVerification() {
  }

  public static void start(Activity activity) {
    Timber.i("SMS verification started from %s", activity.getClass().getSimpleName());
  }
}
