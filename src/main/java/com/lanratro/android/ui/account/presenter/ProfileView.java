package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * View for the current user's info.
 */
public interface ProfileView<DATA> extends ErrorView {

  void showUserInfo(DATA data);

}
