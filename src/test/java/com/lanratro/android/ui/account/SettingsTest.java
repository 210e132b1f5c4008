/*
 * Robolectric tests of the settings screens, run against a BackendServer that is started and
 * logged into before each test, so every test begins with an account bound to MOBILE. One test
 * follows a change of the bound phone from SettingsActivity through ModifyPhoneActivity to
 * LoginActivity for verification, then checks the server's account afterwards. The other test
 * toggles a setting, logs out and checks how HomeActivity's profile tab reacts. Screens are
 * chained by building each activity from the intent the previous one started.
 */
package com.lanratro.android.ui.account;

import static com.lanratro.android.ui.account.AccountScreens.MOBILE;
import static com.lanratro.android.ui.account.AccountScreens.app;
import static com.lanratro.android.ui.account.AccountScreens.login;
import static com.lanratro.android.ui.account.AccountScreens.sendCode;
import static com.lanratro.android.ui.account.AccountScreens.submitCode;
import static com.lanratro.android.ui.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanratro.android.R;
import com.lanratro.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * A valid eleven-digit number, different from MOBILE, to move the account to.
   */
  private static final String NEW_MOBILE = "13900000000";
  private BackendServer server;

  @Before public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
    // Logs in after the property is set, so the app's account store holds a logged-in user in both
    // tests.
    login(server);
  }

  @After public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  /** Settings → bound phone → a wrong number is refused, a valid one is verified and changed. */
  @Test public void changeTheBoundPhone() throws Exception {
    // The screen is given the account as the server currently reports it, passed through
    // createIntent.
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
        SettingsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
            app().apiService().getUserInfo().blockingFirst())).setup().get();
    settings.findViewById(R.id.settings_phone_view).performClick();
    ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
        shadowOf(settings).getNextStartedActivity()).setup().get();
    // The current number shown comes from the account passed in.
    assertEquals("当前绑定：" + MOBILE, ((TextView) modify.findViewById(R.id.phone_number)).getText().toString());
    TextView phone = modify.findViewById(R.id.phone_et);
    // Ten digits: refused with a toast, and the screen stays open.
    phone.setText("1390000000");
    next(modify);
    assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    assertFalse(modify.isFinishing());
    phone.setText(NEW_MOBILE);
    next(modify);
    // A valid number closes this screen and starts the verification screen picked up next.
    assertTrue(modify.isFinishing());

    LoginActivity verify = Robolectric.buildActivity(LoginActivity.class,
        shadowOf(modify).getNextStartedActivity()).setup().get();
    // The code goes to the new number, so the server's code for NEW_MOBILE is the one submitted.
    sendCode(verify, NEW_MOBILE);
    waitUntil(() -> verify.findViewById(R.id.sms_code_panel).getVisibility() == View.VISIBLE);
    submitCode(verify, server.smsCode(NEW_MOBILE));
    waitUntil(verify::isFinishing);
    // Not the latest toast: a 我的 page left by an earlier test still hears the refresh event
    // that the login screen posts (a static bus) and toasts its own error after this one.
    assertTrue(ShadowToast.showedToast("手机号修改成功"));
    // Read back from the server, so the change is shown to have reached the backend and not only
    // the screen.
    assertEquals(NEW_MOBILE, app().apiService().getUserInfo().blockingFirst().getMobile());
  }

  /** Logout from settings clears the account, and the 我的 tab asks for login again. */
  @Test public void logoutAsksForLoginOnTheProfileTab() throws Exception {
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
    HomeActivity home = controller.get();
    TabLayout tabs = home.findViewById(R.id.tabLayout);
    tabs.getTabAt(2).select();
    // Polls until the profile page has its settings entry, which exists only once the logged-in
    // content is shown.
    waitUntil(() -> home.findViewById(R.id.profile_setting_view) != null);
    home.findViewById(R.id.profile_setting_view).performClick();
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();

    CompoundButton wifiTip = settings.findViewById(R.id.settings_wifi_tip_switch);
    // The Wi-Fi tip switch starts on; one click turns it off and appConfig records the tip as
    // dismissed.
    assertTrue(wifiTip.isChecked());
    wifiTip.performClick();
    assertTrue(settings.appConfig.isWifiTipDismissed());

    settings.findViewById(R.id.settings_logout_button).performClick();
    // Both are checked right after the click, with no wait.
    assertTrue(settings.isFinishing());
    assertFalse(app().userStore().isLoggedIn());

    // Pausing and resuming the home screen makes it react to the logout. With no account, the
    // profile tab asks for login with request code 1.
    controller.pause().resume();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
    assertEquals(1, request.requestCode);
    // Cancelling the login sends the tabs back to the first one and removes the profile page.
    shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(0, tabs.getSelectedTabPosition());
    assertNull(home.findViewById(R.id.profile_setting_view));
  }

  private static void next(ModifyPhoneActivity modify) {
    // The toolbar's first menu item is the next action; performing it through the menu acts as a
    // tap on it.
    Toolbar toolbar = modify.findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
  }
}
