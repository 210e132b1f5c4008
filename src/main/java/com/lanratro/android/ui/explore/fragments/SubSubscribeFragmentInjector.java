/*
 * Writes the caller's three instances straight into the tab's fields, which live in the same
 * package, without any checks; calling inject again replaces them.
 */
package com.lanratro.android.ui.explore.fragments;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.explore.presenter.SubscribePresenter;

/**
 * Sets a subscriptions tab's fields; the presenter must be set before onAttach, which attaches
 * the tab to it.
 */
public final class SubSubscribeFragmentInjector {
  private SubSubscribeFragmentInjector() {
  }

  public static void inject(SubSubscribeFragment instance, SubscribePresenter presenter,
      ApiService apiService, AccountManager accountManager) {
    instance.presenter = presenter;
    instance.apiService = apiService;
    instance.accountManager = accountManager;
  }
}
