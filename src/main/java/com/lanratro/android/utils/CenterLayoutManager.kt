/*
 * Only smooth scrolling changes. smoothScrollToPosition starts a CenterSmoothScroller aimed at the
 * position, and its calculateDtToFit replaces the usual snap to the start or end. Jumps made with
 * scrollToPosition behave as in LinearLayoutManager.
 */
package com.lanratro.android.utils

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView

/** A linear layout whose smooth scroll brings the item to the middle of the list. */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context) {
  override fun smoothScrollToPosition(
    recyclerView: RecyclerView, state: RecyclerView.State?, position: Int
  ) {
    val scroller = CenterSmoothScroller(recyclerView.context)
    scroller.targetPosition = position
    startSmoothScroll(scroller)
  }

  private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /** The distance that puts the item's centre on the list's centre. */
    override fun calculateDtToFit(
      viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
    ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
  }
}
