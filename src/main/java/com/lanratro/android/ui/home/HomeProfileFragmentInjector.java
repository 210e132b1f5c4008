/*
 * Copies the given AccountManager and Spider into the fragment's fields, replacing earlier values;
 * it must run before the fragment reads them.
 */
package com.lanratro.android.ui.home;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.spider.Spider;

/**
 * Sets the injected fields of a HomeProfileFragment one by one.
 */
public final class HomeProfileFragmentInjector {
  public static void inject(HomeProfileFragment instance, AccountManager accountManager, Spider spider) {
    instance.accountManager = accountManager;
    instance.spider = spider;
  }
}
