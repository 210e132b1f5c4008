/*
 * Drives ExploreActivity end to end against the Backend rule. The test waits for the one
 * RecyclerView to hold every section, reads each section by scrolling to it, then taps a banner, a
 * channel, a user and a ranked feed and checks the intent each one starts. The tall screen
 * qualifier keeps many rows laid out at once. The row helper scrolls and idles before every lookup
 * because a RecyclerView only binds views for positions near what is on screen.
 */
package com.lanratro.android.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.ExploreActivity;
import com.lanratro.android.ui.account.UserProfileActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.player.FeedListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The explore page, started by class as the special home starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ExploreActivityTest {
  /**
   * A new rule instance per test; its static waitFor and app() are used throughout.
   */
  @Rule public final Backend backend = new Backend();

  @Test
  public void showsTheSectionsEndsPagingAndOpensWhatIsTapped() throws Exception {
    ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ExploreActivity.class)).setup().get();
    RecyclerView list = explore.findViewById(R.id.recycler_view);
    // banners, users, channels, the ranking's title, its ten feeds (a page) and the footer
    Backend.waitFor(() -> list.getAdapter().getItemCount() == 15 && list.getChildCount() > 0);
    assertEquals(View.VISIBLE, explore.findViewById(R.id.fragment_explore_name).getVisibility());

    ViewPager banners = row(list, 0).findViewById(R.id.explore_banner_pager);
    assertEquals(2, banners.getAdapter().getCount());
    assertEquals(List.of("小厨", "整理师", "园丁", "面包师"),
        texts(row(list, 1).findViewById(R.id.explore_users_list), R.id.explore_user_name));
    RecyclerView channels = row(list, 2).findViewById(R.id.explore_channels_list);
    assertEquals(List.of("美食", "家居", "园艺", "跑步", "手机", "绘本"), texts(channels, R.id.explore_channel_name));
    assertEquals(List.of("120人订阅", "45人订阅", "8人订阅", "30人订阅", "12人订阅", "5人订阅"),
        texts(channels, R.id.explore_channel_count));
    // The ranking title row is itself a TextView, so it is cast directly without findViewById.
    assertEquals("排行榜", ((TextView) row(list, 3)).getText().toString());
    List<String> ranking = new ArrayList<>();
    // Positions 4 to 13 are the ten ranked feeds, each read as "rank title".
    for (int i = 4; i < 14; i++) {
      ranking.add(((TextView) row(list, i).findViewById(R.id.explore_rank)).getText() + " "
          + ((TextView) row(list, i).findViewById(R.id.explore_feed_title)).getText());
    }
    // the ten most played of the sixteen feeds, most played first
    assertEquals(List.of("1 阳台种菜", "2 蛋炒饭", "3 收纳小技巧", "4 家常红烧肉", "5 晨跑五公里",
        "6 周末烘焙", "7 手机拍视频", "8 自制酸奶", "9 凉拌黄瓜", "10 手冲咖啡"), ranking);
    // everything came on the first page: the footer says there is no more
    assertEquals(View.VISIBLE, row(list, 14).findViewById(R.id.load_more_end).getVisibility());

    ((ViewPager) row(list, 0).findViewById(R.id.explore_banner_pager)).getChildAt(0).performClick();
    Intent banner = shadowOf(explore).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), banner.getComponent().getClassName());
    assertEquals("11", banner.getStringExtra("id"));

    // Item 1 of the channel strip is 家居, whose detail screen opens with id 21.
    row(row(list, 2).findViewById(R.id.explore_channels_list), 1).performClick();
    Intent channel = shadowOf(explore).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), channel.getComponent().getClassName());
    assertEquals("21", channel.getStringExtra("id"));

    // User item 1 is 整理师, opened as u2. The "explore" source extra records where the profile was
    // opened from.
    row(row(list, 1).findViewById(R.id.explore_users_list), 1).performClick();
    Intent author = shadowOf(explore).getNextStartedActivity();
    assertEquals(UserProfileActivity.class.getName(), author.getComponent().getClassName());
    assertEquals("u2", author.getStringExtra("id"));
    assertEquals("explore", author.getStringExtra("source"));

    // Row 5 is the second ranked feed, so the player starts at 5 − 4 = 1. Its extras are the ten
    // ranked feeds in rank order.
    row(list, 5).performClick();
    Intent player = shadowOf(explore).getNextStartedActivity();
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(1, player.getIntExtra("extra_show_position", -1));
    List<String> ids = new ArrayList<>();
    for (Feed feed : player.<Feed>getParcelableArrayListExtra("extra_feeds")) ids.add(feed.getId());
    assertEquals(List.of("1004", "1011", "1002", "1008", "1014", "1005", "1015", "1010", "1013", "1007"), ids);
  }

  /** The row at that position of the list or strip, scrolled into view as a user would. */
  private static View row(RecyclerView list, int position) {
    // Scrolling first makes the layout manager bind that position. Without the idle the scroll's
    // layout pass has not run yet, and findViewHolderForAdapterPosition returns null.
    list.scrollToPosition(position);
    shadowOf(Looper.getMainLooper()).idle();
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** The texts of that view in every item of a strip, read by scrolling along it. */
  private static List<String> texts(RecyclerView strip, int id) {
    List<String> texts = new ArrayList<>();
    // Items are read one at a time through row, so a strip wider than the screen is read in full
    // and not just its visible children.
    for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
      texts.add(((TextView) row(strip, i).findViewById(id)).getText().toString());
    }
    return texts;
  }
}
