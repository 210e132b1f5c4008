/*
 * Passes fragment injection straight to Dagger's AndroidSupportInjection.inject, so callers go
 * through this one static method.
 */
package com.lanratro.android;

import android.support.v4.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

/**
 * Injects a fragment through the injector of its activity or, failing that, the application's.
 */
public final class FragmentInjector {
  private FragmentInjector() {
  }

  public static void inject(Fragment fragment) {
    AndroidSupportInjection.inject(fragment);
  }
}
