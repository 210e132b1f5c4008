/*
 * Supplies IconPageIndicator a drawable resource id for each page index.
 */
package com.lanratro.android.ui.widget

/**
 * A pager adapter that gives [IconPageIndicator] an icon for each page.
 */
interface IconPagerAdapter {
  fun getIconResId(index: Int): Int
}
