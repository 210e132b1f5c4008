/*
 * Each tab view of a TabLayout is reshaped so that the selection indicator, which is drawn as wide
 * as its tab view, comes out narrower.
 */
package com.lanratro.android.utils

import android.support.design.widget.TabLayout
import android.view.ViewGroup
import android.widget.LinearLayout

object TabLayoutHelper {
  /**
   * Narrows the selection indicator, which spans its tab view: every tab view gets an equal share
   * of the strip less the given left and right margins.
   */
  fun setUpIndicatorWidth(tabLayout: TabLayout, leftMargin: Int, rightMargin: Int) {
    // The strip holding the tab views is the TabLayout's only child.
    val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
    for (i in 0 until strip.childCount) {
      val tabView = strip.getChildAt(i)
      // Clearing the padding leaves the margins as the only space set around each tab's content.
      tabView.setPadding(0, 0, 0, 0)
      // Width 0 with weight 1 shares what the margins leave equally; e.g. a 1080 px strip with 3
      // tabs and margins of 40 and 40 gives each tab (1080 - 240) / 3 = 280 px.
      val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
      params.leftMargin = leftMargin
      params.rightMargin = rightMargin
      tabView.layoutParams = params
      tabView.invalidate()
    }
  }
}
