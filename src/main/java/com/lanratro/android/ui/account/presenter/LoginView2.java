/*
 * Presenter that changes the account's mobile phone number through ApiService.changeMobilePhone,
 * sending a verify token, the new number and a verification code. setChangeParams stores all three
 * and then starts the request; before that call each field is an empty string. On success the
 * CommonResult's inner result goes to the LoginView. HTTP errors pass through the base handling
 * and then showChangeError.
 */
package com.lanratro.android.ui.account.presenter;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;
import com.lanratro.android.ui.mvp.ErrorState;

import kotlin.jvm.internal.Intrinsics;

public final class LoginView2
    extends BasePresenter<LoginView<? super CommonResult.Result>, CommonResult> {

  private final ApiService apiService;

  private String verifyToken;

  private String mobilePhone;

  private String verifyCode;

  public LoginView2(Context context, ApiService apiService) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(apiService, "apiService");
    this.apiService = apiService;
    this.mobilePhone = "";
    this.verifyCode = "";
    this.verifyToken = "";
  }

  @Override public Observable<CommonResult> getDataSource() {
    return apiService.changeMobilePhone(verifyToken, mobilePhone, verifyCode);
  }

  @Override public void onData(CommonResult data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    // Only data.getResult() reaches the view, which is why the view is typed on
    // CommonResult.Result while the data source emits CommonResult.
    getView().showChangeResult(data.getResult());
  }

  @Override protected void handleHttpError(ErrorState.HttpError httpError) {
    Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    super.handleHttpError(httpError);
    getView().showChangeError();
  }

  public final void setChangeParams(String verifyToken, String mobilePhone, String verifyCode) {
    Intrinsics.checkParameterIsNotNull(mobilePhone, "mobilePhone");
    Intrinsics.checkParameterIsNotNull(verifyCode, "verifyCode");
    // mobilePhone and verifyCode are checked for null, while verifyToken is stored as given.
    this.verifyToken = verifyToken;
    this.mobilePhone = mobilePhone;
    this.verifyCode = verifyCode;
    // All three fields are assigned before subscribe() so that a request it starts uses the new
    // values.
    subscribe();
  }
}
