/*
 * Presenter that loads one page of favourited goods and passes the list to its FavGoodsView. It
 * loads the current user's list, or another user's when a userId is set. setUserId only stores the
 * id, so it must be called before setPage, which stores the page and starts the request. HTTP and
 * network errors both go through the base handling and then showError.
 */
package com.lanratro.android.ui.account.presenter;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.account.Good;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.ui.mvp.BasePresenter;
import com.lanratro.android.ui.mvp.ErrorState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavGoodsPresenter extends BasePresenter<FavGoodsView<List<Good>>, List<Good>> {

  private final ApiService apiService;

  private int page;

  /**
   * Another user's id: that user's list. Null (the default): the current user's.
   */
  private String userId;

  public FavGoodsPresenter(Context context, ApiService apiService) {
    super(context);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(apiService, "apiService");
    this.apiService = apiService;
  }

  @Override public Observable<List<Good>> getDataSource() {
    // Any non-null userId, including an empty one, selects the other-user endpoint; only null
    // falls back to the current user's list.
    if (userId != null) return apiService.favGoods(userId, page);
    return apiService.favGoods(page);
  }

  public final void setUserId(String userId) {
    this.userId = userId;
  }

  public final void setPage(int page) {
    this.page = page;
    // page is assigned first so that a request started by subscribe() uses it.
    subscribe();
  }

  @Override protected void handleHttpError(ErrorState.HttpError httpError) {
    Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    super.handleHttpError(httpError);
    getView().showError();
  }

  @Override protected void handleNetworkError(Throwable throwable) {
    Intrinsics.checkParameterIsNotNull(throwable, "throwable");
    super.handleNetworkError(throwable);
    getView().showError();
  }

  @Override public void onData(List<Good> list) {
    Intrinsics.checkParameterIsNotNull(list, "list");
    getView().showGoods(list);
  }
}
