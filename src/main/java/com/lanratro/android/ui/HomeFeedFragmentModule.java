/*
 * Declares three sibling subcomponents, each an AndroidInjector typed to one fragment class, so
 * the container and each tab are built from their own builder. The module itself only namespaces
 * these types.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.home.HomeFeedFragment;
import com.lanratro.android.ui.home.HomeRecommendFragment;
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponents that inject members into the home tab container
 * (HomeFeedFragment) and its two tabs, HomeRecommendFragment and HomeTimeLineFragment.
 */
public abstract class HomeFeedFragmentModule {

  public interface HomeFeedFragmentSubcomponent extends AndroidInjector<HomeFeedFragment> {
    /**
     * Every nested AndroidInjector.Builder here works the same way: create seeds one fragment
     * instance, then builds the subcomponent that injects it.
     */
    abstract class HomeFeedFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFeedFragment> {
    }
  }

  public interface HomeRecommendFragmentSubcomponent extends AndroidInjector<HomeRecommendFragment> {
    abstract class HomeRecommendFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeRecommendFragment> {
    }
  }

  public interface HomeTimeLineFragmentSubcomponent extends AndroidInjector<HomeTimeLineFragment> {
    abstract class HomeTimeLineFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeTimeLineFragment> {
    }
  }
}
