package com.lanratro.android.ui.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FishFragmentInjector {
  /**
   * Despite the parameter name, this sets the field on a BaseActivity.
   */
  public static void setChildFragmentInjector(BaseActivity fishFragment,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    fishFragment.childFragmentInjector = supportFragmentInjector;
  }
}
