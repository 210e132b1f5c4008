/*
 * Link interceptor that, for a logged-out user, replaces any link beginning with a LoginWhitelist
 * prefix with an intent for LoginActivity carrying the original link as an extra; otherwise it
 * returns null.
 */
package com.lanratro.android.data;

import android.content.Context;
import android.content.Intent;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.ui.account.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

import me.twocities.linker.LinkMetadata;

public final class LoginInterceptor implements me.twocities.linker.LinkResolver.Interceptor {

  private final Context context;
  private final AccountManager accountManager;

  public LoginInterceptor(Context context, AccountManager accountManager) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
    this.context = context;
    this.accountManager = accountManager;
  }

  @Override public Intent intercept(String link, LinkMetadata route) {
    Intrinsics.checkParameterIsNotNull(link, "link");
    if (!accountManager.isLoggedIn()) {
      // Links starting with any listed prefix need a login first
      boolean shouldRedirectToLogin = false;
      for (String uri : LoginWhitelist.getLoginWhitelist()) {
        // The prefix test is case-sensitive, since the last argument is false.
        if (kotlin.text.StringsKt.startsWith(link, uri, false)) {
          shouldRedirectToLogin = true;
          break;
        }
      }
      if (shouldRedirectToLogin) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Keeps the requested link on the login intent under this key.
        intent.putExtra("com.dksheng.android.EXTRA_REDIRECT_LINK", link);
        return intent;
      }
    }

    // Null is returned for a logged-in user or an unmatched link; with the empty list
    // LoginWhitelist holds, every call ends here.
    return null;
  }
}
