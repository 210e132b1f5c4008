package com.lanratro.android.data;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.ui.account.LoginActivity;

import d.e.b.i;

import me.twocities.linker.c_2;

public final class LoginInterceptor implements me.twocities.linker.e_2.b_2 {

  private final Context context;
  private final AccountManager accountManager;

  public LoginInterceptor(Context context, AccountManager accountManager) {
    i.b(context, "context");
    i.b(accountManager, "accountManager");
    this.context = context;
    this.accountManager = accountManager;
  }

  /**
   * Returns a login intent when the user is logged out and the link matches a listed prefix;
   * otherwise returns null.
   */
  @Override public Intent a(String link, c_2 route) {
    i.b(link, "link");
    if (!accountManager.isLoggedIn()) {
      // Links starting with any listed prefix need a login first
      boolean shouldRedirectToLogin = false;
      for (String uri : LoginWhitelist.getLoginWhitelist()) {
        // Case-sensitive prefix check; with an empty list, no link is redirected.
        if (d.j.g_2.a(link, uri, false, 2, null)) {
          shouldRedirectToLogin = true;
          break;
        }
      }
      if (shouldRedirectToLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity receives the original link under this key so it can go there after login.
        intent.putExtra("com.dksheng.android.EXTRA_REDIRECT_LINK", link);
        return intent;
      }
    }

    return null;
  }
}
