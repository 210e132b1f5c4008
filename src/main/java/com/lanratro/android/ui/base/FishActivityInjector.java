/*
 * Static setter that gives a BaseActivity the injector it later returns for its fragments. It only
 * writes the public field, replacing any earlier value.
 */
package com.lanratro.android.ui.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FishActivityInjector {
  /**
   * Sets childFragmentInjector, the value that BaseActivity.supportFragmentInjector returns.
   */
  public static void setChildFragmentInjector(BaseActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.childFragmentInjector = supportFragmentInjector;
  }
}
