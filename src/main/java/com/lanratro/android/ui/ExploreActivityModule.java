/*
 * ExploreActivitySubcomponent is an AndroidInjector typed to ExploreActivity. Its nested builder's
 * create seeds the activity instance and builds the subcomponent.
 */
package com.lanratro.android.ui;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which ExploreActivity gets its fragment injector.
 */
public abstract class ExploreActivityModule {

  public interface ExploreActivitySubcomponent extends AndroidInjector<ExploreActivity> {
    abstract class ExploreActivitySubcomponentBuilder extends AndroidInjector.Builder<ExploreActivity> {
    }
  }
}
