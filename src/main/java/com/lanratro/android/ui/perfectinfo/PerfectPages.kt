/*
 * Pairs the page order list with one builder that turns a page name into a fragment and swaps it
 * in.
 */
package com.lanratro.android.ui.perfectinfo

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.lanratro.android.R

/** The onboarding pages in their order; each page reads this list to find the next one. */
val PERFECT_PAGES = arrayListOf("HOBBY", "NAME_AVATAR", "GENDER_AGE")

/**
 * Shows the onboarding page called [name] in R.id.content in place of the current one, with the
 * page list and its place ("2/3") as arguments.
 */
fun FragmentActivity.showPerfectPage(name: String, index: Int, size: Int) {
  // Any unmatched name, "HOBBY" included, gets the hobby page.
  val page: Fragment = when (name) {
    "NAME_AVATAR" -> PerfectNickNameFragment()
    "GENDER_AGE" -> PrefectNormalInfoFragment()
    else -> PrefectSelectHobbyFragment()
  }
  page.arguments = Bundle().apply {
    putStringArrayList("perfect_page_list", PERFECT_PAGES)
    // index is zero-based: index 1 with size 3 gives "2/3".
    putString("perfect_num", "${index + 1}/$size")
  }
  // No back stack entry is added, so Back does not return to the replaced page through this
  // transaction.
  supportFragmentManager.beginTransaction().replace(R.id.content, page).commit()
}
