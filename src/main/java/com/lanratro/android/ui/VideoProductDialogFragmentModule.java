/*
 * Declares the AndroidInjector type for VideoProductDialogFragment, with a nested builder that
 * extends AndroidInjector.Builder for that same dialog fragment.
 */
package com.lanratro.android.ui;

import com.lanratro.android.ui.player.dialog.VideoProductDialogFragment;

import dagger.android.AndroidInjector;

public abstract class VideoProductDialogFragmentModule {

  public interface VideoProductDialogFragmentSubcomponent extends AndroidInjector<VideoProductDialogFragment> {
    abstract class VideoProductDialogFragmentSubcomponentBuilder extends
            AndroidInjector.Builder<VideoProductDialogFragment> {
    }
  }
}
