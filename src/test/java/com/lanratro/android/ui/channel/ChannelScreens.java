/*
 * Shared helpers for the channel tests under Robolectric. openChannelTab starts HomeActivity and
 * selects tab index 1, channelTab limits lookups to the "CHANNEL" fragment's view, and channelList
 * then channelRow narrow that down to one row by name. waitFor moves the paused main looper
 * forward while replies come back on other threads, so assertions read a settled view tree.
 * nextStarted reads the intents that clicks start.
 */
package com.lanratro.android.ui.channel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.ui.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the channel tests do as a user: open the 频道 tab, wait for replies, read lists. */
final class ChannelScreens {
  private ChannelScreens() {
  }

  /**
   * Lets the main looper's clock run on while the app waits for the backend stand-in, until the
   * condition holds.
   */
  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // At most 100 rounds of 50 ms, about five seconds of both looper time and real time. The real
    // sleep gives background threads time to finish, and idleFor runs posted main-thread tasks,
    // including delayed ones that come due in that window.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    // A last idle runs whatever the final round released, so a condition that just became true is
    // checked with its callbacks already done.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** Starts the home screen and taps its 频道 tab. */
  static ActivityController<HomeActivity> openChannelTab() {
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
    ((TabLayout) home.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** The view of the 频道 tab (the home screen's other tabs have views with the same ids). */
  static View channelTab(HomeActivity home) {
    // Looked up by fragment tag because ids such as R.id.view_pager also exist in the other tabs'
    // views, and findViewById on the activity could return one of those.
    return home.getSupportFragmentManager().findFragmentByTag("CHANNEL").getView();
  }

  /** The channel list of the category page at that index of the tab's pager. */
  static RecyclerView channelList(HomeActivity home, int index) {
    ViewPager pager = channelTab(home).findViewById(R.id.view_pager);
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      // Pages are matched by their left edge instead of child order: page n is laid out at n times
      // the pager width, so page 2 of a 360-pixel pager sits at 720. The result is null while that
      // page is not created yet.
      if (page.getLeft() == index * pager.getWidth()) return page.findViewById(R.id.recycler_view);
    }
    return null;
  }

  /** The row of the channel with that name in a category's list. */
  static View channelRow(RecyclerView list, String name) {
    // The list != null check lets callers pass channelList's null while a page is still missing.
    // Only laid-out children are searched, so a row that is off screen is not found.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      TextView nameView = list.getChildAt(i).findViewById(R.id.channel_name_view);
      if (nameView.getText().toString().equals(name)) return list.getChildAt(i);
    }
    return null;
  }

  /**
   * Collects the text of direct TextView children only; nested views are not searched.
   */
  static List<String> texts(ViewGroup group) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof TextView) texts.add(((TextView) child).getText().toString());
    }
    return texts;
  }

  static Intent nextStarted(android.app.Activity activity) {
    // Each call removes one intent from the shadow's queue, so two calls after one click give the
    // intent and then null.
    return shadowOf(activity).getNextStartedActivity();
  }
}
