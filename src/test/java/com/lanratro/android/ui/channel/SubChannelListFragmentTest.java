/*
 * Runs the channel tab against a BackendServer started on a free port, with the app pointed at it
 * through the api.base.url system property. The single test walks the first category page: a
 * channel's count, its thumbnail strip opening FeedListActivity at the tapped position, the strip
 * footer recording the visit in ChannelHistoryCache and starting a link intent, and the second
 * page listing its own channels.
 */
package com.lanratro.android.ui.channel;

import static com.lanratro.android.ui.channel.ChannelScreens.channelList;
import static com.lanratro.android.ui.channel.ChannelScreens.channelRow;
import static com.lanratro.android.ui.channel.ChannelScreens.nextStarted;
import static com.lanratro.android.ui.channel.ChannelScreens.openChannelTab;
import static com.lanratro.android.ui.channel.ChannelScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.data.api.model.channel.CategoryChannel;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.player.FeedListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SubChannelListFragmentTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server take any free port; url() then reports the one it got.
    server = new BackendServer().start(0);
    // Set before any activity is built, so every request in the test goes to this server.
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    // Cleared so later tests in the same JVM do not keep the address of a stopped server.
    System.clearProperty("api.base.url");
  }

  @Test
  public void categoryListsItsChannelsWhoseThumbnailsAndFooterOpenFeedsAndChannel() throws Exception {
    HomeActivity home = openChannelTab().get();
    // channelList returns null until the pager has laid out page 0; channelRow accepts that, and
    // waitFor keeps retrying until the row is there.
    waitFor(() -> channelRow(channelList(home, 0), "家居") != null);
    View food = channelRow(channelList(home, 0), "美食");
    assertEquals("11", ((TextView) food.findViewById(R.id.channel_num_view)).getText().toString());

    // A thumbnail opens the player at that feed of the channel's strip.
    RecyclerView strip = food.findViewById(R.id.recycler_view);
    // The strip has four items. Its last child is the footer, which the second part of the test
    // clicks on the 家居 row.
    assertEquals(4, strip.getAdapter().getItemCount());
    strip.getChildAt(1).performClick();
    Intent player = nextStarted(home);
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    // The tapped child index, 1, becomes the player's start position, and the player gets the
    // channel's feed list, so 1003 is the feed shown first.
    assertEquals(1, player.getIntExtra("extra_show_position", -1));
    List<String> ids = new ArrayList<>();
    for (Feed feed : player.<Feed>getParcelableArrayListExtra("extra_feeds")) ids.add(feed.getId());
    assertEquals(List.of("1001", "1003", "1005"), ids);

    // The footer records the visit and opens the channel.
    RecyclerView homeStrip = channelRow(channelList(home, 0), "家居").findViewById(R.id.recycler_view);
    // The footer is the strip's last child. One click both saves the channel to history and starts
    // an intent carrying the channel's link under the me.twocities.linker.LINK extra.
    homeStrip.getChildAt(homeStrip.getChildCount() - 1).performClick();
    assertEquals("ssr://channel/list?id=21", nextStarted(home).getStringExtra("me.twocities.linker.LINK"));
    // A new cache over a new StorageManager shows that the visit was written to storage and not
    // only held in the first cache's memory.
    List<CategoryChannel> visited =
        new ChannelHistoryCache(new StorageManager(RuntimeEnvironment.getApplication())).getChannels();
    assertEquals("家居", visited.get(0).getName());

    // The other category's page lists its own channels.
    assertEquals(null, channelRow(channelList(home, 1), "美食"));
    waitFor(() -> channelRow(channelList(home, 1), "园艺") != null);
  }
}
