/*
 * The first pair's key names the event and its value is dropped; the remaining pairs are passed
 * on. An empty list makes first() throw NoSuchElementException.
 */
package com.lanratro.android.ui.analytics

/**
 * Event tracking under the names some screens use: the first pair names the event, the rest are
 * its properties, logged by the app's [com.lanratro.android.utils.Analytics].
 */
object Analytics {
  fun track(properties: List<Pair<String, Any?>>) {
    com.lanratro.android.utils.Analytics.track(properties.first().first, properties.drop(1))
  }
}

fun analytics(properties: List<Pair<String, Any?>>) = Analytics.track(properties)
