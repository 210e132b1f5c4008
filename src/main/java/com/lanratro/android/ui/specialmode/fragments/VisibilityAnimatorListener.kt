/*
 * Sets a view's final visibility when an animation ends, based on the target alpha given at
 * construction, and ignores start, repeat and cancel.
 */
package com.lanratro.android.ui.specialmode.fragments

import android.animation.Animator
import android.view.View

class VisibilityAnimatorListener(
    private val alpha: Float,
    private val view: View
) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator?) {

  }

  override fun onAnimationEnd(animation: Animator?) {
    // Only exactly 1f or 0f is matched, so any other alpha, such as 0.5f, leaves the visibility
    // unchanged.
    if (alpha == 1f) {
      view.visibility = View.VISIBLE
    } else if (alpha == 0f) {
      view.visibility = View.GONE
    }
  }

  override fun onAnimationCancel(animation: Animator?) {
  }

  override fun onAnimationStart(animation: Animator?) {

  }
}
