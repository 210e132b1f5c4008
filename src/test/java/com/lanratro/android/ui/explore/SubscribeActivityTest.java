/*
 * Exercises SubscribeActivity's two tabs, 全部 and 已订阅, each a fragment held by the view pager,
 * against the Backend rule. Each test either starts logged out or calls backend.login() before
 * building the activity. It then reads rows as "title sub-title button", taps subscribe buttons,
 * and compares the count and label on screen with what getSubscribes returns from the server.
 * endShown is the sign that paging has finished, because the footer's end line only appears after
 * the last page comes back.
 */
package com.lanratro.android.ui.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.channel.SubscribeModel;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.explore.activitys.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subscriptions page, started by explicit intent, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
// tall enough for all six channels and the footer
@Config(qualifiers = "w360dp-h1400dp")
public class SubscribeActivityTest {
  @Rule public final Backend backend = new Backend();

  /**
   * Built with an explicit intent and taken through setup, so the tab fragments exist before any
   * lookup.
   */
  private static SubscribeActivity start() {
    return Robolectric.buildActivity(SubscribeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)).setup().get();
  }

  /** The list of the tab at that index. */
  private static RecyclerView tab(SubscribeActivity activity, int index) {
    // "android:switcher:<pager id>:<index>" is the tag FragmentPagerAdapter gives the fragments it
    // adds. It is the only handle to a tab's fragment here.
    Fragment tab = activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    return tab.getView().findViewById(R.id.recycler);
  }

  /**
   * The same lookup as tab, but for any view id inside the tab, such as the login prompt or the
   * empty layout.
   */
  private static View tabView(SubscribeActivity activity, int index, int id) {
    return activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView().findViewById(id);
  }

  private static List<String> rows(RecyclerView list) {
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.title);
      // Children with no title view, such as the footer row, are skipped.
      if (title == null) continue;
      // The three texts are joined with single spaces. The wide gap in "11人参与   120人订阅" comes from
      // the sub-title text itself.
      rows.add(title.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.sub_title)).getText()
          + " " + ((TextView) list.getChildAt(i).findViewById(R.id.subscribe_btn)).getText());
    }
    return rows;
  }

  /** The footer's end line, shown once a load-more came back with the last page (false while no rows are laid out). */
  private static boolean endShown(RecyclerView list) {
    // No children means nothing has been laid out yet, which is not counted as the end.
    if (list.getChildCount() == 0) return false;
    // Only the last child is checked, because the footer comes after all rows.
    View footer = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.load_more_end);
    return footer != null && footer.getVisibility() == View.VISIBLE;
  }

  private List<Long> subscribedOnServer() {
    List<Long> ids = new ArrayList<>();
    // Asks the server directly for page 0 with the "subscribed" filter and blocks on the first
    // reply, so server state is checked apart from what the screen shows.
    for (SubscribeModel channel : Backend.app().apiService().getSubscribes(0, "subscribed").blockingFirst()) {
      ids.add(channel.getId());
    }
    return ids;
  }

  @Test
  public void loggedOutTheTabsListAllChannelsAskForLoginAndSubscribingOpensLogin() throws Exception {
    SubscribeActivity activity = start();
    LinearLayout titles = ((CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.tab_layout))
        .getNavigator()).getTitleContainer();
    assertEquals("全部", ((TextView) titles.getChildAt(0)).getText().toString());
    assertEquals("已订阅", ((TextView) titles.getChildAt(1)).getText().toString());

    RecyclerView all = tab(activity, 0);
    Backend.waitFor(() -> endShown(all));
    // the first page held all six channels; the next page was asked for and came back empty
    assertEquals(List.of("美食 11人参与   120人订阅 + 订阅", "家居 2人参与   45人订阅 + 订阅",
        "园艺 1人参与   8人订阅 + 订阅", "跑步 1人参与   30人订阅 + 订阅", "手机 1人参与   12人订阅 + 订阅",
        "绘本 1人参与   5人订阅 + 订阅"), rows(all));
    // Logged out, the second tab shows its no-login view instead of a list.
    Backend.waitFor(() -> tabView(activity, 1, R.id.no_login_view).getVisibility() == View.VISIBLE);

    // Subscribing while logged out starts LoginActivity and leaves the row's count and label as
    // they were, which the last assertion confirms.
    all.getChildAt(0).findViewById(R.id.subscribe_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("美食 11人参与   120人订阅 + 订阅", rows(all).get(0));
  }

  @Test
  public void aLoginFromTheSubscribedTabShowsItsList() throws Exception {
    SubscribeActivity activity = start();
    Backend.waitFor(() -> tabView(activity, 1, R.id.no_login_view).getVisibility() == View.VISIBLE);
    // The tab's own login button starts LoginActivity. That intent is taken from the shadow and
    // built as a real activity so the whole login flow runs.
    tabView(activity, 1, R.id.go_login_btn).performClick();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get();
    ((EditText) login.findViewById(R.id.input_phone_number)).setText(Backend.MOBILE);
    login.findViewById(R.id.send_sms_button).performClick();
    // The SMS panel only appears after sending the code succeeds. The code is then read back from
    // the server for Backend.MOBILE.
    Backend.waitFor(() -> login.findViewById(R.id.sms_code_panel).getVisibility() == View.VISIBLE);
    ((EditText) login.findViewById(R.id.input_sms_code)).setText(backend.server().smsCode(Backend.MOBILE));
    login.findViewById(R.id.login_button).performClick();
    // The login screen finishing marks success. The waiting tab must then switch from the no-login
    // view to its empty layout, since this account has no subscriptions.
    Backend.waitFor(login::isFinishing);

    Backend.waitFor(() -> tabView(activity, 1, R.id.empty_layout).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, tabView(activity, 1, R.id.no_login_view).getVisibility());
  }

  @Test
  public void subscribeAndUnsubscribeChangeTheServerAndTheCount() throws Exception {
    // Logged in before the activity starts, so the first load already uses the account.
    backend.login();
    SubscribeActivity activity = start();
    RecyclerView all = tab(activity, 0);
    Backend.waitFor(() -> endShown(all));

    all.getChildAt(0).findViewById(R.id.subscribe_btn).performClick();
    // The count goes from 120 to 121 and the label becomes 已订阅; the wait covers the server round
    // trip.
    Backend.waitFor(() -> rows(all).get(0).equals("美食 11人参与   121人订阅 已订阅"));
    // The server now holds only channel 11, 美食.
    assertEquals(List.of(11L), subscribedOnServer());

    all.getChildAt(0).findViewById(R.id.subscribe_btn).performClick();
    // A second tap on the same button unsubscribes: 121 goes back to 120 and the server list is
    // empty again.
    Backend.waitFor(() -> rows(all).get(0).equals("美食 11人参与   120人订阅 + 订阅"));
    assertEquals(List.of(), subscribedOnServer());
  }

  @Test
  public void theSubscribedTabShowsWhatWasJustSubscribed() throws Exception {
    backend.login();
    SubscribeActivity activity = start();
    RecyclerView all = tab(activity, 0);
    Backend.waitFor(() -> endShown(all));
    // Both tabs load at start. With no subscriptions, the second tab shows its empty layout and
    // message.
    Backend.waitFor(() -> tabView(activity, 1, R.id.empty_layout).getVisibility() == View.VISIBLE);
    assertEquals("还没订阅任何话题哦～", ((TextView) tabView(activity, 1, R.id.empty_view)).getText().toString());

    // Row 1 is 家居, at 45 subscribers before the tap.
    all.getChildAt(1).findViewById(R.id.subscribe_btn).performClick();
    Backend.waitFor(() -> rows(all).get(1).endsWith("已订阅"));
    LinearLayout titles = ((CommonNavigator) ((MagicIndicator) activity.findViewById(R.id.tab_layout))
        .getNavigator()).getTitleContainer();
    // Switches tabs by tapping the indicator's title. The subscribed list is then waited for again
    // and must show 家居 at its new count, 46.
    titles.getChildAt(1).performClick();
    RecyclerView subscribed = tab(activity, 1);
    Backend.waitFor(() -> subscribed.getVisibility() == View.VISIBLE && endShown(subscribed));
    assertEquals(List.of("家居 2人参与   46人订阅 已订阅"), rows(subscribed));
    // Once the list has a row, the empty layout is hidden.
    assertEquals(View.GONE, tabView(activity, 1, R.id.empty_layout).getVisibility());
  }
}
