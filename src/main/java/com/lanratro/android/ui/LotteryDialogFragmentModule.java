/*
 * Declares the AndroidInjector type for LotteryDialogFragment, with a nested builder that extends
 * AndroidInjector.Builder for that same dialog fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.dialog.LotteryDialogFragment;

import dagger.android.AndroidInjector;

public abstract class LotteryDialogFragmentModule {

  public interface LotteryDialogFragmentSubcomponent extends AndroidInjector<LotteryDialogFragment> {
    abstract class LotteryDialogFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<LotteryDialogFragment> {
    }
  }
}
