/*
 * Checks that a like the server refuses is rolled back. The first home feed is liked and a bare
 * View is disabled, as the screen would do. The like then goes through subscribeApi with a
 * FeedResetAction as its error handler, which must clear the like and enable the view again.
 */
package com.lanratro.android.ui.specialmode.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanratro.android.Backend;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.utils.RequestsKt;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedResetActionTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void likeRefusedByTheServerIsUndone() {
    Feed feed = Backend.app().apiService().getHomeFeeds().blockingFirst().get(0);
    View likeButton = new View(RuntimeEnvironment.getApplication());
    // The screen likes at once and disables the button while the call runs.
    feed.like(true);
    likeButton.setClickable(false);

    // Logged out, the server refuses the like.
    RequestsKt.subscribeApi(Backend.app().apiService().likeFeed(feed.getId()),
        result -> Unit.INSTANCE, new FeedResetAction(feed, likeButton), () -> Unit.INSTANCE);

    // Nothing waits before these checks, so the refusal must reach FeedResetAction before
    // subscribeApi returns.
    assertFalse(feed.getLiked());
    assertTrue(likeButton.isClickable());
  }
}
