/*
 * Count, titles and fragments all index the same tabs list, held by reference, so positions 0 to
 * size-1 map one-to-one onto its entries.
 */
package com.lanratro.android.ui.newchannel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanratro.android.data.api.model.channel.CategoryBannerResp;

import java.util.List;

/**
 * One page per tab, in list order: a NewSubChannelListFragment for the tab's category id, titled
 * with the tab's name.
 */
public final class ChannelViewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  private final List<CategoryBannerResp.ChannelTab> tabs;

  public ChannelViewPagerAdapter(FragmentManager fm, List<CategoryBannerResp.ChannelTab> tabs) {
    super(fm);
    this.tabs = tabs;
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that position
    // yet, so a tab's fragment is built once and then reused.
    return NewSubChannelListFragment.Companion.newInstance(tabs.get(position).getId());
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return tabs.get(position).getName();
  }
}
