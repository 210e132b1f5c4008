/*
 * FragmentPagerAdapter calls getItem only when a page has no fragment yet, so each tab's fragment
 * is built once from its title and then kept by the fragment manager. Tabs follow the order of
 * titles.
 */
package com.lanratro.android.ui.explore.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.lanratro.android.ui.explore.fragments.SubSubscribeFragment

/** One page per tab title of the subscriptions page, each a [SubSubscribeFragment] for that tab. */
class SubscribePagerAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fm) {

  override fun getItem(position: Int): Fragment = SubSubscribeFragment.newInstance(titles[position])

  override fun getCount(): Int = titles.size

  override fun getPageTitle(position: Int): CharSequence = titles[position]
}
