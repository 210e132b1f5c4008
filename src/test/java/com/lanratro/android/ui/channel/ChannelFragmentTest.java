/*
 * Checks the home screen's channel tab: categories, the banner, tracked banner taps, the history
 * of visited channels and retrying after a failed load. Each test runs against a local backend set
 * through api.base.url. A Timber tree planted in setUp collects every logged message into events,
 * so tracking calls can be asserted. Both are removed in tearDown. ChannelScreens helpers open the
 * tab, find category lists and rows, and read started intents.
 */
package com.lanratro.android.ui.channel;

import static com.lanratro.android.ui.channel.ChannelScreens.channelList;
import static com.lanratro.android.ui.channel.ChannelScreens.channelRow;
import static com.lanratro.android.ui.channel.ChannelScreens.channelTab;
import static com.lanratro.android.ui.channel.ChannelScreens.nextStarted;
import static com.lanratro.android.ui.channel.ChannelScreens.openChannelTab;
import static com.lanratro.android.ui.channel.ChannelScreens.texts;
import static com.lanratro.android.ui.channel.ChannelScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratro.android.R;
import com.lanratro.android.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.BackendServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
  private BackendServer server;
  /**
   * Filled by the planted tree; lists every message logged during the test, across all priorities
   * and tags.
   */
  private final List<String> events = new ArrayList<>();
  private final Timber.Tree tree = new Timber.Tree() {
    @Override protected void log(int priority, String tag, String message, Throwable t) {
      events.add(message);
    }
  };

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
    // Planted after the server starts so any message the test causes is recorded.
    Timber.plant(tree);
  }

  @After
  public void tearDown() {
    // Uprooted so this test's tree does not keep collecting in later tests.
    Timber.uproot(tree);
    server.stop();
    System.clearProperty("api.base.url");
  }

  @Test
  public void tabShowsBannersCategoriesAndTheVisitedChannels() throws Exception {
    ActivityController<HomeActivity> controller = openChannelTab();
    HomeActivity home = controller.get();
    TabLayout categories = channelTab(home).findViewById(R.id.tab_layout);
    // Waits for both the five categories and the first category's channels, since they arrive
    // separately.
    waitFor(() -> categories.getTabCount() == 5 && channelRow(channelList(home, 0), "家居") != null);
    assertEquals("生活", categories.getTabAt(0).getText());
    assertEquals("兴趣", categories.getTabAt(1).getText());
    assertEquals("亲子", categories.getTabAt(4).getText());
    // No channel has been visited yet, so the history section is hidden.
    assertEquals(View.GONE, channelTab(home).findViewById(R.id.history_channel_container).getVisibility());

    // The banner shown first is the server's first one; tapping it is tracked and opens its link.
    ViewPager banners = channelTab(home).findViewById(R.id.banner_view_pager);
    // Only the banner page whose left edge matches the pager's scroll position is the one on
    // screen; it is the one tapped.
    for (int i = 0; i < banners.getChildCount(); i++) {
      if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).performClick();
    }
    assertEquals("11", nextStarted(home).getStringExtra("id"));
    // The tap is both tracked, with its redirect link in the logged event, and turned into a start
    // of that channel.
    assertTrue(events.toString(), events.contains("event banner_click {banner_redirect_url=ssr://channel/list?id=11}"));

    // Two channels visited from the list show in the history grid, newest first, on return.
    channelRow(channelList(home, 0), "家居").findViewById(R.id.channel_name_view).performClick();
    channelRow(channelList(home, 0), "美食").findViewById(R.id.channel_label_view).performClick();
    // The most recent start comes first.
    assertEquals("11", nextStarted(home).getStringExtra("id"));
    assertEquals("21", nextStarted(home).getStringExtra("id"));
    // The history grid is only checked after a pause and resume of the activity.
    controller.pause().resume();
    RecyclerView history = channelTab(home).findViewById(R.id.history_recycler_view);
    waitFor(() -> history.getChildCount() == 2);
    assertEquals(View.VISIBLE, channelTab(home).findViewById(R.id.history_channel_container).getVisibility());
    // Newest visit first, so the channel visited second is shown first.
    assertEquals(List.of("美食", "家居"), texts(history));
    history.getChildAt(1).performClick();
    // The second history entry is the first channel visited, which opens channel 21.
    assertEquals("21", nextStarted(home).getStringExtra("id"));
  }

  @Test
  public void errorViewRetriesTheLoad() throws Exception {
    // The port is kept so a new server can start at the same URL the app already uses.
    int port = java.net.URI.create(server.url()).getPort();
    // With the server stopped, the tab's first load fails and shows the error view.
    server.stop();
    HomeActivity home = openChannelTab().get();
    View error = channelTab(home).findViewById(R.id.error_view);
    waitFor(() -> error.getVisibility() == View.VISIBLE);

    // Restarted on the same port before the retry tap, so the retried load succeeds.
    server = new BackendServer().start(port);
    error.performClick();
    TabLayout categories = channelTab(home).findViewById(R.id.tab_layout);
    waitFor(() -> categories.getTabCount() == 5);
    // A successful retry hides the error view and shows the content again.
    assertEquals(View.GONE, error.getVisibility());
    assertEquals(View.VISIBLE, channelTab(home).findViewById(R.id.content).getVisibility());
  }
}
