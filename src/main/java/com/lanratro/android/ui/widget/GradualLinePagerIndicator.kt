/*
 * A LinePagerIndicator whose line is filled with a horizontal gradient instead of a single colour.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** A tab indicator line painted with a gradient from one colour at its left to another at its right. */
class GradualLinePagerIndicator(context: Context) : LinePagerIndicator(context) {

  private var startColor = 0
  private var endColor = 0

  fun setColors(startColor: Int, endColor: Int) {
    this.startColor = startColor
    this.endColor = endColor
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    // Rebuilt on every scroll after super has moved lineRect, so the gradient always spans the
    // line's current ends. Colours stay 0 until setColors, which takes effect only at the next
    // scroll.
    paint.shader = LinearGradient(
        lineRect.left, 0f, lineRect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP
    )
  }
}
