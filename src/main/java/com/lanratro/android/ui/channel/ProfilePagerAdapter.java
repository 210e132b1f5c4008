package com.lanratro.android.ui.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The page count comes from `titles`, which has two entries. Position 0 is the feed list and every
 * other position is the goods list.
 */
public final class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  private final ArrayList<String> titles;

  @Override
  public Fragment getItem(int position) {
    return position == 0 ? (Fragment) SubFeedListFragment.factory.newInstance() :
        (Fragment) SubGoodListFragment.Companion.newInstance();
  }

  @Override
  public int getCount() {
    return this.titles.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return this.titles.get(position);
  }

  public ProfilePagerAdapter(FragmentManager fm) {
    super(fm);
    this.titles = kotlin.collections.CollectionsKt.arrayListOf(new String[] { "喜欢的视频", "种草的商品" });
  }
}
