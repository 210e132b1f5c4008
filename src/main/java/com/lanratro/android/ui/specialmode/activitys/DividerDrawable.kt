/*
 * A ColorDrawable whose intrinsic width is minus 15 dp in pixels, so as a divider it pulls
 * neighbouring views closer.
 */
package com.lanratro.android.ui.specialmode.activitys

import android.content.Context
import android.graphics.drawable.ColorDrawable
import com.luck.picture.lib.tools.ScreenUtils

class DividerDrawable(private val context: Context) : ColorDrawable() {

  override fun getIntrinsicWidth(): Int {
    return ScreenUtils.dip2px(context, -15f)
  }
}
