/*
 * Image loading, count formatting, wifi checks, status-bar padding and click binding sit behind
 * one object. Each member forwards to a top-level helper or extension, except the Glide loader and
 * the padding, which do their own work. No state is kept, so calls can come in any order.
 */
package com.lanratro.android.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView

/** The image, count, network and click helpers the later screens call through one name. */
object ImageUtils {
  /** Into a drawee at about width x height pixels, as [ImageLoader] loads it. */
  fun loadImage(view: SimpleDraweeView, url: String?, width: Int, height: Int) =
      ImageLoader.loadImage(view, url, width, height)

  /** Into a plain image view through Glide, cropped to a circle when [circle] is set. */
  fun loadImage(context: Context, url: String?, view: ImageView, circle: Boolean) {
    val request = Glide.with(context).load(url)
    if (circle) {
      request.apply(RequestOptions.circleCropTransform())
    }
    request.into(view)
  }

  /**
   * The package is named in full so the call reaches the top-level formatCount and not this member
   * of the same name, which would then call itself without end.
   */
  fun formatCount(count: Number?): String = com.lanratro.android.utils.formatCount(count)

  fun isWifi(context: Context): Boolean = isWifiConnected(context)

  /** Moves the view's content below the status bar that it is drawn under. */
  fun applyStatusBarPadding(activity: Activity, view: View) {
    // The bar height is added to the current top padding, so calling this twice on one view adds
    // it twice; e.g. 8 px padding and a 72 px bar give 80 px.
    view.setPadding(view.paddingLeft, view.paddingTop + activity.getStatusBarHeight(),
        view.paddingRight, view.paddingBottom)
  }

  /**
   * These three names bind the same way, and each replaces any click listener the view had before.
   */
  fun onClick(view: View, action: () -> Unit) = view.onClick(action)

  fun setOnClick(view: View, action: () -> Unit) = view.onClick(action)

  fun setClickListener(view: View, action: () -> Unit) = view.onClick(action)
}
