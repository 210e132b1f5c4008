/*
 * Checks that ChannelHistoryCache keeps visited channels newest first, holds at most six, moves a
 * revisited channel to the front rather than duplicating it, and writes that order through
 * StorageManager so a second cache built on the same application reads it back.
 */
package com.lanratro.android.ui.channel;

import static org.junit.Assert.assertEquals;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.data.api.model.channel.CategoryChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelHistoryCacheTest {
  @Test
  public void newestFirstAtMostSixAndARepeatVisitMovesToTheFront() {
    ChannelHistoryCache cache = new ChannelHistoryCache(new StorageManager(RuntimeEnvironment.getApplication()));
    // Seven visits against a limit of six: ids 1 to 7 go in, so the oldest, id 1, is dropped and 7
    // leads.
    for (long id = 1; id <= 7; id++) cache.recordChannelVisit(channel(id));
    assertEquals(List.of(7L, 6L, 5L, 4L, 3L, 2L), ids(cache));

    // Visiting 4 again takes it out of its slot and puts it first; the list stays at six with no
    // duplicate.
    cache.recordChannelVisit(channel(4));
    // Read through a new cache: the order is what was stored.
    assertEquals(List.of(4L, 7L, 6L, 5L, 3L, 2L),
        ids(new ChannelHistoryCache(new StorageManager(RuntimeEnvironment.getApplication()))));
  }

  /**
   * Only the id varies; the name and link are built from it so each channel is distinct.
   */
  private static CategoryChannel channel(long id) {
    return new CategoryChannel(id, 1, "http://img.local/c.png", null, "频道" + id, null, null,
        "ssr://channel/list?id=" + id);
  }

  private static List<Long> ids(ChannelHistoryCache cache) {
    List<Long> ids = new ArrayList<>();
    for (CategoryChannel channel : cache.getChannels()) ids.add(channel.getId());
    return ids;
  }
}
