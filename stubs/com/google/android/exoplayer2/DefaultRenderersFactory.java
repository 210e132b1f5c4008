package com.google.android.exoplayer2;

import android.content.Context;

/**
 * Stand-in for ExoPlayer 2.9 (not served): keeps the context it is given.
 */
public class DefaultRenderersFactory implements RenderersFactory {
  private final Context context;

  /**
   * Builds no renderers, unlike ExoPlayer.
   */
  public DefaultRenderersFactory(Context context) {
    this.context = context;
  }
}
