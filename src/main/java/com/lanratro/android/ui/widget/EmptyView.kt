/*
 * A text view for a list's empty state; setTitle only replaces the shown text.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** The empty state of a list: a line saying there is nothing to show, set by [setTitle]. */
class EmptyView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null
) : AppCompatTextView(context, attributeSet) {

  fun setTitle(title: String) {
    text = title
  }
}
