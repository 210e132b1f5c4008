/*
 * RecyclerView calls getItemOffsets for each child. The three setters only flip flags read there,
 * so a change shows after invalidateItemDecorations or the next layout pass. Span count and index
 * come from Grid or Staggered layout params. Any other layout manager is treated as a single
 * column with index 0.
 */
package com.lanratro.android.utils

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View

/**
 * [space] pixels between the cells of a grid or staggered grid: between columns always, at the
 * outer left and right with [setIncludeEdge], above the first row with [setFirstRowTop] and below
 * the last row with [setLastRowBottom]. A full-span cell takes only the edge space.
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
  private var includeEdge = false
  private var firstRowTop = false
  private var lastRowBottom = false

  fun setIncludeEdge(includeEdge: Boolean) {
    this.includeEdge = includeEdge
  }

  fun setFirstRowTop(firstRowTop: Boolean) {
    this.firstRowTop = firstRowTop
  }

  fun setLastRowBottom(lastRowBottom: Boolean) {
    this.lastRowBottom = lastRowBottom
  }

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // A view that has no adapter position, such as one being removed, gets no offsets.
    if (position == RecyclerView.NO_POSITION) return
    val itemCount = state.itemCount
    val layoutManager = parent.layoutManager
    val params = view.layoutParams
    var spanCount = 1
    var spanIndex = 0
    var fullSpan = false
    if (layoutManager is GridLayoutManager && params is GridLayoutManager.LayoutParams) {
      spanCount = layoutManager.spanCount
      spanIndex = params.spanIndex
      fullSpan = params.spanSize == spanCount
    } else if (layoutManager is StaggeredGridLayoutManager &&
        params is StaggeredGridLayoutManager.LayoutParams) {
      spanCount = layoutManager.spanCount
      spanIndex = params.spanIndex
      fullSpan = params.isFullSpan
    }
    if (fullSpan) {
      outRect.left = if (includeEdge) space else 0
      outRect.right = if (includeEdge) space else 0
    } else if (includeEdge) {
      // Column i gets space - i*space/n on the left and (i+1)*space/n on the right. For example,
      // space 30 with 3 columns gives 30/10, 20/20 and 10/30, so every gap and both edges are 30.
      outRect.left = space - spanIndex * space / spanCount
      outRect.right = (spanIndex + 1) * space / spanCount
    } else {
      // The same example gives 0/20, 10/10 and 20/0: gaps of 30 and no outer space.
      outRect.left = spanIndex * space / spanCount
      outRect.right = space - (spanIndex + 1) * space / spanCount
    }
    // Rows are judged from the adapter position. For example, with 9 items in 3 columns, positions
    // 0-2 are the first row and 6-8 the last.
    val firstRow = position < spanCount
    val lastRow = position >= itemCount - spanCount
    // Every row but the first gets space on top, so each gap between rows is space; the first row
    // gets it only with firstRowTop.
    outRect.top = if (!firstRow || firstRowTop) space else 0
    outRect.bottom = if (lastRow && lastRowBottom) space else 0
  }
}
