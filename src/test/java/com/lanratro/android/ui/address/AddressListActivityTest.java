/*
 * Robolectric tests of AddressListActivity against a BackendServer started per test, with a user
 * logged in through the application's own component before each test. Addresses are created
 * directly through ApiService. The list is then opened with or without select mode and with or
 * without a preselected address. The tests check what the rows show, which one is checked, and
 * what result the activity returns. waitFor polls the main looper until a condition holds, and
 * texts walks every visible view in the window.
 */
package com.lanratro.android.ui.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratro.android.DuckApplication;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.di.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
  /**
   * The mobile number used by this class's login.
   */
  static final String MOBILE = "13800000010";
  private BackendServer server;
  /**
   * The API as logged in by setUp, used to create addresses before each screen opens.
   */
  private ApiService api;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
    api = login(server);
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  /** Logs in through the application's own account store, as the login screen does. */
  static ApiService login(BackendServer server) {
    // The same component the activities use, so the account stored here is the one the screens
    // see.
    AppComponent component = ((DuckApplication) RuntimeEnvironment.getApplication()).getComponent();
    ApiService api = component.apiService();
    api.sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    // The code is whatever the server recorded for this number after the send request above;
    // without that request smsCode has no code to return.
    component.userStore().setAccount(api.login(form).blockingFirst());
    return api;
  }

  static EnjoyAddress create(ApiService api, String addressee) {
    // Every call passes the same values except the addressee, so rows are told apart by name.
    return api.createUserAddresse(1, 11, 111, "文三路1号", addressee, "13900000000", "310000", false)
        .blockingFirst();
  }

  @Test
  public void listShowsTheServerAddressesAndSelectModeReturnsTheConfirmedOne() throws Exception {
    create(api, "张三");
    EnjoyAddress second = create(api, "李四");
    AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class,
        new Intent().putExtra("extra_select_address", true)).setup().get();
    RecyclerView list = activity.findViewById(android.R.id.list);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    List<String> texts = texts(activity);
    // On failure the message lists every text found.
    assertTrue(texts.toString(), texts.containsAll(List.of("张三", "李四", "新增收货地址")));

    // Position 1 holds the second address created, which the id check at the end confirms.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("确定选择该地址?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idles so the dialog's click handler runs and the activity finishes before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    EnjoyAddress chosen = shadowOf(activity).getResultIntent().getParcelableExtra("extra_enjoy_address");
    assertEquals(second.getId(), chosen.getId());
  }

  @Test
  public void theGivenSelectionIsCheckedReturnedByBackAndClearedWhenItIsDeleted() throws Exception {
    EnjoyAddress first = create(api, "张三");
    create(api, "李四");
    // Preselecting the first address checks its row and makes back return it.
    Intent intent = new Intent().putExtra("extra_select_address", true).putExtra("extra_enjoy_address", first);
    AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    RecyclerView list = activity.findViewById(android.R.id.list);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.address_check_view).isShown());
    assertFalse(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_check_view).isShown());
    // Back in select mode returns the current selection with RESULT_OK.
    activity.onBackPressed();
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals(first, shadowOf(activity).getResultIntent().getParcelableExtra("extra_enjoy_address"));

    AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class,
        new Intent().putExtra("extra_enjoy_address", first)).setup().get();
    RecyclerView againList = again.findViewById(android.R.id.list);
    waitFor(() -> againList.getAdapter().getItemCount() == 2);
    againList.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent edit = shadowOf(again).getNextStartedActivityForResult().intent;
    EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
    editor.findViewById(R.id.delete_address_button).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(editor::isFinishing);
    // Robolectric does not hand the editor's result back, so it is delivered by hand with the
    // editor's own result code and data.
    shadowOf(again).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    // The deleted address leaves the list. Because it was the selection, back now returns
    // RESULT_CANCELED instead of it.
    waitFor(() -> againList.getAdapter().getItemCount() == 1);
    again.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
  }

  @Test
  public void twentyAddressesHideAddAndShowTheTip() throws Exception {
    // Twenty addresses: the add entry is hidden and the limit tip is shown.
    for (int i = 0; i < 20; i++) create(api, "收货人" + i);
    AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class).setup().get();
    RecyclerView list = activity.findViewById(android.R.id.list);
    waitFor(() -> list.getAdapter().getItemCount() == 20);
    assertEquals(View.GONE, activity.findViewById(R.id.add_address_view).getVisibility());
    List<String> texts = texts(activity);
    assertTrue(texts.toString(), texts.contains(activity.getString(R.string.tip_address_count)));
  }

  interface Check { boolean ok(); }

  static void waitFor(Check check) throws InterruptedException {
    // At most 100 rounds of 50 ms, about five seconds. Each round runs queued main-thread work, so
    // server replies posted back to it are handled.
    for (int i = 0; i < 100 && !check.ok(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // One last idle and check, so a timeout ends in a failed assertion instead of returning
    // quietly.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(check.ok());
  }

  static List<String> texts(Activity activity) {
    List<String> texts = new ArrayList<>();
    // Starts from the decor view, so texts outside the list, such as the add entry and the tip,
    // are included.
    collect(activity.getWindow().getDecorView(), texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // A hidden view hides its subtree, so the walk stops there.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
