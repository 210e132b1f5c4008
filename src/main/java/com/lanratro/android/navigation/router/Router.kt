/*
 * Resolves a url through the LinkResolver and starts the resulting Intent, letting the caller
 * adjust the intent first through a block.
 */
package com.lanratro.android.navigation.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanratro.android.di.AppComponent
import me.twocities.linker.LinkResolver

/**
 * Starts the screen a link resolves to through the app's linker. A link that resolves to nothing
 * (no route and no fallback) starts nothing.
 */
class Router(private val linker: LinkResolver) {

  fun startActivity(context: Context, url: String?, block: Intent.() -> Unit = {}) {
    // A null result stops here, so the block runs only on an intent that resolved.
    val intent = resolve(url) ?: return
    intent.block()
    // Outside an activity there is no task to start in.
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }

  fun startActivityForResult(
      activity: Activity,
      url: String?,
      requestCode: Int,
      block: Intent.() -> Unit = {}
  ) {
    val intent = resolve(url) ?: return
    intent.block()
    activity.startActivityForResult(intent, requestCode)
  }

  private fun resolve(url: String?): Intent? {
    // Null or empty urls never reach the linker, and a result without success yields null even if
    // it carries an intent.
    if (url.isNullOrEmpty()) return null
    val result = linker.resolve(url)
    return if (result.success) result.intent else null
  }

  companion object {
    /**
     * Builds a new Router on every call, around the component's linker.
     */
    @JvmStatic
    fun from(context: Context) = Router(AppComponent.from(context).linker())
  }
}
