/*
 * Inflates a fixed item layout into a text view for each award product string and sets that string
 * as the view's text.
 */
package com.lanratro.android.ui.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanratro.android.R
import com.lanratro.android.ui.widget.ItemViewFactory

class AwardProductItemFactory(
  context: Context
) : ItemViewFactory<View, String>(context) {

  private val inflater: LayoutInflater = LayoutInflater.from(context)

  override fun createView(data: String): View {
    // The layout is inflated with no parent, so its root must be a TextView or this cast throws.
    val dataView = inflater.inflate(R.layout.award_product_item_view, null) as TextView
    dataView.text = data
    return dataView
  }
}
