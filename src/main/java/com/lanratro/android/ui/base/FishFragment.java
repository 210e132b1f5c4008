/*
 * Fragment base class that runs dependency injection in onAttach and exposes childFragmentInjector
 * so that child fragments can be injected from it.
 */
package com.lanratro.android.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * 所有 Fragment 的基类，在 attach 时完成依赖注入 .
 */
public abstract class FishFragment extends Fragment implements HasSupportFragmentInjector {


  /**
   * Filled in by FishFragmentInjector or FishFragmentInjectorSetter; supportFragmentInjector
   * returns null until then.
   */
  public DispatchingAndroidInjector<Fragment> childFragmentInjector;

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so the injected fields are ready for the rest of the
    // lifecycle.
    com.lanratro.android.FragmentInjector.inject(this);
    super.onAttach(context);
  }

  @Override public AndroidInjector<Fragment> supportFragmentInjector() {
    return childFragmentInjector;
  }
}
