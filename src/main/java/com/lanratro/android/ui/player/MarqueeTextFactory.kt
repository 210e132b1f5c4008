/*
 * Turns each string into a white, 12sp TextView kept to one vertically centred line, cut with an
 * ellipsis at the end when it does not fit.
 */
package com.lanratro.android.ui.player

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import com.lanratro.android.ui.widget.ItemViewFactory

/** One line of text for each string, for a [com.lanratro.android.ui.widget.MarqueeView]. */
class MarqueeTextFactory(context: Context) : ItemViewFactory<TextView, String>(context) {

  override fun createView(data: String): TextView = TextView(context).apply {
    text = data
    textSize = 12f
    setTextColor(Color.WHITE)
    setSingleLine()
    ellipsize = TextUtils.TruncateAt.END
    gravity = Gravity.CENTER_VERTICAL
  }
}
