/*
 * Builds one ImageView per page in setViewPager, taking each icon from the pager's
 * IconPagerAdapter. It keeps one page-change listener that marks the icon of the selected page as
 * selected. Replacing the pager moves that listener and rebuilds the icons.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A row of icons, one for each page of a ViewPager whose adapter is an [IconPagerAdapter]; the
 * icon of the current page is selected.
 */
class IconPageIndicator @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

  private var viewPager: ViewPager? = null

  private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
      select(position)
    }
  }

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
  }

  fun setViewPager(pager: ViewPager) {
    // A pager without an adapter throws here, and one whose adapter is not an IconPagerAdapter
    // fails at the cast.
    val adapter = pager.adapter ?: throw IllegalStateException("ViewPager does not have adapter instance.")
    val iconAdapter = adapter as IconPagerAdapter
    // Detaching from the previous pager stops it from still driving the selection.
    viewPager?.removeOnPageChangeListener(pageChangeListener)
    viewPager = pager
    pager.addOnPageChangeListener(pageChangeListener)
    removeAllViews()
    // 3dp on each side of every icon, e.g. 6 px at density 2. The page count is read once, so
    // icons are not added if pages change later.
    val margin = (3 * resources.displayMetrics.density).toInt()
    for (index in 0 until adapter.count) {
      val icon = ImageView(context)
      icon.setImageResource(iconAdapter.getIconResId(index))
      addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        setMargins(margin, 0, margin, 0)
      })
    }
    // The listener fires only on later changes, so the starting page is marked here.
    select(pager.currentItem)
  }

  private fun select(position: Int) {
    for (index in 0 until childCount) {
      // Exactly one icon ends up selected; a position outside the icons leaves none selected.
      getChildAt(index).isSelected = index == position
    }
  }
}
