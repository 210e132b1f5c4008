/*
 * Declares the AndroidInjector type for SubGoodListFragment, with a nested builder that extends
 * AndroidInjector.Builder for that fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.channel.SubGoodListFragment;

import dagger.android.AndroidInjector;

public abstract class SubGoodListFragmentModule {

  public interface SubGoodListFragmentSubcomponent extends AndroidInjector<SubGoodListFragment> {
    abstract class SubGoodListFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubGoodListFragment> {
    }
  }
}
