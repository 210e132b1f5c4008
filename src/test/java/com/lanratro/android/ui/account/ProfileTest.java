/*
 * Robolectric tests of the profile tab in HomeActivity and of UserProfileActivity, each against a
 * BackendServer started per test and reached through the api.base.url property. The first test
 * logs in with AccountScreens.login and fills the account's data through ApiService calls. It then
 * finds ProfileFragment and its child list fragments and checks their text, paging and click
 * targets. The helpers find fragments by type, read text by view id, and force a grid to lay out
 * so its rows exist before they are tapped.
 */
package com.lanratro.android.ui.account;

import static com.lanratro.android.ui.account.AccountScreens.MOBILE;
import static com.lanratro.android.ui.account.AccountScreens.app;
import static com.lanratro.android.ui.account.AccountScreens.login;
import static com.lanratro.android.ui.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.channel.SubFeedListFragment;
import com.lanratro.android.ui.channel.SubGoodListFragment;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.player.FeedListActivity;
import com.lanratro.android.ui.web.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
  /**
   * A fresh server per test, so likes and profile edits made by one test are not seen by the
   * other.
   */
  private BackendServer server;

  @Before public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  /**
   * 我的 shows the account from the server and pages the liked videos and favourite goods; their
   * items, the avatar, award history and settings open their pages.
   */
  @Test public void profileShowsTheAccountAndItsGrids() throws Exception {
    login(server);
    ApiService api = app().apiService();
    // Eleven likes, one more than the ten the first page shows, so a second page exists to be
    // loaded.
    for (int id = 1001; id <= 1011; id++) api.likeFeed(String.valueOf(id)).blockingFirst();
    api.feedProductLike("202").blockingFirst();
    // Sets the signature checked below; the other profile fields are passed as null.
    api.editUserInfo(null, null, null, "爱做饭", 7L).blockingFirst();

    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(2).select();
    // The fragment and its view are created after the tab is selected, so both are polled for.
    waitUntil(() -> profile(home) != null && profile(home).getView() != null);
    View page = profile(home).getView();
    // The expected coins and nickname come from the server's own answer rather than from fixed
    // values.
    UserAccount account = api.getUserInfo().blockingFirst();
    waitUntil(() -> text(page, R.id.coin_view).equals(account.getPoint() + " 金币"));
    assertEquals(account.getNickName(), text(page, R.id.user_name_view));
    assertEquals("爱做饭", text(page, R.id.signature_view));

    Fragment profile = profile(home);
    RecyclerView liked = grid(profile, SubFeedListFragment.class);
    RecyclerView goods = grid(profile, SubGoodListFragment.class);
    // Both grids load on their own; waiting for both avoids reading one before its data arrives.
    waitUntil(() -> liked.getAdapter().getItemCount() == 10 && goods.getAdapter().getItemCount() == 1);
    // Scrolling to the end of the first page asks for the next one.
    liked.measure(0, 0);
    // With a 50-pixel-high layout, a 1000-pixel scroll passes the end of the first page, which
    // triggers loading the next one.
    liked.layout(0, 0, 1080, 50);
    liked.scrollBy(0, 1000);
    waitUntil(() -> liked.getAdapter().getItemCount() == 11);

    // The player receives the tapped index, 1, and all eleven loaded feeds, not just the first
    // page.
    tap(liked, 1);
    Intent player = shadowOf(home).getNextStartedActivity();
    assertEquals(FeedListActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(1, player.getIntExtra("extra_show_position", -1));
    assertEquals(11, player.getParcelableArrayListExtra("extra_feeds").size());
    tap(goods, 0);
    // The only favourite good is 202, liked above, and tapping it passes that id on.
    assertEquals(202L, shadowOf(home).getNextStartedActivity().getLongExtra("extra_good_id", -1));

    page.findViewById(R.id.avatar_view).performClick();
    // The avatar opens a dialog rather than an activity.
    assertTrue(ShadowDialog.getLatestDialog() instanceof AvatarDialog);
    page.findViewById(R.id.award_history_view).performClick();
    assertEquals(H5Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    page.findViewById(R.id.profile_setting_view).performClick();
    Intent settings = shadowOf(home).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    // Settings receives the account, whose mobile number is the one used to log in.
    assertEquals(MOBILE, settings.<UserAccount>getParcelableExtra("extra_user_info").getMobile());
  }

  /**
   * Logged out, another user's page shows that user and that user's lists without asking for login;
   * an unknown id gets the server's message, as the own profile's failure does.
   */
  @Test public void anotherUsersPageLoggedOutAndAnUnknownId() throws Exception {
    // No login in this test: the other user's page must load without starting the login screen,
    // which the null check below confirms.
    UserProfileActivity author = open("u1");
    View page = author.findViewById(R.id.user_profile_content);
    waitUntil(() -> text(page, R.id.user_name_view).equals("小厨"));
    assertEquals("每天一道家常菜", text(page, R.id.signature_view));
    // The activity's first fragment holds the list fragments as children, found the same way as on
    // the own profile.
    RecyclerView goods = grid(author.getSupportFragmentManager().getFragments().get(0), SubGoodListFragment.class);
    waitUntil(() -> goods.getAdapter().getItemCount() == 1);
    assertNull(shadowOf(author).getNextStartedActivity());

    // An id the server does not know; its error text must surface as a toast.
    open("nobody");
    waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
  }

  private static UserProfileActivity open(String userId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
        .putExtra("id", userId).putExtra("source", "recommend_list");
    return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
  }

  private static Fragment profile(HomeActivity home) {
    // Returns null until the tab has added its fragment, so it can be used inside a wait.
    return home.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ProfileFragment).findFirst().orElse(null);
  }

  private static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  private static RecyclerView grid(Fragment profile, Class<? extends Fragment> type) {
    Fragment page = profile.getChildFragmentManager().getFragments().stream()
        .filter(type::isInstance).findFirst().get();
    // Both list fragments use the same recycler id; the fragment type decides which one is
    // returned.
    return page.getView().findViewById(R.id.recycler_view);
  }

  private static void tap(RecyclerView grid, int position) {
    grid.measure(0, 0);
    // A full-screen layout so the tapped position has a view holder; without a layout
    // findViewHolderForAdapterPosition returns null.
    grid.layout(0, 0, 1080, 1920);
    // Runs work posted during layout before the click is made.
    shadowOf(Looper.getMainLooper()).idle();
    grid.findViewHolderForAdapterPosition(position).itemView.performClick();
  }
}
