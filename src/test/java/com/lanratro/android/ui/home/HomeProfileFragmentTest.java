/*
 * Shows the profile tab container inside a bare activity and checks when it reloads the profile.
 * After a login, the profile's text must appear and its child fragment must be a ProfileFragment.
 * The nickname is then changed straight through the API, and the test shows the tab twice: without
 * the refresh flag the old name must stay, and with it set the new name must appear.
 */
package com.lanratro.android.ui.home;

import static com.lanratro.android.Backend.app;
import static com.lanratro.android.Backend.waitFor;
import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanratro.android.Backend;
import com.lanratro.android.ui.account.ProfileFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 我的 tab container, added to a plain activity as a host would add it. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileFragmentTest {
  @Rule public final Backend backend = new Backend();

  @Test public void showsTheProfileAndRefreshesItWhenItsFlagsSaySo() throws Exception {
    backend.login();
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    HomeProfileFragment fragment = HomeProfileFragment.Companion.newInstance();
    // commitNow attaches the fragment synchronously, so its views and child fragments exist before
    // the checks below.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    View decor = activity.getWindow().getDecorView();
    waitFor(() -> texts(decor).contains("新用户"));
    assertTrue(fragment.getChildFragmentManager().getFragments().get(0) instanceof ProfileFragment);

    // Shown again with no flag set: the profile is not loaded again.
    app().apiService().editUserInfo((Integer) null, null, "接龙达人", null, null).blockingFirst();
    // Showing the tab again is simulated through the visibility hint, with no refresh flag set.
    fragment.setUserVisibleHint(true);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The real-time sleep gives any background request time to answer, and the next idle delivers
    // that reply, so the negative check below is not passed merely because nothing has run yet.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(texts(decor).contains("接龙达人"));

    // A like on a chain's list sets the flag: the next time the tab shows, the profile reloads.
    HomeProfileFragment.Companion.setNeedRefresh(true);
    // The flag must be set before the hint, since the hint is what makes the fragment act on it.
    fragment.setUserVisibleHint(true);
    waitFor(() -> texts(decor).contains("接龙达人"));
  }
}
