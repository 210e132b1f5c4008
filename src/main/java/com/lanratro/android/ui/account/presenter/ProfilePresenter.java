package com.lanratro.android.ui.account.presenter;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.account.UserAccount;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fetches the current user's info, or another user's by id (setUserId).
 */
public final class ProfilePresenter
    extends BasePresenter<ProfileView<? super UserAccount>, UserAccount> {

  private final ApiService apiService;

  /**
   * Another user's id: the page of that user. Null (the default): the current user's.
   */
  private String userId;

  public ProfilePresenter(Context context, ApiService apiService) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(apiService, "apiService");
    this.apiService = apiService;
  }

  @Override public Observable<UserAccount> getDataSource() {
    if (userId != null) return apiService.getUserInfo(userId);
    return apiService.getUserInfo();
  }

  @Override public void onData(UserAccount userAccount) {
    Intrinsics.checkParameterIsNotNull(userAccount, "userAccount");
    getView().showUserInfo(userAccount);
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }

  public final void refresh() {
    // Each call starts a new request through subscribe.
    subscribe();
  }

  /**
   * The name the profile screen uses for refresh.
   */
  public final void loadProfile() {
    refresh();
  }
}
