/*
 * Makes one pager tab per category: each page is a new SubChannelListFragment for that category's
 * id, and each title is the category's name. Both the count and the titles read the list given to
 * the constructor.
 */
package com.lanratro.android.ui.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanratro.android.data.api.model.channel.Category;

import java.util.List;

public final class ChannelViewPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  private final List<Category> categories;

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
    // fragment is not re-created each time its page is shown.
    return (Fragment) SubChannelListFragment.factory.newInstance(this.categories.get(position).getId());
  }

  @Override
  public int getCount() {
    return this.categories.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence) this.categories.get(position).getName();
  }

  public ChannelViewPagerAdapter(FragmentManager fm, List<Category> categories) {
    super(fm);
    this.categories = categories;
  }
}
