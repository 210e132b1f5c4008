/*
 * Context and Activity extensions for pixel sizes, keyboard control, toasts and navigation.
 * Navigation goes through Router.from(this): openUrl and openUrlForResult forward to startActivity
 * and startForResult, and dp2px forwards to dpToPx.
 */
package com.lanratro.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.lanratro.android.di.AppComponent
import com.lanratro.android.navigation.router.Router

fun Context.dpToPx(dp: Int): Int {
  val scale = resources.displayMetrics.density
  // Truncates toward zero: 15 dp at density 1.5 gives 22, not 23.
  return (dp.toFloat() * scale).toInt()
}

fun Context.getAppContainer() = AppComponent.from(this)

fun Activity.hideKeyboard() {
  // With no focused view, nothing is hidden.
  if (currentFocus != null) {
    val inputMethodManager = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        currentFocus.windowToken, 0
    )
  }
}

fun Context.showToast(message: String?) {
  // A null message shows nothing. The application context keeps the toast from holding the
  // activity.
  message?.run {
    Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
  }
}

fun Context.startActivity(
    url: String?,
    block: Intent.() -> Unit = {}
) {
  Router.from(this).startActivity(this, url, block = block)
}

fun Context.startForResult(
    url: String?,
    requestCode: Int,
    block: Intent.() -> Unit = {}
) {
  // A result needs an Activity, so other contexts make this call do nothing.
  if (this is Activity) {
    Router.from(this)
        .startActivityForResult(this, url, requestCode, block)
  }
}

fun Context.toggleKeyboard() {
  val inputMethodManager = getSystemService(
      Context.INPUT_METHOD_SERVICE
  ) as InputMethodManager
  // Toggles: shows the keyboard if hidden, hides it if shown.
  inputMethodManager.toggleSoftInput(
      InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS
  )
}

fun Context.getStatusBarHeight(): Int {
  var result = 0
  val resourceId = resources.getIdentifier(
      "status_bar_height",
      "dimen", "android"
  )
  // The framework dimen is looked up by name; if it is absent, the height is 0.
  if (resourceId > 0) {
    result = resources.getDimensionPixelOffset(resourceId)
  }
  return result
}

fun Context.getScreenSize(): Point {
  val display = (getSystemService(Context.WINDOW_SERVICE) as
      WindowManager).defaultDisplay
  val size = Point()
  display.getSize(size)
  return size
}

fun Context.dp2px(dp: Int): Int = dpToPx(dp)

/**
 * The JVM name keeps this from clashing with the extension above, which compiles to the same
 * dp2px(Context, int) signature.
 */
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Int): Int = context.dpToPx(dp)

/** Opens the screen the link resolves to (an ssr:// route or a web page). */
fun Context.openUrl(url: String?, block: Intent.() -> Unit = {}) = startActivity(url, block)

fun Context.openUrl(url: String?, requestCode: Int) = openUrlForResult(url, requestCode)

fun Context.openUrlForResult(url: String?, requestCode: Int, block: Intent.() -> Unit = {}) =
  startForResult(url, requestCode, block)
