/*
 * Builds every item view eagerly in setData through the subclass's createView, ready for a
 * MarqueeView to show.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.view.View

/**
 * Makes one view [V] for each data item [E]; a [MarqueeView] shows the views in turn.
 */
abstract class ItemViewFactory<V : View, E>(protected val context: Context) {

  private val views = ArrayList<V>()

  abstract fun createView(data: E): V

  /** Replaces the views with one new view for each item, in list order. */
  fun setData(data: List<E>) {
    views.clear()
    // views is cleared and refilled in place, so a list obtained earlier from getViews changes
    // with it.
    data.mapTo(views) { createView(it) }
  }

  fun getViews(): List<V> = views
}
