/*
 * View callbacks for a login request: success with its data, or failure.
 */
package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

public interface AccountView<DATA> extends ErrorView {

  void showLogin(DATA data);

  void showLoginError();
}
