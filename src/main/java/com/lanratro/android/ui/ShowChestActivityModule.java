/*
 * ShowChestActivitySubcomponent is an AndroidInjector typed to ShowChestActivity. Its nested
 * AndroidInjector.Builder seeds one activity instance through create, then builds the subcomponent
 * whose inject serves it.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.ShowChestActivity;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which ShowChestActivity receives its injected
 * members.
 */
public abstract class ShowChestActivityModule {

  public interface ShowChestActivitySubcomponent extends AndroidInjector<ShowChestActivity> {
    abstract class ShowChestActivitySubcomponentBuilder extends
            AndroidInjector.Builder<ShowChestActivity> {
    }
  }
}
