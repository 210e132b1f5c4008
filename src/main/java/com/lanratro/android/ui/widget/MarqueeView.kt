/*
 * A ViewFlipper preset with a 3000 ms flip interval and 500 ms slide-up animations.
 * setMarqueeFactory swaps in a factory's views, and startFlipping refuses to run with fewer than
 * two.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper

/**
 * Shows the views of an [ItemViewFactory] one after the other, each sliding up into place and
 * staying for three seconds.
 */
class MarqueeView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : ViewFlipper(context, attributeSet) {

  init {
    setFlipInterval(3000)
    // The new view enters from one of its own heights below; the old one leaves by one height
    // upwards.
    inAnimation = slide(1f, 0f)
    outAnimation = slide(0f, -1f)
  }

  /** Replaces the shown views with the factory's views. */
  fun setMarqueeFactory(factory: ItemViewFactory<*, *>) {
    // Flipping is stopped and not restarted here, so callers call startFlipping after setting a
    // factory.
    stopFlipping()
    // Old children go first, so the same factory's views, still children here, can be added again
    // without failing on a view that already has a parent.
    removeAllViews()
    factory.getViews().forEach { addView(it) }
  }

  /** A single view stays put; only two or more take turns. */
  override fun startFlipping() {
    if (childCount > 1) {
      super.startFlipping()
    }
  }

  private fun slide(fromY: Float, toY: Float): Animation =
      TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
          Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
      ).apply { duration = 500 }
}
