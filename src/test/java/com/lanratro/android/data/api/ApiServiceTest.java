/*
 * Builds the app's ApiService by hand from the DI module providers against a local backend, so the
 * interceptors and the AccountManager they read can be checked directly. The client gets two
 * interceptors keyed 1 and 2, plus one network interceptor keyed 5 that records every outgoing
 * request in sent. Tests log in with the SMS code the server reports back, then inspect the
 * headers of the last recorded request or parse error bodies into FishApiError with the same Moshi
 * the client uses.
 */
package com.lanratro.android.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.FishApiError;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.di.ConverterModule_ProvideConverterFactory;
import com.lanratro.android.di.FirstInterceptorModule_ProvideFirstInterceptorFactory;
import com.lanratro.android.di.OkHttpClientModule_ProvideOkHttpClientFactory;
import com.lanratro.android.di.SecondInterceptorModule_ProvideSecondInterceptorFactory;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
  private static final String MOBILE = "13800000000";

  /**
   * Filled in call order by the recording interceptor, so its last entry is the request of the
   * most recent call.
   */
  private final List<Request> sent = new ArrayList<>();
  private final Moshi moshi = ConverterModule_ProvideConverterFactory.provideConverter();
  private BackendServer server;
  private Context context;
  private AccountManager accountManager;
  private ApiService api;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    // Set before the client and base URL are built below; tearDown clears it again.
    System.setProperty("api.base.url", server.url());
    context = RuntimeEnvironment.getApplication();
    // This one instance is handed to the second interceptor and used by the tests, so an account
    // set in a test is the one that interceptor holds.
    accountManager = new AccountManager(new StorageManager(context));
    Map<Integer, Interceptor> interceptors = new HashMap<>();
    interceptors.put(1, FirstInterceptorModule_ProvideFirstInterceptorFactory.provideFirstInterceptor());
    interceptors.put(2, SecondInterceptorModule_ProvideSecondInterceptorFactory.provideSecondInterceptor(accountManager));
    Map<Integer, Interceptor> network = new HashMap<>();
    network.put(5, chain -> {
      sent.add(chain.request());
      return chain.proceed(chain.request());
    });
    api = ApiModule.apiService(ApiModule.retrofit(
        OkHttpClientModule_ProvideOkHttpClientFactory.provideOkHttpClient(interceptors, network, context),
        moshi, ApiModule.baseUrl()));
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  /**
   * Asks the server to send a code and reads it back with server.smsCode, then posts the mobile
   * and code as a form. blockingFirst waits for the reply and rethrows a failed call's error.
   */
  private Account login() {
    api.sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    form.put("code", server.smsCode(MOBILE));
    return api.login(form).blockingFirst();
  }

  /**
   * fail() throws an AssertionError, which the HttpException catch does not take, so a call that
   * succeeds fails the test. The return null after it only satisfies the compiler. A failed call's
   * error body is parsed into FishApiError.
   */
  private FishApiError apiError(Runnable call) throws Exception {
    try {
      call.run();
      fail("expected an API error");
      return null;
    } catch (HttpException e) {
      return moshi.adapter(FishApiError.class).fromJson(e.response().errorBody().string());
    }
  }

  @Test
  public void loginWithTheSentCodeGivesAnAccountThatReadsTheProfile() {
    Account account = login();
    accountManager.setAccount(account);

    assertEquals(MOBILE, api.getUserInfo().blockingFirst().getMobile());
    // The last recorded request is the getUserInfo call just made, after setAccount.
    Request last = sent.get(sent.size() - 1);
    assertEquals("OAuth2 " + account.getAccessToken(), last.header("Authorization"));
    // The header itself is the failure message, so a wrong agent string shows up in the report.
    assertTrue(last.header("User-Agent"), last.header("User-Agent").startsWith("Duck/1.0 "));
  }

  @Test
  public void wrongCodeAndMissingTokenAnswerTheApiError() throws Exception {
    api.sendSMSCode(MOBILE).blockingFirst();
    Map<String, String> form = new HashMap<>();
    form.put("mobile", MOBILE);
    // The "x" prefix makes the code differ from the one the server sent, whatever that code is.
    form.put("code", "x" + server.smsCode(MOBILE));

    assertEquals(4030009L, apiError(() -> api.login(form).blockingFirst()).getErrorCode());
    assertEquals(4010001L, apiError(() -> api.getUserInfo().blockingFirst()).getErrorCode());
    // No account was set in this test, so the profile request went out with no Authorization
    // header.
    assertNull(sent.get(sent.size() - 1).header("Authorization"));
  }

  @Test
  public void accountManagerKeepsClearsAndTellsItsListeners() {
    Account account = login();
    List<Account[]> changes = new ArrayList<>();
    // Each change is recorded as an (old, new) pair.
    accountManager.addListener((oldAccount, newAccount) -> changes.add(new Account[] {oldAccount, newAccount}));

    accountManager.setAccount(account);
    // A fresh AccountManager over a new StorageManager reads the same token, which shows
    // setAccount stored it beyond this instance.
    assertEquals(account.getAccessToken(),
        new AccountManager(new StorageManager(context)).getAccessToken());

    accountManager.clearAccount();
    assertFalse(accountManager.isLoggedIn());
    assertFalse(new AccountManager(new StorageManager(context)).hasAccount());
    // Two changes: setting the account (new is the account) and clearing it (old is the account,
    // new is null).
    assertEquals(2, changes.size());
    assertEquals(account, changes.get(0)[1]);
    assertEquals(account, changes.get(1)[0]);
    assertNull(changes.get(1)[1]);
  }
}
