/*
 * Groups five sibling subcomponents, two for activities and three for fragments, each an
 * AndroidInjector typed to a single class. Each has its own nested builder, so each screen's
 * subcomponent is built on its own from the instance it is given.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.specialmode.activitys.SecondHomeActivity;
import com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity;
import com.lanratro.android.ui.specialmode.fragments.PlayVideoFragmentDemo;
import com.lanratro.android.ui.specialmode.fragments.SpecialChainStoryFragment;
import com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponents through which the special-mode screens receive their
 * injected members.
 */
public abstract class SpecialModule {

  public interface SecondHomeActivitySubcomponent extends AndroidInjector<SecondHomeActivity> {
    /**
     * Create on this builder seeds the SecondHomeActivity instance, then builds its subcomponent;
     * the four builders below follow the same pattern with their own types.
     */
    abstract class SecondHomeActivitySubcomponentBuilder extends AndroidInjector.Builder<SecondHomeActivity> {
    }
  }

  public interface SecondVideoPlayActivitySubcomponent extends AndroidInjector<SecondVideoPlayActivity> {
    abstract class SecondVideoPlayActivitySubcomponentBuilder extends AndroidInjector.Builder<SecondVideoPlayActivity> {
    }
  }

  public interface SpecialVideoPlayFragmentSubcomponent extends AndroidInjector<SpecialVideoPlayFragment> {
    abstract class SpecialVideoPlayFragmentSubcomponentBuilder extends AndroidInjector.Builder<SpecialVideoPlayFragment> {
    }
  }

  /**
   * Sits beside SpecialVideoPlayFragment with a separate subcomponent, so the two fragment types
   * are injected independently.
   */
  public interface PlayVideoFragmentDemoSubcomponent extends AndroidInjector<PlayVideoFragmentDemo> {
    abstract class PlayVideoFragmentDemoSubcomponentBuilder extends AndroidInjector.Builder<PlayVideoFragmentDemo> {
    }
  }

  public interface SpecialChainStoryFragmentSubcomponent extends AndroidInjector<SpecialChainStoryFragment> {
    abstract class SpecialChainStoryFragmentSubcomponentBuilder extends AndroidInjector.Builder<SpecialChainStoryFragment> {
    }
  }
}
