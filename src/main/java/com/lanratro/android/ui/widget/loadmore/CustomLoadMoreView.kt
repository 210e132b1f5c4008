/*
 * One LoadMoreView class serves several footer looks. The private constructor takes the layout and
 * the public constructors only choose it, so every variant shares the same three state-view ids
 * and only the inflated layout differs.
 */
package com.lanratro.android.ui.widget.loadmore

import android.support.annotation.LayoutRes
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.lanratro.android.R

/**
 * The footer of the v2 lists: a spinner while the next page loads, a retry line after it failed
 * and an end line when there is no more. `CustomLoadMoreView(true)` is the footer of a dark page
 * (light text); `CustomLoadMoreView("image")` ends the list with a picture instead of the line.
 */
class CustomLoadMoreView private constructor(@LayoutRes private val layout: Int) : LoadMoreView() {

  constructor() : this(R.layout.view_load_more)

  constructor(dark: Boolean) : this(if (dark) R.layout.view_load_more_dark else R.layout.view_load_more)

  /**
   * Any style other than "image" falls back to the light default. For example,
   * CustomLoadMoreView("dark") gives view_load_more, not the dark layout.
   */
  constructor(style: String) :
      this(if (style == "image") R.layout.view_load_more_image else R.layout.view_load_more)

  override fun getLayoutId(): Int = layout

  override fun getLoadingViewId(): Int = R.id.load_more_loading

  override fun getLoadFailViewId(): Int = R.id.load_more_fail

  override fun getLoadEndViewId(): Int = R.id.load_more_end
}
