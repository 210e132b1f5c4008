/*
 * Adds a scale to the library's colour transition. super handles the colour, and each override
 * scales the view between MIN_SCALE and 1 in step with the scroll percentage.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A tab title whose colour and size follow the pager's scroll: full size in the selected colour
 * when selected, [MIN_SCALE] of it in the normal colour otherwise.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

  override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    super.onEnter(index, totalCount, enterPercent, leftToRight)
    // Entering grows the title: 0.5 gives 0.75 + 0.25 × 0.5 = 0.875, and 1 gives full size.
    setScale(MIN_SCALE + (1f - MIN_SCALE) * enterPercent)
  }

  override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    super.onLeave(index, totalCount, leavePercent, leftToRight)
    // Leaving mirrors entering: 0.5 gives 0.875, and 1 shrinks the title to 0.75.
    setScale(1f + (MIN_SCALE - 1f) * leavePercent)
  }

  private fun setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
  }

  companion object {
    private const val MIN_SCALE = 0.75f
  }
}
