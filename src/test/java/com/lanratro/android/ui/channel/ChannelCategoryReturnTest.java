/*
 * Checks that the channel tab's category pager rebuilds a page it has destroyed without
 * duplicating its channels. The test visits category 2, then category 4, by which time page 2's
 * list is gone. It then returns to category 2 and waits for loading to end before comparing names.
 * tapCategory selects a tab and steps the pager's scroll frame by frame, since no frames are drawn
 * here. names reads the visible channel names, returning an empty list for a missing list.
 */
package com.lanratro.android.ui.channel;

import static com.lanratro.android.ui.channel.ChannelScreens.channelList;
import static com.lanratro.android.ui.channel.ChannelScreens.channelTab;
import static com.lanratro.android.ui.channel.ChannelScreens.openChannelTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.ui.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category page that the pager destroyed (two tabs away) shows its channels again on return. */
@RunWith(RobolectricTestRunner.class)
public class ChannelCategoryReturnTest {
  /**
   * The rule supplies the backend for the channel tab's categories and channels.
   */
  @Rule public final Backend backend = new Backend();

  @Test
  public void returningToACategoryShowsItsChannelsOnce() throws Exception {
    HomeActivity home = openChannelTab().get();
    TabLayout categories = channelTab(home).findViewById(R.id.tab_layout);
    // The tab loads five categories from the server.
    Backend.waitFor(() -> categories.getTabCount() == 5);
    assertEquals("运动", categories.getTabAt(2).getText());
    assertEquals("亲子", categories.getTabAt(4).getText());
    tapCategory(home, 2);
    Backend.waitFor(() -> names(channelList(home, 2)).equals(List.of("跑步")));
    tapCategory(home, 4);
    Backend.waitFor(() -> names(channelList(home, 4)).equals(List.of("绘本")));
    // Once category 4 is shown, category 2's list no longer exists, so the later return must
    // rebuild it.
    assertEquals(null, channelList(home, 2));

    tapCategory(home, 2);
    // The rebuilt list may exist before its data arrives, so the test also waits for its loading
    // bar to be gone.
    Backend.waitFor(() -> channelList(home, 2) != null
        && ((View) channelList(home, 2).getParent()).findViewById(R.id.loadingBar).getVisibility() == View.GONE);
    // Exactly one channel after reloading: a second copy of the same channel would make the list
    // differ.
    assertEquals(List.of("跑步"), names(channelList(home, 2)));
  }

  /** Taps the category's tab and lets the pager scroll to its page, a frame at a time. */
  private static void tapCategory(HomeActivity home, int index) {
    ((TabLayout) channelTab(home).findViewById(R.id.tab_layout)).getTabAt(index).select();
    ViewPager pager = channelTab(home).findViewById(R.id.view_pager);
    // Stops once scrollX reaches index times page width, for example 2 × 1080 = 2160 for index 2
    // on a 1080-pixel page, or after 100 frames of 16 ms, 1.6 seconds.
    for (int i = 0; i < 100 && pager.getScrollX() != index * pager.getWidth(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      // What a drawn frame does (the host draws none): the pager's scroll moves on.
      pager.computeScroll();
    }
    // One more step and a full idle settle the last frame and anything it posted.
    pager.computeScroll();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<String> names(RecyclerView list) {
    List<String> names = new ArrayList<>();
    // A null list yields an empty list, so waits on names simply keep polling until the page
    // exists.
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.channel_name_view)).getText().toString());
    }
    return names;
  }
}
