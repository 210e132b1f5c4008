/*
 * Opens a channel's detail page from its link and checks its header, its feed grid, the player it
 * opens and load more. openFoodChannel sends the link through ToastUtils.openUrl, takes the
 * started intent and builds the activity from it. It waits until the grid holds its header plus
 * ten feeds. The tests then read play counts, tap feeds and check the feed list and position
 * passed to FeedListActivity. setUp and tearDown run a local backend and point api.base.url at it
 * for each test.
 */
package com.lanratro.android.ui.channel;

import static com.lanratro.android.ui.channel.ChannelScreens.nextStarted;
import static com.lanratro.android.ui.channel.ChannelScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailActivityTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server take any free port; only the property tells the app where it is.
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    // Cleared so a later test cannot reach this stopped server.
    System.clearProperty("api.base.url");
  }

  /** Opens ssr://channel/list?id=11 as a tapped link does and waits for the first page. */
  private ChannelDetailActivity openFoodChannel() throws Exception {
    ToastUtils.openUrl(RuntimeEnvironment.getApplication(), "ssr://channel/list?id=11");
    // The link opens the detail activity by intent; the intent is taken from the application
    // shadow and the activity built from it by hand.
    Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    ChannelDetailActivity detail = Robolectric.buildActivity(ChannelDetailActivity.class, link).setup().get();
    RecyclerView grid = detail.findViewById(R.id.recycler_view);
    // 11 items: the description header at position 0 plus the first page of ten feeds.
    waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 11);
    return detail;
  }

  @Test
  public void linkShowsHeaderDescriptionAndGridWhoseFeedOpensThePlayer() throws Exception {
    ChannelDetailActivity detail = openFoodChannel();
    assertEquals("美食", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsingToolbarLayout)).getTitle());
    RecyclerView grid = detail.findViewById(R.id.recycler_view);
    // Child 0 is the description text, so feeds start at child 1.
    assertEquals("会吃的人都在这", ((TextView) grid.getChildAt(0)).getText().toString());
    assertEquals(List.of("1200", "800", "3000"), playCounts(grid).subList(0, 3));

    // Child 3 is the third feed, so the player opens at position 2 with all ten loaded feeds.
    grid.getChildAt(3).performClick();
    Intent player = nextStarted(detail);
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(2, player.getIntExtra("extra_show_position", -1));
    assertEquals(10, player.getParcelableArrayListExtra("extra_feeds").size());
  }

  /** A short screen, so that a few scrolls reach the end of the first page. */
  @Test
  @Config(qualifiers = "w640dp-h360dp")
  public void scrollingLoadsTheFeedsAfterTheLastOne() throws Exception {
    ChannelDetailActivity detail = openFoodChannel();
    RecyclerView grid = detail.findViewById(R.id.recycler_view);
    // Scrolls a screen at a time, at most ten times, until load more adds an item; the short
    // screen set by the qualifiers keeps this within reach.
    for (int i = 0; i < 10 && grid.getAdapter().getItemCount() == 11; i++) {
      grid.scrollBy(0, grid.getHeight());
      shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    // One more item, 12 in all, is the feed after the last one.
    waitFor(() -> grid.getAdapter().getItemCount() == 12);
    // Scrolls once more so the newly added feed is laid out as the last child.
    grid.scrollBy(0, grid.getHeight());
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals("1700", ((TextView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.liked_number_view))
        .getText().toString());

    grid.getChildAt(grid.getChildCount() - 1).performClick();
    List<String> ids = new ArrayList<>();
    for (Feed feed : nextStarted(detail).<Feed>getParcelableArrayListExtra("extra_feeds")) ids.add(feed.getId());
    // The player receives the eleven feeds now loaded, in grid order, including the one from the
    // second page.
    assertEquals(List.of("1001", "1003", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "1012", "1013"), ids);
  }

  private static List<String> playCounts(RecyclerView grid) {
    List<String> counts = new ArrayList<>();
    // Starts at 1 to skip the description header.
    for (int i = 1; i < grid.getChildCount(); i++) {
      counts.add(((TextView) grid.getChildAt(i).findViewById(R.id.liked_number_view)).getText().toString());
    }
    return counts;
  }
}
