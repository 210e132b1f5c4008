/*
 * Callers pass [value], the lowercase string, rather than the constant's name.
 */
package com.lanratro.android.ui.widget.source

/** Where a user profile was opened from, passed as the profile screen's "source" extra. */
enum class ProfileSource(val value: String) {
  RECOMMEND_LIST("recommend_list"),
  EXPLORE("explore")
}
