/*
 * Declares the AndroidInjector type for LotteryResultFragment, with a nested builder that extends
 * AndroidInjector.Builder for that same result fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.dialog.LotteryResultFragment;

import dagger.android.AndroidInjector;

public abstract class LotteryResultFragmentModule {

  public interface LotteryResultFragmentSubcomponent extends AndroidInjector<LotteryResultFragment> {
    abstract class LotteryResultFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<LotteryResultFragment> {
    }
  }
}
