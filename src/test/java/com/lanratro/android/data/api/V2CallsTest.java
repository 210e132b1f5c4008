/*
 * Exercises praise, comment and follow calls through the app's ApiService against the Backend
 * rule. Each call's effect is read back from one feed in the explore endpoint's ranking list. A
 * praise sent before login must fail with 401. After backend.login() the feed's like count, liked
 * flag, comment count and followed flag are compared before and after the calls, and again after
 * the praise is cancelled.
 */
package com.lanratro.android.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanratro.android.Backend;
import com.lanratro.android.data.api.model.explore.ExploreItem;
import com.lanratro.android.data.api.model.explore.ExploreRankingModel;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.services.ApiService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;

/** The later version's calls against the backend stand-in, through the app's ApiService. */
@RunWith(RobolectricTestRunner.class)
public class V2CallsTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void praiseCommentAndFollowShowInTheNextExploreRead() {
    ApiService api = Backend.app().apiService();
    try {
      api.praise("504", "COMMENT").blockingFirst();
      fail("a praise needs the token");
    } catch (HttpException e) {
      assertEquals(401, e.code());
    }
    backend.login();
    Feed before = rankedFeed(api, "1004");
    assertEquals(504L, before.getHotComment().getId());
    assertFalse(before.getHotComment().getHasLiked());
    assertEquals(Integer.valueOf(2), before.getHotComment().getLikeCount());
    assertEquals(1, before.getCommentCount());
    assertEquals(Boolean.FALSE, before.getFollowed());

    // Praising comment 504 raises its like count from 2 to 3. The comment raises the feed's count
    // from 1 to 2, and the follow turns followed from false to true. Cancelling the praise brings
    // the likes back to 2.
    assertTrue(api.praise("504", "COMMENT").blockingFirst().getResult().isSuccess());
    api.createComment("1004", "FEED", "番茄要多晒").blockingFirst();
    api.createFollow(before.getUserId()).blockingFirst();

    Feed after = rankedFeed(api, "1004");
    assertTrue(after.getHotComment().getHasLiked());
    assertEquals(Integer.valueOf(3), after.getHotComment().getLikeCount());
    assertEquals(2, after.getCommentCount());
    assertEquals(Boolean.TRUE, after.getFollowed());

    api.cancelPraise("504", "COMMENT").blockingFirst();
    assertEquals(Integer.valueOf(2), rankedFeed(api, "1004").getHotComment().getLikeCount());
  }

  /**
   * Scans page 0 of explore, skipping every item that is not an ExploreRankingModel, and returns
   * the first ranked feed with the id. A missing feed throws an AssertionError naming the id, so
   * the test fails at that point.
   */
  private static Feed rankedFeed(ApiService api, String id) {
    for (ExploreItem item : api.getExplore(0).blockingFirst().getClassificationList()) {
      if (!(item instanceof ExploreRankingModel)) continue;
      for (Feed feed : ((ExploreRankingModel) item).getDataList()) {
        if (feed.getId().equals(id)) return feed;
      }
    }
    throw new AssertionError("feed " + id + " is not ranked");
  }
}
