/*
 * Assigns the given injector to a FishFragment's childFragmentInjector field, the same single
 * assignment that FishFragmentInjector makes.
 */
package com.lanratro.android.ui.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FishFragmentInjectorSetter {
  public static void setChildFragmentInjector(FishFragment fishFragment,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    fishFragment.childFragmentInjector = supportFragmentInjector;
  }
}
