/*
 * Top-level click, unit, image, network, user and count helpers. Most forward to extensions or
 * ImageLoader, while dpToPx, getUserId and formatCount compute their own results.
 */
package com.lanratro.android.utils

import android.content.Context
import android.graphics.Point
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.lanratro.android.di.AppComponent
import java.util.Locale

// Top-level forms of the view, unit, image and toast helpers the later screens call; each one
// delegates to the current helper of the same job.

/** Runs [action] on each click of the view. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * setOnClick is a second name for onClick, and each call replaces the view's previous listener.
 */
fun View.setOnClick(action: () -> Unit) = onClick(action)

/** [dp] density-independent pixels in pixels, truncated as [Context.dpToPx] does. */
fun dpToPx(context: Context, dp: Float): Int =
    (dp * context.resources.displayMetrics.density).toInt()

/**
 * The Float form above truncates, so 1.5 dp at density 3.0 gives 4 px (4.5 cut down); this Int
 * form goes through Context.dpToPx.
 */
fun dpToPxInt(context: Context, dp: Int): Int = context.dpToPx(dp)

fun getScreenSize(context: Context): Point = context.getScreenSize()

fun showToast(context: Context, message: String?) = context.showToast(message)

/** The image at the size it comes in; no url clears the view. */
fun loadImage(view: SimpleDraweeView, url: String?) = ImageLoader.loadImage(view, url, 0, 0)

fun loadResizedImage(view: SimpleDraweeView, url: String?, width: Int, height: Int) =
    ImageLoader.loadImage(view, url, width, height)

fun SimpleDraweeView.loadImage(url: String?, width: Int, height: Int) =
    ImageLoader.loadImage(this, url, width, height)

/** Full covers only on wifi; elsewhere lists show the resized thumbnail. */
fun shouldLoadCover(context: Context): Boolean = isWifiConnected(context)

/** The logged-in user's id as text, or null when nobody is logged in. */
fun getUserId(context: Context): String? =
    AppComponent.from(context).userStore().account()?.userId?.toString()

/** A count as shown under a video: 9999 as it is, 12345 as "1.2万"; no count is 0. */
fun formatCount(count: Number?): String {
  // Any Number is taken through toLong, so 12345.9 counts as 12345.
  val value = count?.toLong() ?: 0L
  // At 10000 and above, the value is divided and the format rounds it to one decimal, so 99999
  // gives "10.0万" and not "9.9万".
  return if (value < 10000) value.toString()
  else String.format(Locale.CHINA, "%.1f万", value / 10000.0)
}

fun formatNumber(count: Number?): String = formatCount(count)
