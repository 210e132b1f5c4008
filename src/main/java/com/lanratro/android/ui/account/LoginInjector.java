/*
 * Static setters that put the services and presenters a LoginActivity needs into its public
 * fields, one field per method, by plain assignment.
 */
package com.lanratro.android.ui.account;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.account.presenter.AuthHelper;
import com.lanratro.android.ui.account.presenter.LoginPresenter;
import com.lanratro.android.ui.account.presenter.LoginView2;

public final class LoginInjector {
  public static void injectApiService(LoginActivity instance, ApiService apiService1) {
    instance.apiService = apiService1;
  }

  public static void injectAccountManager(LoginActivity instance,
      AccountManager accountManager1) {
    instance.accountManager = accountManager1;
  }

  /**
   * The LoginPresenter is stored in the field sendSMSPresenter.
   */
  public static void injectLoginPresenter(LoginActivity instance,
      LoginPresenter sendSMSPresenter1) {
    instance.sendSMSPresenter = sendSMSPresenter1;
  }

  /**
   * The AuthHelper is stored in the field loginPresenter, not in a field named after its type.
   */
  public static void injectAuthHelper(LoginActivity instance, AuthHelper loginPresenter1) {
    instance.loginPresenter = loginPresenter1;
  }

  /**
   * The LoginView2 is stored in the field modifyPhonePresenter.
   */
  public static void injectLoginView2(LoginActivity instance, LoginView2 modifyPhonePresenter1) {
    instance.modifyPhonePresenter = modifyPhonePresenter1;
  }
}
