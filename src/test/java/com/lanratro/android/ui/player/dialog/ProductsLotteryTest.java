/*
 * Exercises the products sheet under a feed video and the lottery it opens, against a
 * BackendServer started for each test. HomeActivity comes from FeedJobsTest.openHome, and the
 * sheet is opened from the first feed item. The app's own ApiService is then used both to check
 * server-side effects and to set up state such as spent coins, won prizes or a saved address. The
 * lottery flow runs through dialog fragments found by tag: the sheet, the wheel, the rule dialog
 * and the result. The result dialog leads either to address entry or selection, or to another
 * draw.
 */
package com.lanratro.android.ui.player.dialog;

import static com.lanratro.android.ui.player.FeedJobsTest.idle;
import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static com.lanratro.android.ui.player.FeedJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.model.home.LotteryResult;
import com.lanratro.android.data.api.model.home.RewardType;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.di.AppComponent;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.address.EditAddressActivity;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.player.FeedJobsTest;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

/** The products sheet under a video and the lottery it leads to (backend stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ProductsLotteryTest {
  /**
   * A new server per test keeps favourites, coins and addresses from carrying over between tests.
   */
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // The server's URL is published in the api.base.url system property; tearDown stops the server
    // and clears the property so no later test sees it.
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  @Test
  public void productsSheetFavouritesBuysAndOpensTheLottery() throws Exception {
    HomeActivity activity = FeedJobsTest.openHome();
    View sheet = openSheet(activity);
    // The item name, price and both action labels must all be present; the message prints every
    // text found.
    assertTrue(texts(sheet).toString(), texts(sheet).containsAll(java.util.List.of("不粘平底锅", "¥ 89", "直接购买", "抽奖")));
    assertEquals(View.GONE, sheet.findViewById(R.id.indicator).getVisibility());

    // While signed out, favouriting only starts LoginActivity, so the second click after logging
    // in is the one that saves.
    sheet.findViewById(R.id.fav_container).performClick();
    idle();
    assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    FeedJobsTest.login(server);
    sheet.findViewById(R.id.fav_container).performClick();
    waitFor(() -> texts(sheet).contains("已收藏"));
    assertTrue(texts(sheet).contains("已收藏"));
    // The server's favourite list now starts with goods 201, the goods_id used throughout this
    // class.
    assertEquals(201L, api().favGoods(0).blockingFirst().get(0).getId());

    sheet.findViewById(R.id.direct_buy_button).performClick();
    idle();
    // Direct buy starts no activity here, so the next-started queue stays empty.
    assertNull(shadowOf(activity).getNextStartedActivity());

    sheet.findViewById(R.id.right_award_container).performClick();
    idle();
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VideoProductDialogFragment"));
    // Opening the lottery adds its dialog and removes the sheet's dialog.
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("VideoModel"));
  }

  @Test
  public void lotteryDrawsTurnsToTheWonItemAndOffersTheNextStep() throws Exception {
    HomeActivity activity = FeedJobsTest.openHome();
    FeedJobsTest.login(server);
    openSheet(activity).findViewById(R.id.right_award_container).performClick();
    idle();
    DialogFragment lottery = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoProductDialogFragment");
    View lotteryView = lottery.getDialog().getWindow().getDecorView();
    waitFor(() -> texts(lotteryView).contains("幸运转盘"));
    lotteryView.findViewById(R.id.lottery_rule_view).performClick();
    idle();
    // The rule dialog lives in the lottery dialog's child fragment manager, under a tag that
    // differs in case from the lottery dialog's own tag.
    assertTrue(lottery.getChildFragmentManager().findFragmentByTag("LotteryDialogFragment") instanceof LotteryRuleDialogFragment);

    View start = startButton(lotteryView);
    assertTrue(start.isEnabled());
    start.performClick();
    // Each round advances the looper by 200 ms and sleeps 20 ms of real time so work off the main
    // thread can reach it; after 100 rounds, about 20 s of looper time, the loop gives up and the
    // assertion below fails.
    for (int i = 0; i < 100 && activity.getSupportFragmentManager().findFragmentByTag("lotteryResultFragment") == null; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      Thread.sleep(20);
    }
    DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lotteryResultFragment");
    assertNotNull(result);
    View resultView = result.getDialog().getWindow().getDecorView();
    waitFor(() -> false);
    // Either outcome of the draw is accepted: a goods prize offers an address form, any other
    // result offers another draw.
    if (texts(resultView).contains("填写收货地址")) {
      assertTrue(texts(resultView).contains("不粘平底锅"));
      resultView.findViewById(R.id.receive_address_view).performClick();
      idle();
      Intent next = shadowOf(activity).getNextStartedActivity();
      assertEquals(EditAddressActivity.class.getName(), next.getComponent().getClassName());
      // The new user has no saved address, so the address form opens in first-add mode.
      assertTrue(next.getBooleanExtra("extra_enjoy_address_is_first_add", false));
    } else {
      assertTrue(texts(resultView).toString(), texts(resultView).contains("再抽一次"));
      resultView.findViewById(R.id.try_again_view).performClick();
      idle();
      assertTrue(activity.getSupportFragmentManager().findFragmentByTag("lotteryDialogFragment") instanceof LotteryDialogFragment);
    }
  }

  @Test
  public void tooFewCoinsDisableStart() throws Exception {
    HomeActivity activity = FeedJobsTest.openHome();
    FeedJobsTest.login(server);
    // Draws are repeated until the server refuses one; only that thrown exception ends the loop,
    // leaving the account unable to draw.
    while (true) {
      try {
        api().startRoulette(lotteryParams(), "7").blockingFirst();
      } catch (RuntimeException spent) {
        break;
      }
    }
    LotteryDialogFragment.FACTORY.newInstance(lotteryParams()).show(activity.getSupportFragmentManager(), "lottery");
    idle();
    View lotteryView = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("lottery"))
        .getDialog().getWindow().getDecorView();
    // The dialog checks the user's coins when it opens and reports the shortage as a toast.
    waitFor(() -> "你的金币不足".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("你的金币不足", ShadowToast.getTextOfLatestToast());
    assertFalse(startButton(lotteryView).isEnabled());
  }

  @Test
  public void goodsPrizeAsksForAnAddressAndUploadsTheRecord() throws Exception {
    HomeActivity activity = FeedJobsTest.openHome();
    LotteryResult won = null;
    // Tries up to 50 new users with 3 draws each, at most 150 draws, until one yields a GOODS
    // reward; user 7 logs in as 13900000007, since the index is padded to four digits.
    for (int user = 0; won == null && user < 50; user++) {
      FeedJobsTest.login(server, "1390000" + String.format("%04d", user));
      for (int draw = 0; won == null && draw < 3; draw++) {
        LotteryResult result = api().startRoulette(lotteryParams(), "7").blockingFirst();
        if (result.getResultMessage().getType() == RewardType.GOODS) won = result;
      }
    }
    // With no saved address yet, the address button leads to the form for a new address.
    LotteryResultFragment first = showResult(activity, won, "first");
    first.getView().findViewById(R.id.receive_address_view).performClick();
    idle();
    Intent add = shadowOf(activity).getNextStartedActivity();
    assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());

    // Once an address exists on the server, the same button leads to address selection instead of
    // the form.
    EnjoyAddress address = api().createUserAddresse(1, 11, 111, "文一西路 1 号", "张三", "13900001111", "310000", true).blockingFirst();
    LotteryResultFragment second = showResult(activity, won, "second");
    second.getView().findViewById(R.id.receive_address_view).performClick();
    idle();
    Intent select = shadowOf(activity).getNextStartedActivity();
    assertEquals(AddressListActivity.class.getName(), select.getComponent().getClassName());
    assertTrue(select.getBooleanExtra("extra_select_address", false));

    // Request code 2 with the chosen address in the result makes the fragment send the prize's
    // address to the server, which the toast confirms.
    second.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("extra_enjoy_address", address));
    waitFor(() -> "已选择完成，请等待发货".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("已选择完成，请等待发货", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Shows a result dialog for the given won draw under its own tag, so two dialogs can coexist in
   * one test.
   */
  private LotteryResultFragment showResult(HomeActivity activity, LotteryResult won, String tag) throws InterruptedException {
    LotteryResultFragment fragment = LotteryResultFragment.COMPANION.newInstance("http://shop.local/goods/201", won);
    fragment.show(activity.getSupportFragmentManager(), tag);
    waitFor(() -> false);
    return fragment;
  }

  /**
   * Uses the first child of the feed list, the item on screen at the top, and returns the sheet
   * dialog's decor view so its texts and buttons can be searched.
   */
  private static View openSheet(HomeActivity activity) {
    RecyclerView list = activity.findViewById(R.id.recycler_view);
    list.getChildAt(0).findViewById(R.id.products_view).performClick();
    idle();
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoModel");
    return sheet.getDialog().getWindow().getDecorView();
  }

  /**
   * The start button is taken to be the wheel view's last child.
   */
  private static View startButton(View lotteryView) {
    ViewGroup wheel = lotteryView.findViewById(R.id.wheel_pan_view);
    return wheel.getChildAt(wheel.getChildCount() - 1);
  }

  /**
   * Lottery parameters for video 1001 and goods 201; the same map is used for direct API draws and
   * for the dialog.
   */
  private static HashMap<String, String> lotteryParams() {
    HashMap<String, String> map = new HashMap<>();
    map.put("id", "1001");
    map.put("goods_id", "201");
    map.put("url", "http://shop.local/goods/201");
    return map;
  }

  /**
   * Returns the app component's ApiService, so setup and checks use the same client setup as the
   * screens under test.
   */
  private static ApiService api() {
    return AppComponent.from(RuntimeEnvironment.getApplication()).apiService();
  }
}
