/*
 * A JUnit rule runs a BackendServer for each test and points the api and upload base-URL
 * properties at it, clearing them afterwards. login signs in through the real API service using
 * the server's SMS code. waitFor drives the main looper until a condition holds.
 */
package com.lanratro.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.di.AppComponent;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/**
 * The backend stand-in for a test: started on a free loopback port before each test, with both base
 * URLs pointed at it, and stopped after. Use as {@code @Rule public final Backend backend = new Backend();}.
 */
public final class Backend extends ExternalResource {
  public static final String MOBILE = "13800000000";
  private BackendServer server;

  @Override
  protected void before() throws Throwable {
    server = new BackendServer().start(0);
    // Both properties get the same address, so API calls and upload calls reach the one server.
    System.setProperty("api.base.url", server.url());
    System.setProperty("upload.base.url", server.url());
  }

  @Override
  protected void after() {
    // The properties are cleared after the server stops, so a later test without the rule does not
    // reach a stopped server.
    server.stop();
    System.clearProperty("api.base.url");
    System.clearProperty("upload.base.url");
  }

  public BackendServer server() {
    return server;
  }

  public static AppComponent app() {
    return AppComponent.from(RuntimeEnvironment.getApplication());
  }

  /** Logs in through the API, as a previous session of the app would have. */
  public Account login() {
    // blockingFirst waits for the reply, so the server has issued the code for MOBILE before
    // smsCode asks for it.
    app().apiService().sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    Account account = app().apiService().login(form).blockingFirst();
    // Storing the account lets later account() lookups on the user store see the signed-in user.
    app().userStore().setAccount(account);
    return account;
  }

  /** Lets the main looper's clock run on while the app waits for the stand-in, until the condition holds. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Each round moves the looper clock 50 ms so that delayed posted work runs, and the sleep
    // gives other threads time; 100 rounds are about 5 s of each.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
    // A last idle runs the work posted in the final round before the condition is checked once
    // more; if it still fails, the test fails with "timed out".
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("timed out", condition.getAsBoolean());
  }
}
