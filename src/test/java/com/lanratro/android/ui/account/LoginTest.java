/*
 * End-to-end login tests that run the app's screens under Robolectric against a BackendServer,
 * which the app reaches through the api.base.url system property. Each test drives LoginActivity
 * through the AccountScreens helpers. sendCode asks the server for an SMS code, waitUntil polls
 * until the screen reacts, and the code the server recorded is read back with smsCode and
 * submitted. Success is judged by the activity's result or the next activity it starts, together
 * with the application's userStore reporting a login.
 */
package com.lanratro.android.ui.account;

import static com.lanratro.android.ui.account.AccountScreens.MOBILE;
import static com.lanratro.android.ui.account.AccountScreens.app;
import static com.lanratro.android.ui.account.AccountScreens.sendCode;
import static com.lanratro.android.ui.account.AccountScreens.submitCode;
import static com.lanratro.android.ui.account.AccountScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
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
public class LoginTest {
  /**
   * A fresh server per test, so recorded SMS codes and accounts never carry over from one test to
   * the next.
   */
  private BackendServer server;

  @Before public void setUp() throws Exception {
    // Port 0 lets the system pick a free port, and url() then reports the real address. That
    // address must be set as the property before any activity is built, so the app's API calls
    // reach this server.
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After public void tearDown() {
    server.stop();
    // Cleared after stopping, so the property is not left pointing at a server that is no longer
    // running.
    System.clearProperty("api.base.url");
  }

  /** 我的 logged out → login with the server's code → the profile tab shows the account. */
  @Test public void loginFromTheProfileTabShowsTheProfile() throws Exception {
    // Tab index 2 is the profile tab. While logged out, selecting it makes HomeActivity start
    // LoginActivity for a result, which the next two lines check.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    TabLayout tabs = home.findViewById(R.id.tabLayout);
    tabs.getTabAt(2).select();
    ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());

    // The login screen is built from the very intent HomeActivity sent, so any extras it carries
    // reach LoginActivity as they would in the app.
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
    sendCode(login, MOBILE);
    View panel = login.findViewById(R.id.sms_code_panel);
    // The code panel turns visible once the send-code request has come back. Waiting here ensures
    // the server has recorded the code that is read a line later.
    waitUntil(() -> panel.getVisibility() == View.VISIBLE);
    submitCode(login, server.smsCode(MOBILE));
    waitUntil(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    assertTrue(app().userStore().isLoggedIn());

    // Robolectric does not pass a result from one activity to another on its own, so the OK result
    // is fed back to HomeActivity by hand, as returning from login would.
    shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
    // A coin label ending in the currency suffix shows the profile page has been filled from the
    // server. The view is looked up again on every poll because it may not exist yet.
    waitUntil(() -> {
      TextView coins = home.findViewById(R.id.coin_view);
      return coins != null && coins.isShown() && coins.getText().toString().endsWith(" 金币");
    });
    // After a successful login the selection stays on the profile tab.
    assertEquals(2, tabs.getSelectedTabPosition());
  }

  /** Only 11 digits get a code; a wrong code shows the server's message; the redirect link opens. */
  @Test public void phoneFormatWrongCodeAndRedirect() throws Exception {
    // The redirect link extra decides where LoginActivity goes after success; the end of this test
    // checks that it opens HomeActivity.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
        .putExtra(LoginActivity.EXTRA_REDIRECT_LINK, "ssr://home?index=channel");
    ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
    LoginActivity login = controller.get();
    // Ten digits, one short of a valid mobile number.
    sendCode(login, "1380000000");
    // A fixed pause instead of a wait, because the expected outcome is that nothing happens: no
    // code recorded and the panel still gone.
    Thread.sleep(200);
    assertNull(server.smsCode("1380000000"));
    assertEquals(View.GONE, login.findViewById(R.id.sms_code_panel).getVisibility());

    sendCode(login, MOBILE);
    View panel = login.findViewById(R.id.sms_code_panel);
    waitUntil(() -> panel.getVisibility() == View.VISIBLE);
    String code = server.smsCode(MOBILE);
    // Picking between two values guarantees a code that differs from the one the server issued,
    // whatever that code is.
    submitCode(login, code.equals("000000") ? "111111" : "000000");
    // The toast carries the server's wrong-code message; the screen must stay open and no account
    // may be stored.
    waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
    assertFalse(app().userStore().isLoggedIn());

    // The same panel accepts a retry with the right code.
    submitCode(login, code);
    waitUntil(login::isFinishing);
    // A started activity rather than a result, because with a redirect link the screen opens the
    // target itself.
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
  }
}
