/*
 * Drives the channel home fragment in a bare activity through its banners, its category tabs,
 * paging, pull-to-refresh and opening a feed. Each category page is a fragment inside a ViewPager,
 * and the list helper builds that page on demand so that its RecyclerView can be read. Clicking a
 * feed item is expected to start FeedListActivity, which is then launched with the captured intent
 * and checked on its own.
 */
package com.lanratro.android.ui.newchannel;

import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.ui.player.FeedListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The v2 channel home, added to a plain activity as a host would (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class NewChannelFragmentTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void channelHomeShowsBannersTabsAndPagedCategoryItemsThatOpenTheFeedList() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    NewChannelFragment home = NewChannelFragment.Companion.create();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    RecyclerView banners = host.findViewById(R.id.banner_list);
    // Two banners are expected; the wait also covers the adapter not yet being set.
    Backend.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
    View decor = host.getWindow().getDecorView();
    assertTrue(texts(decor).toString(), texts(decor).containsAll(java.util.List.of("生活", "兴趣")));

    // The first category: each channel (a link) followed by its feeds, then the next page is asked for.
    RecyclerView first = list(home, 0);
    Backend.waitFor(() -> first.getAdapter().getItemCount() > 1);
    NewSubChannelAdapter items = (NewSubChannelAdapter) first.getAdapter();
    // getCount is the adapter's item count without any extra rows, seven here. It is checked again
    // after the list is scrolled to its end to show that the next page added nothing while the
    // end-of-list text appeared.
    assertEquals(7, items.getCount());
    assertTrue(texts(first).toString(), texts(first).containsAll(java.util.List.of("美食", "早餐三分钟")));
    first.scrollToPosition(items.getItemCount() - 1);
    Backend.waitFor(() -> texts(first).contains("没有更多了"));
    assertEquals(7, items.getCount());

    // Pulled to refresh, the category starts again from its first page.
    SwipeRefreshLayout swipe = (SwipeRefreshLayout) first.getParent();
    // Emptying the items first means that a count of 7 afterwards can only come from a fresh load.
    items.clear();
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    Backend.waitFor(() -> items.getCount() == 7);

    // A feed item opens the feed list with a back button, which plays that feed.
    first.scrollToPosition(0);
    // Scrolling back to the top and idling lays out the first rows, so the view holder at position
    // 2 exists and its click can be made.
    shadowOf(Looper.getMainLooper()).idle();
    first.findViewHolderForAdapterPosition(2).itemView.performClick();
    Intent player = shadowOf(host).getNextStartedActivity();
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    // The started intent is expected to ask the feed list for its back button.
    assertTrue(player.getBooleanExtra("extra_show_btn", false));
    FeedListActivity feed = Robolectric.buildActivity(FeedListActivity.class, player).setup().get();
    RecyclerView pages = feed.findViewById(R.id.recycler_view);
    Backend.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
    assertTrue(texts(pages).toString(), texts(pages).contains("五分钟凉面"));

    // The other tab lists its own category.
    find(decor, "兴趣").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Clicking the second tab title must move the pager to page 1.
    assertEquals(1, ((ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
    RecyclerView second = list(home, 1);
    Backend.waitFor(() -> texts(second).contains("园艺"));
    assertTrue(texts(second).contains("园艺"));
  }

  /**
   * Gets the list inside the category page at the given index. instantiateItem returns that page's
   * fragment, and finishUpdate commits its pending transaction so the fragment has a view; without
   * it getView may be null.
   */
  private static RecyclerView list(NewChannelFragment home, int page) {
    ViewPager pager = home.getView().findViewById(R.id.view_pager);
    Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
    pager.getAdapter().finishUpdate(pager);
    return ((EasyRecyclerView) fragment.getView().findViewById(R.id.recycler)).getRecyclerView();
  }

  /**
   * Depth-first search for the first TextView whose text equals the given string; it returns null
   * when nothing matches. contentEquals also compares styled CharSequence text.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
