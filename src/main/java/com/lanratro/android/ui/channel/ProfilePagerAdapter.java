package com.lanratro.android.ui.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The page count comes from `titles`, which has two entries. Position 0 is the feed list and every
 * other position is the goods list; both are `userId`'s (null: the current user's).
 */
public final class ProfilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  private final ArrayList<String> titles;
  private final String userId;

  @Override
  public Fragment getItem(int position) {
    return position == 0 ? (Fragment) SubFeedListFragment.factory.newInstance(userId) :
        (Fragment) SubGoodListFragment.Companion.newInstance(userId);
  }

  @Override
  public int getCount() {
    return this.titles.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return this.titles.get(position);
  }

  public ProfilePagerAdapter(FragmentManager fm, String userId) {
    super(fm);
    this.userId = userId;
    this.titles = kotlin.collections.CollectionsKt.arrayListOf(new String[] { "喜欢的视频", "种草的商品" });
  }
}
