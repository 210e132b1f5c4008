/*
 * A single shared time interpolator that returns its input unchanged, so animations using it
 * progress linearly.
 */
package com.lanratro.android.ui.player;

import android.animation.TimeInterpolator;

final class IdentityInterpolator implements TimeInterpolator {
  public static final IdentityInterpolator INSTANCE = new IdentityInterpolator();

  @Override
  public final float getInterpolation(float input) {
    return input;
  }
}
