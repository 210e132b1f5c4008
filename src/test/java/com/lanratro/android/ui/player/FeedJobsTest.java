/*
 * Exercises the home video feed as a user meets it: paging, tab reloads, likes, links and sharing,
 * plus the coins earned by playing time, both logged in and logged out. Each test starts a local
 * backend and sets api.base.url before any activity is built. openHome launches HomeActivity,
 * waits for the first video and accepts the play dialog. playFor advances the looper clock one
 * second at a time. The static helpers texts, login, idle and waitFor are also used by the other
 * test classes.
 */
package com.lanratro.android.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.di.AppComponent;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.widget.CountDownCircleView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.BackendServer;

/** The home feed as a user meets it, and the play-time award it counts (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  @Test
  public void feedPlaysPagesRefreshesLikesAndOpensLinks() throws Exception {
    HomeActivity activity = openHome();
    View decor = activity.getWindow().getDecorView();
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    PlayAwardTracker tracker = component().playerManager();
    // After three seconds the tracker's remaining time must be below the award's full time, which
    // shows that counting has begun.
    playFor(3);
    assertTrue(tracker.getRemainingTime() < tracker.getAward().getTime());
    assertTrue(texts(decor).toString(), texts(decor).contains("新用户看视频领金币"));
    findText(decor, "新用户看视频领金币").performClick();
    idle();
    // Tapping the newcomer banner starts an activity that carries its target in extra_url.
    assertEquals("http://shop.local/newcomer", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_url"));

    View item = list.getChildAt(0);
    // While logged out, a like opens the login screen instead.
    item.findViewById(R.id.fav_container).performClick();
    idle();
    assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    item.findViewById(R.id.video_label_container).performClick();
    idle();
    Intent channel = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), channel.getComponent().getClassName());
    item.findViewById(R.id.share_container).performClick();
    idle();
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

    // Scrolling to the second item loads another page: the adapter grows from 3 to 6, and to 9 on
    // the next scroll.
    list.smoothScrollToPosition(1);
    waitFor(() -> texts(decor).contains("收纳小技巧") && list.getAdapter().getItemCount() == 6);
    assertTrue(texts(decor).contains("收纳小技巧"));

    list.smoothScrollToPosition(2);
    waitFor(() -> list.getAdapter().getItemCount() == 9);
    assertEquals(9, list.getAdapter().getItemCount());

    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    // Selecting the first tab reloads the feed from its first page, back to 3 items.
    tabs.getTabAt(0).select();
    waitFor(() -> list.getAdapter().getItemCount() == 3 && texts(decor).contains("自制酸奶"));
    assertEquals(3, list.getAdapter().getItemCount());
    assertTrue(texts(decor).toString(), texts(decor).contains("自制酸奶"));

    login(server);
    View current = list.getChildAt(0);
    current.findViewById(R.id.fav_container).performClick();
    // After logging in, the like goes through: the count shown becomes 16, and the liked feed
    // heads the server's list of liked feeds.
    waitFor(() -> texts(decor).contains("16"));
    assertTrue(texts(decor).toString(), texts(decor).contains("16"));
    assertEquals("1010", component().apiService().favFeeds(0).blockingFirst().get(0).getId());
  }

  @Test
  public void feedListActivityShowsTheGivenListAtItsPosition() throws Exception {
    java.util.List<com.lanratro.android.data.api.model.home.Feed> feeds = component().apiService().getHomeFeeds().blockingFirst();
    // Opens the list at position 1 of the given three feeds, so the second feed's title must be
    // shown.
    FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class, FeedListActivity.Companion
        .createIntent(RuntimeEnvironment.getApplication(), -1L, true, 1, feeds)).setup().get();
    View decor = activity.getWindow().getDecorView();
    waitFor(() -> texts(decor).contains("收纳小技巧"));
    assertTrue(texts(decor).toString(), texts(decor).contains("收纳小技巧"));
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    assertEquals(3, list.getAdapter().getItemCount());
  }

  @Test
  public void awardIsClaimedForALoggedInUserAndResetOnLogout() throws Exception {
    login(server);
    HomeActivity activity = openHome();
    TextView coins = activity.findViewById(R.id.award_amount_view);
    // The logged-in balance starts at 30. After 21 seconds of play it becomes 40, on screen and on
    // the server.
    waitFor(() -> "30".contentEquals(coins.getText()));
    playFor(21);
    waitFor(() -> "40".contentEquals(coins.getText()));
    assertEquals("40", coins.getText().toString());
    assertEquals(40, component().apiService().getUserInfo().blockingFirst().getPoint());

    // Clearing the account must reset the count to 0, and the ring must again hold more than 19.5
    // s, so it restarts rather than keeping its stopped value.
    component().userStore().clearAccount();
    idle();
    CountDownCircleView ring = activity.findViewById(R.id.count_down_view);
    assertEquals("0", coins.getText().toString());
    assertTrue(ring.getCountDownTime() > 19500L);
  }

  @Test
  public void awardStopsWithTheLoginTipWhenLoggedOut() throws Exception {
    HomeActivity activity = openHome();
    playFor(21);
    CountDownCircleView ring = activity.findViewById(R.id.count_down_view);
    TextView coins = activity.findViewById(R.id.award_amount_view);
    // While logged out, a full round earns 1 on screen and the ring stops at zero.
    assertEquals("1", coins.getText().toString());
    assertEquals(0L, ring.getCountDownTime());
    long remaining = component().playerManager().getRemainingTime();
    // Two more seconds leave the remaining time unchanged, which shows that counting has stopped,
    // not merely slowed.
    playFor(2);
    assertEquals(remaining, component().playerManager().getRemainingTime());
    assertEquals(0L, ring.getCountDownTime());
  }

  /** Starts home from its link as the launcher does, waits for the first video, continues on mobile data. */
  public static HomeActivity openHome() throws InterruptedException {
    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
    View decor = activity.getWindow().getDecorView();
    waitFor(() -> texts(decor).contains("早餐三分钟"));
    // The extra 300 ms lets the play dialog appear; the assertion message lists the screen's texts
    // if it does not.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(texts(decor).toString(), ShadowDialog.getLatestDialog() != null);
    ShadowDialog.getLatestDialog().findViewById(R.id.continue_play_view).performClick();
    // Returns only once the tracker has its award, which the play-time tests read.
    waitFor(() -> component().playerManager().getAward() != null);
    return activity;
  }

  static AppComponent component() {
    return AppComponent.from(RuntimeEnvironment.getApplication());
  }

  /** Lets the clock run, a second at a time. */
  static void playFor(int seconds) throws InterruptedException {
    // idleFor advances the looper clock by a second and runs what falls due, and the short sleep
    // lets background threads answer before the next second.
    for (int i = 0; i < seconds; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Thread.sleep(20);
    }
    // The condition is never true, so waitFor runs all 100 rounds, about five seconds of real
    // time, and late replies are delivered before the caller checks.
    waitFor(() -> false);
  }

  /** Logs in through the server's SMS code, as the login screen does. */
  public static void login(BackendServer server) {
    login(server, "13800000000");
  }

  public static void login(BackendServer server, String mobile) {
    AppComponent c = component();
    // The code is asked for first, then read back from the server, so the two calls must stay in
    // this order.
    c.apiService().sendSMSCode(mobile).blockingFirst();
    Map<String, String> m = new HashMap<>();
    m.put("mobile", mobile);
    m.put("code", server.smsCode(mobile));
    Account account = c.apiService().login(m).blockingFirst();
    c.userStore().setAccount(account);
    // Storing the account notifies observers; idling runs what they posted to the main thread
    // before the test continues.
    idle();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Polls up to 100 times, 50 ms apart, stopping early once the condition holds. It never fails by
   * itself, so callers assert afterwards, and the last idle runs whatever the final check left
   * posted.
   */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      idle();
      Thread.sleep(50);
    }
    idle();
  }

  /**
   * Texts of visible TextViews, gathered depth-first in layout order.
   */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  /**
   * Returns the first TextView whose text equals the string, searching depth-first, or null when
   * none does.
   */
  private static View findText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void collect(View view, List<String> texts) {
    // A view that is not VISIBLE is skipped together with all its children, so hidden screens add
    // no text.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
