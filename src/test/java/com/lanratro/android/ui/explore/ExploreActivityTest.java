package com.lanratro.android.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.ExploreActivity;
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
  @Rule public final Backend backend = new Backend();

  @Test
  public void showsTheSectionsEndsPagingAndOpensWhatIsTapped() throws Exception {
    ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ExploreActivity.class)).setup().get();
    RecyclerView list = explore.findViewById(R.id.recycler_view);
    // banners, users, channels, the ranking's title, its three feeds and the footer
    Backend.waitFor(() -> list.getAdapter().getItemCount() == 8 && list.getChildCount() == 8);
    assertEquals(View.VISIBLE, explore.findViewById(R.id.fragment_explore_name).getVisibility());

    ViewPager banners = row(list, 0).findViewById(R.id.explore_banner_pager);
    assertEquals(2, banners.getAdapter().getCount());
    assertEquals(List.of("小厨", "整理师", "园丁", "面包师"),
        texts(row(list, 1).findViewById(R.id.explore_users_list), R.id.explore_user_name));
    RecyclerView channels = row(list, 2).findViewById(R.id.explore_channels_list);
    assertEquals(List.of("美食", "家居", "园艺"), texts(channels, R.id.explore_channel_name));
    assertEquals(List.of("120人订阅", "45人订阅", "8人订阅"), texts(channels, R.id.explore_channel_count));
    assertEquals("排行榜", ((TextView) row(list, 3)).getText().toString());
    List<String> ranking = new ArrayList<>();
    for (int i = 4; i < 7; i++) {
      ranking.add(((TextView) row(list, i).findViewById(R.id.explore_rank)).getText() + " "
          + ((TextView) row(list, i).findViewById(R.id.explore_feed_title)).getText());
    }
    assertEquals(List.of("1 阳台种菜", "2 收纳小技巧", "3 周末烘焙"), ranking);
    // everything came on the first page: the footer says there is no more
    assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.load_more_end).getVisibility());

    banners.getChildAt(0).performClick();
    Intent banner = shadowOf(explore).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), banner.getComponent().getClassName());
    assertEquals("11", banner.getStringExtra("id"));

    channels.getChildAt(1).performClick();
    Intent channel = shadowOf(explore).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), channel.getComponent().getClassName());
    assertEquals("21", channel.getStringExtra("id"));

    row(list, 5).performClick();
    Intent player = shadowOf(explore).getNextStartedActivity();
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(1, player.getIntExtra("extra_show_position", -1));
    List<String> ids = new ArrayList<>();
    for (Feed feed : player.<Feed>getParcelableArrayListExtra("extra_feeds")) ids.add(feed.getId());
    assertEquals(List.of("1004", "1002", "1005"), ids);
  }

  private static View row(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static List<String> texts(RecyclerView strip, int id) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < strip.getChildCount(); i++) {
      texts.add(((TextView) strip.getChildAt(i).findViewById(id)).getText().toString());
    }
    return texts;
  }
}
