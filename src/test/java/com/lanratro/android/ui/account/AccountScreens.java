/*
 * Helpers for the account screen tests. app() reads the graph from the Robolectric application,
 * and waitUntil polls the main looper. login() creates a session through the API, while sendCode
 * and submitCode drive the login form. login() must be given the server that "api.base.url" points
 * at, because it reads the sent code back from that server.
 */
package com.lanratro.android.ui.account;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.di.AppComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** What the account screen tests share: the app's graph, waiting on replies, an API login. */
final class AccountScreens {
  static final String MOBILE = "13800000000";

  private AccountScreens() {
  }

  static AppComponent app() {
    return AppComponent.from(RuntimeEnvironment.getApplication());
  }

  /** Runs the main looper until the condition holds, while the backend answers on its threads. */
  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    // Up to 200 rounds of 25 ms, about five seconds. The condition is checked right after the
    // looper runs, so replies posted to the main thread are handled before each check. A timeout
    // fails with an AssertionError.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("timed out");
  }

  /** Logs in through the API, as a previous session of the app would have. */
  static void login(BackendServer server) {
    app().apiService().sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    // The account is stored in the graph's user store, so the app holds a logged-in account before
    // any screen is opened.
    Account account = app().apiService().login(form).blockingFirst();
    app().userStore().setAccount(account);
  }

  /** Types the number into LoginFragment and taps send. */
  static void sendCode(LoginActivity login, String phone) {
    ((EditText) login.findViewById(R.id.input_phone_number)).setText(phone);
    login.findViewById(R.id.send_sms_button).performClick();
    // Runs the click's posted main-thread work. submitCode does not do this, so its callers must
    // wait themselves, for example with waitUntil.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void submitCode(LoginActivity login, String code) {
    ((EditText) login.findViewById(R.id.input_sms_code)).setText(code);
    login.findViewById(R.id.login_button).performClick();
  }
}
