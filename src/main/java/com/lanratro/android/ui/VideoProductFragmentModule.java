package com.lanratro.android.ui;

import com.lanratro.android.ui.player.dialog.VideoProductFragment;

import dagger.android.AndroidInjector;

/**
 * Holds the Dagger Android subcomponent through which VideoProductFragment receives its injected members.
 */
public abstract class VideoProductFragmentModule {

  /**
   * VideoProductFragmentSubcomponent is an AndroidInjector typed to VideoProductFragment. Its
   * nested AndroidInjector.Builder seeds one fragment instance through create, then builds the
   * subcomponent that injects it.
   */
  public interface VideoProductFragmentSubcomponent extends AndroidInjector<VideoProductFragment> {
    abstract class VideoProductFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<VideoProductFragment> {
    }
  }
}
