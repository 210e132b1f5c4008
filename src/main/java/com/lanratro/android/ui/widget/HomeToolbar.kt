/*
 * Once the toolbar's XML content is inflated, adds a TextView from layout_home_toolbar that fills
 * the toolbar, anchored at the start edge with equal top and bottom margins.
 */
package com.lanratro.android.ui.widget

import android.content.Context
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.lanratro.android.R
import com.lanratro.android.utils.ToastUtils

class HomeToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {

  override fun onFinishInflate() {
    super.onFinishInflate()
    val tv = LayoutInflater.from(context).inflate(R.layout.layout_home_toolbar, this, false) as TextView
    val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    lp.topMargin = ToastUtils.dpToPx(context, 8)
    // The bottom margin copies the top one, so both use the dpToPx result for 8.
    lp.bottomMargin = lp.topMargin
    lp.gravity = Gravity.START or Gravity.FILL_VERTICAL
    tv.layoutParams = lp
    addView(tv, lp)
  }
}
