/*
 * Points the real app at a BackendServer on a free port through the api.base.url property. The
 * test follows the award-history link from the 我的 tab into H5Activity, then checks each scope of
 * the page's JavaScript bridge. ask() plays the page's script: it calls postMessage on the
 * interface registered under H5Fragment.BRIDGE_NAME, waits for new JavaScript evaluated on the
 * WebView, and parses the onJsResponse argument. The page field must be set before ask() is
 * called.
 */
package com.lanratro.android.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.di.AppComponent;
import com.lanratro.android.ui.home.HomeActivity;
import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.squareup.moshi.Moshi;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class H5PageTest {
  private static final String MOBILE = "13900000012";

  private BackendServer server;
  private ShadowWebView page;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    // Cleared so that no later test class reads the address of the stopped server.
    System.clearProperty("api.base.url");
  }

  /** Posts the request as the page's script does and waits for the answer the page gets. */
  @SuppressWarnings("unchecked")
  private Map<String, Object> ask(String request) throws Exception {
    // An answer is recognised only as a change from this script, polled up to 100 times 50 ms
    // apart, so about five seconds at most.
    String before = page.getLastEvaluatedJavascript();
    ((H5Fragment.Bridge) page.getJavascriptInterface(H5Fragment.BRIDGE_NAME)).postMessage(request);
    String script = before;
    for (int i = 0; i < 100 && (script == null || script.equals(before)); i++) {
      Thread.sleep(50);
      // Idling the main looper lets work posted to it run, such as the evaluation that carries the
      // answer.
      shadowOf(Looper.getMainLooper()).idle();
      script = page.getLastEvaluatedJavascript();
    }
    String prefix = "window.onJsResponse && window.onJsResponse(";
    assertEquals(prefix, script.substring(0, prefix.length()));
    // The prefix is cut off and the final character, the closing parenthesis, is dropped. Moshi's
    // Object adapter then yields maps, strings, booleans and Doubles, which is why the status is
    // compared with 200.0 below.
    return (Map<String, Object>) new Moshi.Builder().build().adapter(Object.class)
        .fromJson(script.substring(prefix.length(), script.length() - 1));
  }

  @Test
  public void awardHistoryLinkLoadsThePageWhoseBridgeAnswersEachScope() throws Exception {
    // A logged-in user opens the award history from the 我的 tab.
    AppComponent component = AppComponent.from(RuntimeEnvironment.getApplication());
    component.apiService().sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    // The SMS code is read back from the server for the login; the stored account is the one the
    // bridge's getUserInfo reports below.
    Account account = component.apiService().login(form).blockingFirst();
    component.userStore().setAccount(account);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
        component.linker().resolve("ssr://home?index=my").getIntent()).setup().get();
    View awardHistory = home.findViewById(R.id.award_history_view);
    // The link gets its click listener later than setup(), so the looper is idled up to 100 times,
    // 50 ms apart, until a listener is set.
    for (int i = 0; i < 100 && !awardHistory.hasOnClickListeners(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    awardHistory.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent intent = shadowOf(home).getNextStartedActivity();
    String link = "https://app.videoapp.example/giftrecord";
    assertEquals(link, intent.getStringExtra("extra_url"));
    H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    page = shadowOf((WebView) activity.findViewById(R.id.web_view));
    assertEquals(link, page.getLastLoadedUrl());

    Map<String, Object> state = ask("{\"id\":1,\"scope\":\"State\",\"method\":\"fetchCurrentLocation\"}");
    // The id comes back as the string "1", although it was sent as the number 1.
    assertEquals("1", state.get("id"));
    assertEquals(true, state.get("success"));
    // An unknown method of a known scope is answered with a message that names the method.
    assertEquals("watchLocation not defined",
        ask("{\"id\":2,\"scope\":\"State\",\"method\":\"watchLocation\"}").get("message"));
    Map<?, ?> user = (Map<?, ?>) ask("{\"id\":3,\"scope\":\"User\",\"method\":\"getUserInfo\"}").get("data");
    assertEquals(true, user.get("isLogin"));
    assertEquals(account.getAccessToken(), user.get("token"));
    assertEquals(activity.getPackageName(), ((Map<?, ?>) ask(
        "{\"id\":4,\"scope\":\"Device\",\"method\":\"getAppInfo\"}").get("data")).get("packageName"));
    // Network.request is sent to the test server's channel home path, and its status and parsed
    // JSON body come back under data.
    Map<?, ?> http = (Map<?, ?>) ask("{\"id\":5,\"scope\":\"Network\",\"method\":\"request\",\"params\":{\"url\":\""
        + server.url() + "v1/channel/home.json\"}}").get("data");
    assertEquals(200.0, http.get("status"));
    assertEquals(true, ((Map<?, ?>) http.get("body")).containsKey("banners"));

    assertEquals(true, ask("{\"id\":6,\"scope\":\"Network\",\"method\":\"openUrl\",\"params\":{\"url\":\"ssr://channel/list?id=7\"}}")
        .get("success"));
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ChannelDetailActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("7", started.getStringExtra("id"));
  }
}
