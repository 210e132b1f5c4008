/*
 * Runs the real API client against a BackendServer and inspects the headers of the latest request.
 * The device id has 64 characters and comes out the same from a new DeviceIdProvider on the same
 * preferences, and again after those preferences are cleared. Once logged in, a request still
 * carries the id, together with the OAuth2 token and a user-agent starting with Duck/1.0.
 */
package com.lanratro.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.di.AppComponent;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {
  private static final String MOBILE = "13900000011";

  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system pick a free port; url() then gives the address the app is pointed to.
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  @Test
  public void everyApiRequestCarriesTheStableDeviceIdTheTokenAndTheUserAgent() {
    Context context = RuntimeEnvironment.getApplication();
    AppComponent component = AppComponent.from(context);
    ApiService api = component.apiService();
    AccountManager accountManager = component.userStore();

    api.sendSMSCode(MOBILE).blockingFirst();
    String deviceId = server.lastHeaders().get("device-id");
    assertEquals(64, deviceId.length());
    // The next run reads the same preferences through a new StorageManager.
    StorageManager storage = new StorageManager(context);
    assertEquals(deviceId, new DeviceIdProvider(context, storage).getDeviceId());
    // Without the cached value the same phone gives the same id again.
    storage.preferences().edit().clear().commit();
    assertEquals(deviceId, new DeviceIdProvider(context, storage).getDeviceId());

    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    Account account = api.login(form).blockingFirst();
    accountManager.setAccount(account);
    // Getting the logged-in mobile number back shows the request was made as this account.
    assertEquals(MOBILE, api.getUserInfo().blockingFirst().getMobile());
    Map<String, String> headers = server.lastHeaders();
    assertEquals(deviceId, headers.get("device-id"));
    assertEquals("OAuth2 " + account.getAccessToken(), headers.get("authorization"));
    // The header value is the failure message, so a mismatch shows the actual value.
    assertTrue(headers.get("user-agent"), headers.get("user-agent").startsWith("Duck/1.0 "));
  }
}
