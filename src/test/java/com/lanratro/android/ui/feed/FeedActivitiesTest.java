/*
 * Builds GoodsFeedActivity and FeedActivity directly with an "id" extra and waits for their lists
 * against the Backend rule. The goods test goes through the mobile-data tip into playback and
 * checks that PlayAwardTracker, reached through the application's playerManager, counts down as
 * the looper clock moves on. The profile test adds likes through the API, then shows the logged-in
 * user's list, another user's list, and a recreated screen.
 */
package com.lanratro.android.ui.feed;

import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.ui.player.PlayAwardTracker;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The v2 feed screens: a good's feeds and a profile's feeds, each full screen (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class FeedActivitiesTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void goodsFeedsPlayInGoodsFeedActivity() throws Exception {
    Activity activity = start(GoodsFeedActivity.class, "201");
    View decor = activity.getWindow().getDecorView();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    // The adapter can be null until the fragment sets it. A count of 2 means good 201's two feeds
    // have arrived.
    Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    // The full list of on-screen texts is the failure message, so a miss shows what was there.
    assertTrue(texts(decor).toString(), texts(decor).contains("早餐三分钟"));

    // On mobile data the tip comes first; going on plays the video and counts its play time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    ShadowDialog.getLatestDialog().findViewById(R.id.continue_play_view).performClick();
    PlayAwardTracker tracker = Backend.app().playerManager();
    // The award only exists once playback starts. Three one-second steps of looper time must then
    // bring the remaining time below the award's full time.
    Backend.waitFor(() -> tracker.getAward() != null);
    for (int i = 0; i < 3; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
    assertTrue(tracker.getRemainingTime() < tracker.getAward().getTime());
  }

  @Test
  public void profileFeedsShowInFeedActivity() throws Exception {
    Account account = backend.login();
    // The likes are made as the logged-in account, so FeedActivity for that account's id lists
    // these two feeds.
    Backend.app().apiService().likeFeed("1004").blockingFirst();
    Backend.app().apiService().likeFeed("1002").blockingFirst();
    // The numeric user id goes in as a string, the same form as "u1" below.
    Activity activity = start(FeedActivity.class, String.valueOf(account.getUserId()));
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    assertTrue(texts(activity.getWindow().getDecorView()).contains("阳台种菜"));

    // Another user's id: that user's liked videos.
    Activity other = start(FeedActivity.class, "u1");
    RecyclerView otherList = other.findViewById(R.id.recycler_view);
    Backend.waitFor(() -> otherList.getAdapter() != null && otherList.getAdapter().getItemCount() == 2);
    assertTrue(texts(other.getWindow().getDecorView()).contains("周末烘焙"));

    // Recreated, as on a rotation: the screen stays open on its restored list.
    ActivityController<FeedActivity> turned = Robolectric.buildActivity(FeedActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), FeedActivity.class).putExtra("id", "u1")).setup();
    // Runs the destroy and create cycle with saved state. Afterwards the screen must not be
    // finishing and must again hold a fragment in android.R.id.content.
    turned.recreate();
    assertFalse(turned.get().isFinishing());
    assertTrue(turned.get().getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
  }

  private static Activity start(Class<? extends Activity> screen, String id) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
}
