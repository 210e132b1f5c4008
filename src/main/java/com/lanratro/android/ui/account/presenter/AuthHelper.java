/*
 * Presenter that logs in by passing a map of query parameters to ApiService.login and forwards the
 * resulting Account to its AccountView. setQueryMap stores the parameters and starts the request;
 * until that call the map is empty. On an HTTP error a recognised verification-code error shows a
 * message, and the handler then calls showLoginError.
 */
package com.lanratro.android.ui.account.presenter;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.FishApiError;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;
import com.lanratro.android.ui.mvp.ErrorState;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthHelper extends BasePresenter<AccountView<? super Account>, Account> {

  private final ApiService apiService;

  private Map<String, String> queryMap;

  public AuthHelper(Context context, ApiService apiService) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(apiService, "apiService");
    this.apiService = apiService;
    this.queryMap = MapsKt.emptyMap();
  }

  @Override public Observable<Account> getDataSource() {
    return apiService.login(queryMap);
  }

  @Override public void onData(Account data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    getView().showLogin(data);
  }

  @Override protected void handleHttpError(ErrorState.HttpError httpError) {
    Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    // The parsed error is used only when the result is a FishApiError; anything else, including
    // null, leaves apiError null and skips the message.
    Object parsed = a.a.c_2.a(httpError.getApiError(), NullSupplier.INSTANCE);
    FishApiError apiError = parsed instanceof FishApiError ? (FishApiError) parsed : null;
    // 4030009: wrong verification code
    if (apiError != null && 4030009L == apiError.getErrorCode()) {
      getView().showError("验证码错误");
    }
    // Runs for every HTTP error handled here, after the message when there is one.
    getView().showLoginError();
  }

  public final void setQueryMap(Map<String, String> queryMap) {
    Intrinsics.checkParameterIsNotNull(queryMap, "queryMap");
    // Stored before subscribe() so that a request it starts reads the new map.
    this.queryMap = queryMap;
    subscribe();
  }

  /** Default value supplier that always yields null. */
  static final class NullSupplier extends Lambda<Void> implements Function0<Void> {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final NullSupplier INSTANCE = new NullSupplier();

    NullSupplier() {
      // Arity 0, matching Function0.
      super(0);
    }

    @Override public Void invoke() {
      return null;
    }
  }
}
