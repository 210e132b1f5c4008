/*
 * canHandle takes only requests in the User scope. handle routes getUserInfo and login by method
 * name and answers any other method with an error. Both known methods answer with the account as
 * it is at that moment.
 */
package com.lanratro.android.ui.web.handler;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.js.JsHandler;
import com.lanratro.android.js.Request;
import com.lanratro.android.js.Response;
import com.lanratro.android.js.ResponseBuilder;
import com.lanratro.android.ui.web.bridge.JsScope;

import kotlin.Unit;

/**
 * The "User" scope of the web bridge: the signed-in account, and login.
 */
public final class JsAccountHandler implements JsHandler {
  private final JsNetworkHandler.JsBridgeCallback callback;
  private final AccountManager accountManager;

  public JsAccountHandler(JsNetworkHandler.JsBridgeCallback callback,
      AccountManager accountManager) {
    this.callback = callback;
    this.accountManager = accountManager;
  }

  @Override
  public boolean canHandle(Request request) {
    return JsScope.USER.getScope().equals(request.getScope());
  }

  @Override
  public Response handle(Request request) {
    switch (request.getMethod()) {
      case "getUserInfo":
        return userInfo(request);
      case "login":
        // Logged out: the login screen opens and the page is loaded again after the login.
        if (!accountManager.isLoggedIn()) {
          callback.login();
        }
        // The answer is immediate, so while logged out it still says isLogin false; the new state
        // reaches the page only through the reload after login.
        return userInfo(request);
      default:
        // For example, method "logout" is answered with "logout not defined".
        return Response.Companion.error(request, request.getMethod() + " not defined");
    }
  }

  /** isLogin, and when logged in the user id and the access token. */
  private Response userInfo(Request request) {
    // The account is read once, so isLogin and the fields below come from the same account; when
    // logged out, the data is just isLogin false.
    final Account account = accountManager.account();
    return Response.Companion.success(request, (ResponseBuilder builder) -> {
      builder.put("isLogin", account != null);
      if (account != null) {
        builder.put("userId", account.getUserId());
        builder.put("token", account.getAccessToken());
      }
      // The builder block is a Kotlin function type, so from Java it must return Unit.INSTANCE.
      return Unit.INSTANCE;
    });
  }
}
