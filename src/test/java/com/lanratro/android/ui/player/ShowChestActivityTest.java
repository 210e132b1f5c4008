/*
 * Drives ShowChestActivity through the intent its companion builds, with a chest of six gifts and
 * a won chest of three. Small helpers read view text and visibility, advance the main-looper clock
 * to run animations, and read the default shared preferences where the activity keeps the chest
 * data. The tests cover the texts bound from both chests and the box-opening sequence on first
 * entry. They also cover claiming through login when signed out, and a single successful claim
 * followed by a refused repeat.
 */
package com.lanratro.android.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.ApiChest;
import com.lanratro.android.ui.account.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowChestActivityTest {
  @Rule public final Backend backend = new Backend();

  /**
   * Builds a chest of count gifts numbered from 1: chest("宝箱礼物", 6) gives names 宝箱礼物1 to 宝箱礼物6,
   * descriptions 说明1 to 说明6, and the subtitle 宝箱礼物的副标题.
   */
  private static ApiChest chest(String title, int count) {
    List<ApiChest.Gift> gifts = new ArrayList<>();
    for (int i = 1; i <= count; i++) {
      gifts.add(new ApiChest.Gift("https://img.example/gift" + i + ".png", title + i, "说明" + i));
    }
    return new ApiChest(title, title + "的副标题", gifts);
  }

  /**
   * The first chest fills the six box slots and the second the three won slots; firstEnter decides
   * whether the box waits for the open button.
   */
  private static ShowChestActivity start(boolean firstEnter) {
    Intent intent = ShowChestActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
        chest("宝箱礼物", 6), chest("中奖礼物", 3), firstEnter);
    return Robolectric.buildActivity(ShowChestActivity.class, intent).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static boolean visible(Activity activity, int id) {
    return activity.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /**
   * Moves the main looper's clock forward by millis and runs every task due by then, which is what
   * carries the animations along.
   */
  private static void play(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /**
   * Returns null when the key is absent, which the claim tests use to check that the activity
   * removed its saved data.
   */
  private static String saved(String key) {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
  }

  @Test
  public void showsTheSixGiftsOfTheChestAndTheThreeWon() {
    ShowChestActivity activity = start(true);

    // The two arrays follow gift order, so index i pairs with gift i + 1 of the first chest.
    int[] names = {R.id.has_baby_one_text, R.id.has_baby_two_text, R.id.has_baby_three_text,
        R.id.has_baby_four_text, R.id.has_baby_five_text, R.id.has_baby_six_text};
    int[] descs = {R.id.has_baby_one_desc, R.id.has_baby_two_desc, R.id.has_baby_three_desc,
        R.id.has_baby_four_desc, R.id.has_baby_five_desc, R.id.has_baby_six_desc};
    for (int i = 0; i < 6; i++) {
      assertEquals("宝箱礼物" + (i + 1), text(activity, names[i]));
      assertEquals("说明" + (i + 1), text(activity, descs[i]));
    }
    assertEquals("中奖礼物1", text(activity, R.id.gift_one_text));
    assertEquals("中奖礼物2", text(activity, R.id.gift_two_text));
    assertEquals("中奖礼物3", text(activity, R.id.gift_three_text));
    // The hint and the login hint take the won chest's title and subtitle, not the box chest's.
    assertEquals("中奖礼物", text(activity, R.id.gift_hint));
    assertEquals("中奖礼物的副标题", text(activity, R.id.hint_login_tv));
  }

  @Test
  public void firstEnterShowsTheClosedBoxThenOpensItOnTheButton() {
    ShowChestActivity activity = start(true);
    // Starting with firstEnter true stores the chest under this key before any animation runs.
    assertNotNull(saved("extra_chest_info"));
    play(3000); // box pops in (twice), title and contents slide in, the open button shows on its repeat
    assertFalse(visible(activity, R.id.gift_one_layout));
    assertTrue(visible(activity, R.id.gift_title));
    assertTrue(visible(activity, R.id.gift_box_has_baby_layout));
    assertTrue(visible(activity, R.id.open_gift_btn));

    // The open image is set as soon as the button is clicked, while the gifts stay hidden until
    // the animation brings them out.
    activity.findViewById(R.id.open_gift_btn).performClick();
    assertEquals(R.drawable.ic_box_open_treasure,
        shadowOf(((ImageView) activity.findViewById(R.id.gift_box)).getDrawable()).getCreatedFromResId());
    assertFalse(visible(activity, R.id.gift_one_layout));
    play(3000); // shake, box opens, gifts come out, the claim bar slides in
    assertTrue(visible(activity, R.id.gift_one_layout));
    assertTrue(visible(activity, R.id.gift_two_layout));
    assertTrue(visible(activity, R.id.gift_three_layout));
    assertTrue(visible(activity, R.id.open_box_bottom_layout));
    // After opening, the button and the title give way to the gifts and the claim bar.
    assertFalse(visible(activity, R.id.open_gift_btn));
    assertFalse(visible(activity, R.id.gift_title));
  }

  @Test
  public void loggedOutAsksForLoginThenClaimsOnTheServer() throws Exception {
    // Starting with firstEnter false skips the closed-box step, so no click is needed before the
    // gifts show.
    ShowChestActivity activity = start(false);
    play(3000); // not the first enter: the box opens straight away
    assertTrue(visible(activity, R.id.gift_one_layout));
    assertTrue(visible(activity, R.id.open_box_bottom_layout));
    assertEquals("登录把奖品收入囊中", text(activity, R.id.login_btn));

    activity.findViewById(R.id.login_btn).performClick();
    // Login is started for a result with request code 1; that result is what makes the activity go
    // on to claim.
    ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    assertEquals(1, login.requestCode);

    // The login happens before the result is delivered, so the claim the result triggers runs as a
    // signed-in user.
    backend.login();
    shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
    // The activity finishes once the claim request returns, and the toast is read only after that.
    Backend.waitFor(activity::isFinishing);
    assertEquals("领取成功\n请到我的中奖记录查看", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void claimsOnTheServerOnceThenIsRefused() throws Exception {
    // Logging in before start changes the button text and makes a click claim directly without the
    // login screen.
    backend.login();
    ShowChestActivity first = start(true);
    assertEquals("把奖品收入囊中", text(first, R.id.login_btn));
    // A signed-in start also stores the opened chest under a second key, and a successful claim
    // clears both keys.
    assertNotNull(saved("extra_open_chest_info"));
    first.findViewById(R.id.login_btn).performClick();
    Backend.waitFor(first::isFinishing);
    assertEquals("领取成功\n请到我的中奖记录查看", ShadowToast.getTextOfLatestToast());
    assertNull(saved("extra_chest_info"));
    assertNull(saved("extra_open_chest_info"));

    // The second start stores the chest again, and the refused claim then clears extra_chest_info
    // as well.
    ShowChestActivity second = start(true);
    second.findViewById(R.id.login_btn).performClick();
    Backend.waitFor(second::isFinishing);
    assertEquals("该设备已领取过宝箱", ShadowToast.getTextOfLatestToast());
    assertNull(saved("extra_chest_info"));
  }
}
