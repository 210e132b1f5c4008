/*
 * View callbacks for the result of a change request or its failure.
 */
package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

public interface LoginView<DATA> extends ErrorView {

  void showChangeResult(DATA data);

  void showChangeError();
}
