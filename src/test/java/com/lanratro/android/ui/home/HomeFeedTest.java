/*
 * Hosts HomeFeedFragment in a bare AppCompatActivity and drives its 推荐 and 关注 child fragments
 * against the Backend rule. It covers paging and error retry of the recommend list, the interest
 * card, the activity card dialog and icon, card and avatar taps, the upload header driven by
 * PullService, and the following timeline's login step and mobile-network tip. Helpers reach the
 * child fragments by index: 0 is the recommend fragment, and 1 is the timeline once it has been
 * added. waitFor moves the main looper forward until replies have arrived.
 */
package com.lanratro.android.ui.home;

import static com.lanratro.android.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lanratro.android.Backend;
import com.lanratro.android.DuckApplication;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.HomeFeedTypeModel;
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModel;
import com.lanratro.android.service.PullService;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.account.UserProfileActivity;
import com.lanratro.android.ui.chains.AllChainsActivity;
import com.lanratro.android.ui.chains.ChainsListIntentParam;
import com.lanratro.android.ui.channel.SubFeedListFragment;
import com.lanratro.android.ui.explore.ItemDataPair;
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment;
import com.lanratro.android.ui.home.timeline.oldtimeline.TimelineAdapter;
import com.lanratro.android.ui.web.H5Activity;
import com.lanratro.android.ui.widget.dialogs.ActivityCardShowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The home tabs (推荐 / 关注) as a host would show them: HomeFeedFragment added to a plain activity,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
  /**
   * Each test gets its own rule instance, with its server and the app() and login() helpers.
   */
  @Rule public final Backend backend = new Backend();

  /**
   * Set by openHome. Every helper reads these, so openHome, directly or through showActivityCard,
   * must run first.
   */
  private AppCompatActivity host;
  private HomeFeedFragment home;

  @After
  public void resetProcessFlags() {
    // Both are static, so they outlive a test in the same JVM. Putting them back to false gives
    // every test the same starting state whatever order the tests run in.
    HomeTimeLineFragment.Companion.setAccountChanged(false);
    DuckApplication.mobilePlayAllowed = false;
  }

  @Test
  public void recommendFeedLoadsCardsAndMoreWhenScrolledToTheEnd() throws Exception {
    openHome();
    // At least seven cards: the interest card at 0, then feeds starting with 1001.
    waitFor(() -> cards().size() >= 7);
    // The first page starts with the interest card, then the feeds.
    assertTrue(((ItemDataPair) cards().get(0)).getData() instanceof HomeRecommendInterestTypeModel);
    assertEquals("1001", feedAt(1).getId());

    int before = cards().size();
    // Scrolling to the last adapter position triggers load-more, and the next page adds exactly
    // six cards.
    recommendList().scrollToPosition(recommendList().getAdapter().getItemCount() - 1);
    waitFor(() -> cards().size() > before);
    assertEquals(before + 6, cards().size());
  }

  @Test
  public void failedRecommendFeedShowsTheErrorViewWhichRetries() throws Exception {
    // The server's home feed fails before the first request, so the list shows only the error text
    // and holds no cards.
    backend.server().setHomeFeedDown(true);
    openHome();
    waitFor(() -> findText(recommendList(), "加载失败，点击重试") != null);
    assertTrue(cards().isEmpty());

    backend.server().setHomeFeedDown(false);
    // findText only returns shown TextViews. Once the server is back, a click on the error text
    // reloads the list, and the text must then be gone.
    findText(recommendList(), "加载失败，点击重试").performClick();
    waitFor(() -> cards().size() >= 7);
    assertEquals(null, findText(recommendList(), "加载失败，点击重试"));
  }

  @Test
  public void interestCardSendsTheChosenInterestsAndTheFeedFollowsThem() throws Exception {
    backend.login();
    openHome();
    waitFor(() -> cards().size() >= 7);
    // Position 0 is the interest card. Its OK button stays disabled until at least one interest is
    // picked.
    View card = recommendList().getLayoutManager().findViewByPosition(0);
    TextView ok = card.findViewById(R.id.item_home_recommend_interest_textview_ok);
    assertFalse(ok.isEnabled());

    RecyclerView interests = card.findViewById(R.id.item_home_recommend_interest_recyclerview);
    // Interest item 1 is 家居. One tap selects it, and the idle lets that click enable OK.
    View household = interests.findViewHolderForAdapterPosition(1).itemView;
    assertEquals("家居", ((TextView) household.findViewById(R.id.item_home_recommend_interest_item_textview)).getText().toString());
    household.performClick();
    idle();
    assertTrue(ok.isEnabled());
    ok.performClick();
    // After the choice is sent, the card switches to its got-it panel with the confirmation text.
    waitFor(() -> card.findViewById(R.id.item_home_recommend_interest_rl_gotit).getVisibility() == View.VISIBLE);
    assertEquals("已为你调整推荐",
        ((TextView) card.findViewById(R.id.item_home_recommend_interest_textview_gotit)).getText().toString());

    // Pulled to refresh, the feed holds the chosen interest's feeds only.
    SwipeRefreshLayout refresh = recommend().getView().findViewById(R.id.refresh);
    // Marks the layout as refreshing and calls onRefresh directly, as a pull gesture would. The
    // wait ends when the fragment stops the spinner after reloading.
    refresh.setRefreshing(true);
    recommend().onRefresh();
    waitFor(() -> !refresh.isRefreshing());
    // Every card after the refresh must be a 家居 feed. The cast to HomeFeedTypeModel would fail on
    // any other item, so the interest card must be gone as well.
    for (Object item : cards()) {
      assertEquals("家居", ((HomeFeedTypeModel) ((ItemDataPair) item).getData()).getFeed().getChannelName());
    }
  }

  @Test
  public void activityCardShowsInItsDialogAndOpensItsLink() throws Exception {
    // The dialog is the fragment tagged home_activity_card, found after the feed scrolls.
    ActivityCardShowDialog dialog = showActivityCard();
    assertNotNull(dialog);
    assertEquals("接龙挑战赛", ((TextView) dialog.getView().findViewById(R.id.message_title)).getText().toString());

    dialog.getView().findViewById(R.id.ok_btn).performClick();
    assertOpenedTheCardsLink();
  }

  @Test
  public void closedActivityCardLeavesItsIconWhichOpensItsLink() throws Exception {
    // Closing dismisses the dialog fragment. The idle lets the removal commit, so the tag lookup
    // returns null.
    showActivityCard().getView().findViewById(R.id.ic_close).performClick();
    idle();
    assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("home_activity_card"));

    // The card stays reachable through btn_activity_icon on the recommend page, which opens the
    // same link.
    View icon = recommend().getView().findViewById(R.id.btn_activity_icon);
    assertEquals(View.VISIBLE, icon.getVisibility());
    icon.performClick();
    assertOpenedTheCardsLink();
  }

  @Test
  public void cardOpensItsChainAndAvatarTheAuthorsProfile() throws Exception {
    backend.login();
    openHome();
    waitFor(() -> cards().size() >= 7);
    // Position 2 is the second feed card, because the interest card is at 0 and the first feed at
    // 1.
    View feedCard = recommendList().getLayoutManager().findViewByPosition(2);

    feedCard.performClick();
    Intent chain = shadowOf(host).getNextStartedActivity();
    assertEquals(AllChainsActivity.class.getName(), chain.getComponent().getClassName());
    ChainsListIntentParam param = chain.getParcelableExtra("intentParam");
    // The position counts feeds only (the interest card above is left out).
    assertEquals(1, param.getPosition());
    // The chain screen receives all the feeds, with 1002 at the given position, 1.
    assertEquals("1002", param.getFeeds().get(1).getId());

    feedCard.findViewById(R.id.avatar).performClick();
    Intent profile = shadowOf(host).getNextStartedActivity();
    assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals("u2", profile.getStringExtra("id"));
    // The "recommend_list" source extra records where the profile was opened from.
    assertEquals("recommend_list", profile.getStringExtra("source"));

    // The author's page: the author's name and liked videos, none of the reader's own parts.
    UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
    // The name view may not exist until the profile fragment inflates, so it is null-checked
    // before its length is read.
    waitFor(() -> screen.findViewById(R.id.user_name_view) != null
        && ((TextView) screen.findViewById(R.id.user_name_view)).getText().length() > 0);
    assertEquals("整理师", ((TextView) screen.findViewById(R.id.user_name_view)).getText().toString());
    // Fragment 0 of the profile holds child fragments; the liked-feeds list belongs to the
    // SubFeedListFragment among them.
    Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
    RecyclerView liked = page.getChildFragmentManager().getFragments().stream()
        .filter(f -> f instanceof SubFeedListFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
    // Two liked feeds. Tapping the first starts a player whose first feed is 阳台种菜.
    waitFor(() -> liked.getAdapter().getItemCount() == 2);
    liked.findViewHolderForAdapterPosition(0).itemView.performClick();
    List<Feed> likes = shadowOf(screen).getNextStartedActivity().getParcelableArrayListExtra("extra_feeds");
    assertEquals("阳台种菜", likes.get(0).getTitle());
    // These four views are parts of the reader's own profile, and none may be shown on another
    // user's page.
    for (int own : new int[] {R.id.edit_profile_view, R.id.award_history_view, R.id.profile_setting_view, R.id.coin_view}) {
      assertFalse(screen.findViewById(own).isShown());
    }
  }

  @Test
  public void uploadHeaderFollowsThePublishingVideo() throws Exception {
    backend.login();
    openHome();
    waitFor(() -> cards().size() >= 7);
    // A 64 KiB file of zero bytes is enough to queue and publish through PullService here.
    File video = File.createTempFile("capture", ".mp4");
    try (FileOutputStream out = new FileOutputStream(video)) {
      out.write(new byte[64 * 1024]);
    }

    // The file is queued before the service is started with the host as context.
    PullService.enqueue(video, 3, null);
    PullService.start(host);
    // The recommend adapter gains one header while the upload runs, with a progress text and bar.
    waitFor(() -> adapter().getHeaderLayoutCount() == 1);
    TextView progress = recommend().getHeaderView().findViewById(R.id.progress_tv);
    // Success shows "发布成功!" with the bar at 100.
    waitFor(() -> progress.getText().toString().equals("发布成功!"));
    assertEquals(100, recommend().getProgressBar().getProgress());

    // After three more seconds of looper time the header is removed again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(0, adapter().getHeaderLayoutCount());

    // A new video belongs to no channel yet; the screen still follows the next upload.
    PullService.enqueue(video, 3, null);
    PullService.start(host);
    // Queuing the same file again must bring the header back, which shows the fragment still
    // follows uploads after the first one ended.
    waitFor(() -> adapter().getHeaderLayoutCount() == 1);
  }

  @Test
  public void followingTabAsksForLoginThenPlaysTheTimelineAfterTheWifiTip() throws Exception {
    openHome();
    // Logged out, tapping 关注 starts LoginActivity for a result instead of adding the timeline, so
    // only the recommend fragment exists.
    tab("关注").performClick();
    idle();
    ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(1, home.getChildFragmentManager().getFragments().size());

    backend.login();
    // Logging in, then delivering RESULT_OK for that same intent, makes the home add the timeline
    // as child fragment 1.
    shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, null);
    idle();
    HomeTimeLineFragment timeline = (HomeTimeLineFragment) home.getChildFragmentManager().getFragments().get(1);
    EasyRecyclerView list = timeline.getView().findViewById(R.id.recycler);

    // Nobody followed yet: the empty timeline recommends authors.
    RecyclerView authors = (RecyclerView) list.getEmptyView();
    waitFor(() -> authors.getVisibility() == View.VISIBLE && authors.getAdapter().getItemCount() == 5);
    View cook = authors.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("小厨", ((TextView) cook.findViewById(R.id.name)).getText().toString());
    // Following the first author, 小厨, turns the button to 已关注 once the server replies.
    TextView follow = cook.findViewById(R.id.follow);
    follow.performClick();
    waitFor(() -> follow.getText().toString().equals("已关注"));

    // Back on the tab, the timeline holds the followed author's feeds, newest first.
    tab("推荐").performClick();
    idle();
    tab("关注").performClick();
    RecyclerArrayAdapter<?> feeds = (RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter();
    waitFor(() -> feeds.getCount() == 7 && wifiTip() != null);

    // On a mobile network the fully visible first feed asks before it plays.
    Dialog tip = wifiTip();
    assertTrue(tip.isShowing());
    // Position 0, 凉拌黄瓜, is the newest feed. It stays paused until continue_play_view is tapped,
    // which starts it and dismisses the tip.
    TimelineAdapter.TimelineFeedVH first =
        (TimelineAdapter.TimelineFeedVH) list.getRecyclerView().findViewHolderForAdapterPosition(0);
    assertEquals("凉拌黄瓜", ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
    assertFalse(first.isPlaying());
    tip.findViewById(R.id.continue_play_view).performClick();
    idle();
    assertTrue(first.isPlaying());
    assertFalse(tip.isShowing());
  }

  @Test
  public void onWifiTheVisibleFeedOfTheTimelinePlaysWithoutAsking() throws Exception {
    backend.login();
    // Follows u1 through the API before the screen opens, so the timeline has feeds straight away.
    Backend.app().apiService().createFollow("u1").blockingFirst();
    ConnectivityManager connectivity =
        (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Reports a connected Wi-Fi network, so the first feed plays without the tip dialog.
    shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    openHome();
    tab("关注").performClick();
    idle();
    HomeTimeLineFragment timeline = (HomeTimeLineFragment) home.getChildFragmentManager().getFragments().get(1);
    RecyclerView list = ((EasyRecyclerView) timeline.getView().findViewById(R.id.recycler)).getRecyclerView();
    waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
        && ((TimelineAdapter.TimelineFeedVH) list.findViewHolderForAdapterPosition(0)).isPlaying());
    assertEquals(null, wifiTip());
  }

  private void openHome() {
    // The theme is set before setup because setup runs onCreate, and the support widgets in the
    // fragment's layout need an AppCompat theme when they inflate.
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    controller.get().setTheme(R.style.AppTheme);
    host = controller.setup().get();
    home = new HomeFeedFragment();
    // commitNow adds the fragment synchronously. The idle then runs its posted work, such as
    // setting up the child fragments.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    idle();
  }

  /** Opens the home and scrolls its feed, which shows the seeded activity card's dialog. */
  private ActivityCardShowDialog showActivityCard() throws InterruptedException {
    openHome();
    // Waits for activity card data as well as cards. A one-pixel scroll then runs the scroll
    // handling that shows the dialog.
    waitFor(() -> cards().size() >= 7 && !recommend().getActivityCardMap().isEmpty());
    recommendList().scrollBy(0, 1);
    idle();
    return (ActivityCardShowDialog) host.getSupportFragmentManager().findFragmentByTag("home_activity_card");
  }

  private void assertOpenedTheCardsLink() {
    // The card's link opens in H5Activity, with its URL under extra_url.
    Intent page = shadowOf(host).getNextStartedActivity();
    assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
    assertEquals("http://shop.local/activity/a1", page.getStringExtra("extra_url"));
  }

  private HomeRecommendFragment recommend() {
    // Child fragment 0 is the recommend tab in every test here; index 1 only exists after the
    // following tab has opened.
    return (HomeRecommendFragment) home.getChildFragmentManager().getFragments().get(0);
  }

  private RecyclerView recommendList() {
    return recommend().getView().findViewById(R.id.recycler);
  }

  private HomeRecommendMultiItemAdapter adapter() {
    return (HomeRecommendMultiItemAdapter) recommendList().getAdapter();
  }

  private List<?> cards() {
    // Cards are the adapter's data items. The interest card counts as one of them, at index 0.
    return adapter().getData();
  }

  private Feed feedAt(int index) {
    // Each feed card is an ItemDataPair holding a HomeFeedTypeModel. feedAt(1) is the first feed
    // because index 0 is the interest card.
    return ((HomeFeedTypeModel) ((ItemDataPair) cards().get(index)).getData()).getFeed();
  }

  /** A tab title of the home tabs. */
  private View tab(String title) {
    // Searching only under tab_layout avoids matching 推荐 or 关注 anywhere else on the page.
    return findText((ViewGroup) home.getView().findViewById(R.id.tab_layout), title);
  }

  /** The shown dialog that asks whether to play on a mobile network, if any. */
  private static Dialog wifiTip() {
    // A dialog is recognised by the continue_play_view it holds, since there is no other handle to
    // it here.
    for (Dialog shown : ShadowDialog.getShownDialogs()) {
      if (shown.findViewById(R.id.continue_play_view) != null) return shown;
    }
    return null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Depth-first search with an explicit stack. Only a TextView that is shown, not merely present,
   * counts, so hidden error views and tabs not in front are ignored. The result is null if nothing
   * matches.
   */
  private static TextView findText(ViewGroup root, String text) {
    List<View> stack = new ArrayList<>();
    stack.add(root);
    while (!stack.isEmpty()) {
      View view = stack.remove(stack.size() - 1);
      if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
          && view.isShown()) {
        return (TextView) view;
      }
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) stack.add(((ViewGroup) view).getChildAt(i));
      }
    }
    return null;
  }
}
