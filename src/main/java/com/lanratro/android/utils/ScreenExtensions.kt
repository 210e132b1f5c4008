/*
 * Routing, click and click-tracking calls are forwarded to their current helpers. Only
 * fitStatusBar does its own work, by setting the view's top margin.
 */
package com.lanratro.android.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lanratro.android.spider.Spider

// The route, click, status-bar and click-tracking helpers the special-mode home calls; each one
// delegates to the current helper of the same job.

/** Opens the screen the link resolves to, as [openUrl] does. */
fun Context.route(url: String?) = openUrl(url)

/** Opens the screen the link resolves to for a result that comes back with [requestCode]. */
fun Activity.routeForResult(url: String?, requestCode: Int) = openUrlForResult(url, requestCode)

/** Runs [action] on each click of [view]. */
fun switchChangeListener(view: View, action: () -> Unit) = view.onClick(action)

/** Moves [view] below the status bar that [activity] draws under, with [extra] pixels more. */
fun fitStatusBar(activity: Activity, view: View, extra: Int) {
  // A view whose layout params carry no margins is left as it is, with no error.
  val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
  // The margin is set, not added, so repeated calls do not stack; e.g. a 72 px bar and extra 12
  // give a topMargin of 84.
  params.topMargin = activity.getStatusBarHeight() + extra
  // Assigning the params back makes the view request a new layout, which changing the field alone
  // does not do.
  view.layoutParams = params
}

/** A click named [name], tracked as the app's events are ([trackEvent]). */
fun Spider.trackClickEvent(context: Context, name: String) = trackEvent(context, name)
