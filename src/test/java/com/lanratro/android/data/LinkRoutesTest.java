/*
 * Resolves app links through the LinkResolver from the application's graph while logged out. Each
 * link must open the expected activity with its query parameters as string extras. A recording
 * Timber tree captures the resolver's log lines so the success and failure messages can be
 * checked. The fields are rebuilt for each test method, because JUnit makes a new instance per
 * test.
 */
package com.lanratro.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.di.AppComponent;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.address.AddressListActivity;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.web.H5Activity;

import java.util.ArrayList;
import java.util.List;

import me.twocities.linker.LinkResolver;
import me.twocities.linker.Result;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class LinkRoutesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final LinkResolver linker = AppComponent.from(context).linker();
  private final List<String> log = new ArrayList<>();
  /**
   * Keeps only "tag: message" for each log call, ignoring priority and throwable, so the asserts
   * can match whole lines.
   */
  private final Timber.Tree recorder = new Timber.Tree() {
    @Override protected void log(int priority, String tag, String message, Throwable t) {
      log.add(tag + ": " + message);
    }
  };

  @After
  public void tearDown() {
    // The recorder is planted inside the test, and uprooting it here stops it from collecting log
    // lines from later tests.
    Timber.uproot(recorder);
  }

  /**
   * For links expected to resolve: it asserts the target class and hands back the intent so
   * callers can read its extras.
   */
  private Intent open(String link, Class<?> screen) {
    Intent intent = linker.resolve(link).getIntent();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void eachRouteOpensItsScreenWithItsParamsAndNoLinkIsGatedWhenLoggedOut() {
    Timber.plant(recorder);
    assertFalse(AppComponent.from(context).userStore().isLoggedIn());

    // A query parameter becomes a string extra of the same name; with no query, as on the next
    // line, "index" stays null.
    assertEquals("channel", open("ssr://home?index=channel", HomeActivity.class).getStringExtra("index"));
    assertNull(open("ssr://home", HomeActivity.class).getStringExtra("index"));
    assertEquals("31", open("ssr://user/select_address?record_id=31", AddressListActivity.class)
        .getStringExtra("record_id"));
    Intent login = open("ssr://oauth2/login", LoginActivity.class);
    // Opened directly, the login route carries no redirect-link extra.
    assertNull(login.getStringExtra("com.dksheng.android.EXTRA_REDIRECT_LINK"));
    // The web-page interceptor comes after the login one: a web link needs no login either.
    open("https://app.videoapp.example/giftrecord", H5Activity.class);

    // Without its record_id parameter this route fails to resolve, and the logged reason names the
    // missing parameter.
    Result missing = linker.resolve("ssr://user/select_address");
    assertFalse(missing.getSuccess());
    assertTrue(log.toString(), log.contains("Linker: Resolve ssr://oauth2/login into " + login));
    assertTrue(log.toString(), log.stream().anyMatch(line ->
        line.startsWith("Linker: Can't resolve ssr://user/select_address, for ") && line.contains("record_id")));
  }
}
