/*
 * Holds the fixed, empty list of link prefixes that LoginInterceptor checks before redirecting to
 * login.
 */
package com.lanratro.android.data;

import java.util.List;

public final class LoginWhitelist {
  private static final List<String> loginWhitelist = kotlin.collections.CollectionsKt.emptyList();

  public static final List<String> getLoginWhitelist() {
    return loginWhitelist;
  }
}
