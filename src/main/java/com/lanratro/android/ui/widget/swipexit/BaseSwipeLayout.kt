/*
 * The gesture runs through two touch hooks that share downX, downY and dragging.
 * onInterceptTouchEvent records the down point and, on a move, decides whether to take the gesture
 * from the children. Once dragging is true, onTouchEvent shifts every child by translationY, and
 * on release it either calls the listener or snaps back. After the listener is called the children
 * keep their offset; only a short release or a cancel returns them to 0.
 */
package com.lanratro.android.ui.widget.swipexit

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A page that closes when it is dragged down: with [swipeEdge] 1 a downward drag, which no view
 * under the finger can scroll, moves the content down; let go past a quarter of the height it
 * tells [OnFinishScrollListener], otherwise the content goes back. With [swipeEdge] 0 the page
 * does not close by swiping.
 */
class BaseSwipeLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  interface OnFinishScrollListener {
    fun onFinishScroll()
  }

  /**
   * Only 1 turns swiping on. Any other value makes both touch hooks let events pass and consume
   * nothing.
   */
  var swipeEdge: Int = 1

  /**
   * The distance in pixels, scaled for the device, that a finger must move before a drag counts.
   */
  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private var listener: OnFinishScrollListener? = null
  private var downX = 0f
  private var downY = 0f
  private var dragging = false

  fun setOnFinishScroll(listener: OnFinishScrollListener) {
    this.listener = listener
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (swipeEdge != 1) return false
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = ev.x
        downY = ev.y
        dragging = false
      }
      MotionEvent.ACTION_MOVE -> {
        val dy = ev.y - downY
        val dx = ev.x - downX
        // All three tests must hold. For example, with slop 24, a move of dy 30 and dx 10 over a
        // list at its top starts the drag, while the same move over a list scrolled part way
        // leaves the list to scroll.
        if (dy > touchSlop && dy > Math.abs(dx) && !canScrollUpAt(this, ev.x.toInt(), ev.y.toInt())) {
          dragging = true
        }
      }
    }
    // Once this returns true the rest of the gesture comes here, and the children receive a
    // cancel.
    return dragging
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // A gesture this layout took from its down event never passes through the intercept, so the
    // same check starts the drag here.
    if (!dragging && event.actionMasked == MotionEvent.ACTION_MOVE) onInterceptTouchEvent(event)
    // Claiming the down when swiping is on keeps later moves arriving here when no child took the
    // gesture.
    if (!dragging) return swipeEdge == 1 && event.actionMasked == MotionEvent.ACTION_DOWN
    // Clamped at 0, so moving back above the down point never shifts the content upward.
    val offset = Math.max(0f, event.y - downY)
    when (event.actionMasked) {
      MotionEvent.ACTION_MOVE -> contentOffset(offset)
      MotionEvent.ACTION_UP -> {
        dragging = false
        // For example, on a 2000 px tall layout a release 600 px down calls the listener, while a
        // release 400 px down springs back.
        if (offset > height / 4f) {
          listener?.onFinishScroll()
        } else {
          contentOffset(0f)
        }
      }
      MotionEvent.ACTION_CANCEL -> {
        dragging = false
        contentOffset(0f)
      }
    }
    return true
  }

  private fun contentOffset(offset: Float) {
    for (i in 0 until childCount) {
      getChildAt(i).translationY = offset
    }
  }

  /** Whether a shown view under the point (in [parent]'s coordinates) can still scroll up. */
  private fun canScrollUpAt(parent: ViewGroup, x: Int, y: Int): Boolean {
    val rect = Rect()
    // Walks from the last child, the one drawn on top, so the view actually under the finger is
    // checked first.
    for (i in parent.childCount - 1 downTo 0) {
      val child = parent.getChildAt(i)
      if (child.visibility != View.VISIBLE) continue
      child.getHitRect(rect)
      if (!rect.contains(x, y)) continue
      if (child.canScrollVertically(-1)) return true
      // Maps the point into the child's own coordinates by subtracting its left and top and adding
      // its scroll, then looks deeper.
      if (child is ViewGroup && canScrollUpAt(child, x - child.left + child.scrollX, y - child.top + child.scrollY)) {
        return true
      }
    }
    return false
  }
}
