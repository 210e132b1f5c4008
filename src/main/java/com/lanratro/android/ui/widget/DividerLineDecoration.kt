/*
 * Divides list items with a solid line. getItemOffsets reserves height pixels below each item
 * except the last, and onDraw paints the line into that gap, so the two must agree on which item
 * is last.
 */
package com.lanratro.android.ui.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A line [height] pixels high in [color] under every item of a vertical list but the last,
 * starting [leftInset] pixels in from the left.
 */
class DividerLineDecoration(
  private val height: Int,
  color: Int,
  private val leftInset: Int
) : RecyclerView.ItemDecoration() {

  private val paint = Paint().apply { this.color = color }

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // Without this offset the line drawn in onDraw would cover the top of the next item.
    if (!isLast(parent, view, state)) {
      outRect.bottom = height
    }
  }

  override fun onDraw(
    canvas: Canvas,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    // The line spans from the left padding plus leftInset to the right padding, e.g. padding 0,
    // inset 48, width 1080 gives 48 to 1080.
    val left = (parent.paddingLeft + leftInset).toFloat()
    val right = (parent.width - parent.paddingRight).toFloat()
    for (i in 0 until parent.childCount) {
      val child = parent.getChildAt(i)
      if (isLast(parent, child, state)) continue
      val params = child.layoutParams as RecyclerView.LayoutParams
      // bottomMargin and translationY are added so that the line stays under an item while it
      // moves or animates.
      val top = child.bottom + params.bottomMargin + child.translationY
      canvas.drawRect(left, top, right, top + height, paint)
    }
  }

  private fun isLast(parent: RecyclerView, view: View, state: RecyclerView.State): Boolean =
      parent.getChildAdapterPosition(view) == state.itemCount - 1
}
