/*
 * Fires paged loading from a RecyclerView. On each real scroll with a LinearLayoutManager, it
 * checks whether the last visible row is near the end. If the item count has changed since the
 * last request, it advances the page counter and calls onLoadMore. Call resetState when the list
 * is reloaded, so the next request is page 1 again.
 */
package com.lanratro.android.ui.widget.scroll

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class EndlessScrollListener2 : RecyclerView.OnScrollListener() {
  private val visibleThreshold = 3
  private var currentPage = 0
  private var previousTotal = 0

  fun resetState() {
    this.currentPage = 0
    this.previousTotal = 0
  }

  override fun onScrolled(
    recyclerView: RecyclerView,
    dx: Int,
    dy: Int
  ) {
    if (dx != 0 || dy != 0) {
      val totalItemCount = recyclerView!!.adapter!!.itemCount
      val layoutManager = recyclerView.layoutManager

      if (layoutManager is LinearLayoutManager) {
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Near the end means within visibleThreshold rows of the last index: with 20 items,
        // position 16 triggers (16 + 3 >= 19) but 15 does not.
        if (totalItemCount != 0 && lastVisibleItemPosition + visibleThreshold >= totalItemCount - 1) {
          // End has been reached
          if (totalItemCount != previousTotal) {
            currentPage++
            onLoadMore(currentPage)
            // Remembering the count blocks repeat calls until the adapter grows; a load that adds
            // nothing stops further requests.
            previousTotal = totalItemCount
          }
        }
      }
    }
  }

  override fun onScrollStateChanged(
    recyclerView: RecyclerView,
    newState: Int
  ) {
  }

  abstract fun onLoadMore(page: Int)
}
