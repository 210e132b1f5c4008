/*
 * Static setters that fill H5Fragment's dependency fields one at a time. Each stores the given
 * reference as is, so the handler set stays shared with the caller, and a null argument leaves
 * that field null.
 */
package com.lanratro.android.ui.web;

import com.squareup.moshi.Moshi;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.js.JsHandler;
import com.lanratro.android.utils.ShareHelper;

import java.util.Set;

public final class H5FragmentInjector {
  public static void injectJsHandlers(H5Fragment target, Set<JsHandler> interfaces) {
    target.jsHandlers = interfaces;
  }

  public static void injectAccountManager(H5Fragment target, AccountManager accountManager) {
    target.accountManager = accountManager;
  }

  public static void injectShareHelper(H5Fragment target, ShareHelper shareHelper) {
    target.shareHelper = shareHelper;
  }

  public static void injectImageHolderFactory(H5Fragment target, Moshi imageHolderFactory) {
    target.imageHolderFactory = imageHolderFactory;
  }
}
