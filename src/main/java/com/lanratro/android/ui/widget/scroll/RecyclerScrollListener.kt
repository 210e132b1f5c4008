/*
 * EndlessScrollListener implements it, and attachTo hands callers this narrower type.
 */
package com.lanratro.android.ui.widget.scroll

/**
 * A paging scroll listener attached to a list; reset() starts its paging over, e.g. after a
 * pull-to-refresh replaced the list.
 */
interface RecyclerScrollListener {
  fun reset()
}
