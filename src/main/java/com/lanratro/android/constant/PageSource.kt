/*
 * Each value is the lowercase form of its constant's name.
 */
package com.lanratro.android.constant

/** The page a feed list was opened from, as its value travels with the list. */
enum class PageSource(val value: String) {
  HOME("home"),
  EXPLORE("explore"),
  CHANNEL_DETAIL("channel_detail"),
  UPLOAD("upload"),
  LIKE("like")
}
