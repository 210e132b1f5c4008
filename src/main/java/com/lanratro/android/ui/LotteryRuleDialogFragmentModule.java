/*
 * Declares the AndroidInjector type for LotteryRuleDialogFragment, with a nested builder that
 * extends AndroidInjector.Builder for that same rule dialog fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.dialog.LotteryRuleDialogFragment;

import dagger.android.AndroidInjector;

public abstract class LotteryRuleDialogFragmentModule {

  public interface LotteryRuleDialogFragmentSubcomponent extends AndroidInjector<LotteryRuleDialogFragment> {
    abstract class LotteryRuleDialogFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<LotteryRuleDialogFragment> {
    }
  }
}
