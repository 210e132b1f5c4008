/*
 * Connects EndlessScrollListener2's page callback to an OnScrollListener and exposes its
 * resetState through the RecyclerScrollListener interface. attachTo registers it on a RecyclerView
 * and returns it typed as that interface, so callers keep only reset().
 */
package com.lanratro.android.ui.widget.scroll

import android.support.v7.widget.RecyclerView

/**
 * Pages a list with the rule of [EndlessScrollListener2]: when the last visible item comes within
 * three of the end, the listener is asked for the next page (1, 2, ...), once for each item count.
 */
class EndlessScrollListener(
  private val listener: OnScrollListener
) : EndlessScrollListener2(), RecyclerScrollListener {

  interface OnScrollListener {
    fun loadPage(page: Int)
  }

  fun attachTo(recyclerView: RecyclerView): RecyclerScrollListener {
    recyclerView.addOnScrollListener(this)
    return this
  }

  override fun onLoadMore(page: Int) {
    listener.loadPage(page)
  }

  override fun reset() {
    resetState()
  }
}
