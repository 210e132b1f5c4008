/*
 * Lets each onboarding page ask its hosting activity to move on without knowing the activity's
 * class; the pages cast their activity to this interface.
 */
package com.lanratro.android.ui.perfectinfo

/**
 * The host of the onboarding pages: shows the page called [name] ("HOBBY", "NAME_AVATAR",
 * "GENDER_AGE") as page [index] of [size].
 */
interface ToNextFragment {
  fun goToPage(name: String, index: Int, size: Int)

  /** [goToPage] under the name the gender/birthday page calls. */
  fun showNextPage(name: String, index: Int, size: Int) = goToPage(name, index, size)
}
