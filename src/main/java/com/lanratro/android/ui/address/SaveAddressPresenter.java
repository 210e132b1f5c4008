/*
 * Creates or updates an address. setEnjoyAddress stores the address and an isCreate flag, then
 * subscribes, and getDataSource reads both fields to pick createAddress or updateAddress. A
 * returned EnjoyAddress goes to the view's showResult. On an HTTP failure, one specific API error
 * code shows a fixed message before onError, and every other case calls only onError.
 */
package com.lanratro.android.ui.address;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.FishApiError;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.ui.mvp.BasePresenter;
import com.lanratro.android.ui.mvp.ErrorState;

/**
 * 保存地址 .
 */
public final class SaveAddressPresenter
    extends BasePresenter<AddressView<? super EnjoyAddress>, EnjoyAddress> {

  private final Context context;

  private final AddressDataBase addressDataBase;

  private EnjoyAddress enjoyAddress;

  private boolean isCreate;

  public SaveAddressPresenter(Context context, AddressDataBase addressDataBase) {
    super(context);
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(addressDataBase, "addressDataBase");
    this.context = context;
    this.addressDataBase = addressDataBase;
  }

  @Override
  public Observable<EnjoyAddress> getDataSource() {
    Observable<EnjoyAddress> observable;
    // true sends the stored address to createAddress and false sends it to updateAddress.
    if (this.isCreate) {
      observable = addressDataBase.createAddress(enjoyAddress);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "addressDataBase.createAd\u2026essDataBase(enjoyAddress)");
    } else {
      observable = addressDataBase.updateAddress(enjoyAddress);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "addressDataBase.updateAd\u2026essDataBase(enjoyAddress)");
    }
    return observable;
  }

  @Override
  public void onData(EnjoyAddress data) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
    ((AddressView) this.getView()).showResult(data);
  }

  @Override
  protected void handleHttpError(ErrorState.HttpError httpError) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    // The returned object is used only if it is a FishApiError; null or any other type leaves
    // error null.
    Object parsed = a.a.c_2
        .a(httpError.getApiError(), (kotlin.jvm.functions.Function0) NoopInitializer.INSTANCE);
    FishApiError error = parsed instanceof FishApiError ? (FishApiError) parsed : null;
    // The null test comes first, so getErrorCode is never called on null; any code other than
    // 4000001 takes the generic path.
    if (error == null || 4000001L != error.getErrorCode()) {
      ((AddressView) this.getView()).onError();
      return;
    }

    // For code 4000001 the fixed message is shown, and onError still runs afterwards, as it does
    // on the generic path.
    String mesg = "\u624b\u673a\u53f7\u8f93\u5165\u4e0d\u6b63\u786e";
    ((AddressView) this.getView()).showError(mesg);
    ((AddressView) this.getView()).onError();
  }

  public final void setEnjoyAddress(boolean isCreate, EnjoyAddress enjoyAddress) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(enjoyAddress, "enjoyAddress");
    // Both fields are assigned before subscribe so that getDataSource sees this call's flag and
    // address.
    this.isCreate = isCreate;
    this.enjoyAddress = enjoyAddress;
    this.subscribe();
  }
}
