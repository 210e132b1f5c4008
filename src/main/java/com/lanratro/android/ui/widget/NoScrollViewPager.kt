/*
 * Turns swiping off for a ViewPager until setScroll(true) is called, since scrollEnabled starts
 * false.
 */
package com.lanratro.android.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class NoScrollViewPager @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : ViewPager(context, attributeSet) {
  private var scrollEnabled: Boolean = false
  /**
   * While disabled, returning false keeps the pager from taking drags from its children.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
      if (scrollEnabled) super.onInterceptTouchEvent(event) else false

  /**
   * While disabled, returning true claims the touch so it does not pass to parents, yet no paging
   * happens.
   */
  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean =
      if (scrollEnabled) super.onTouchEvent(event) else true

  fun setScroll(enabled: Boolean) {
    this.scrollEnabled = enabled
  }
}
