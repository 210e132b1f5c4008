package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * View for the current user's info.
 */
public interface ProfileView<DATA> extends ErrorView {

  void showUserInfo(DATA data);

  /**
   * The view shows the presenter's errors as its message.
   */
  void showMessage(String message);

  @Override default void showError(String msg) {
    showMessage(msg);
  }
}
