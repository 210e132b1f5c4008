/*
 * Deletes one address by id and passes the returned CommonResult to the view. setAddressId stores
 * the id and subscribes right away, and getDataSource reads the stored id. The request therefore
 * uses whatever id was last given to setAddressId.
 */
package com.lanratro.android.ui.address;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.ui.mvp.BasePresenter;

/**
 * 删除地址 .
 */
public final class DeleteAddressPresenter
    extends BasePresenter<AddressDataCallback<? super CommonResult>, CommonResult> {

  private final Context context;

  private final AddressDataBase addressDataBase;

  private int addressId;

  public DeleteAddressPresenter(Context context, AddressDataBase addressDataBase) {
    super(context);
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(addressDataBase, "addressDataBase");
    this.context = context;
    this.addressDataBase = addressDataBase;
  }

  @Override
  public Observable<CommonResult> getDataSource() {
    // addressId is read when the source is built; it is 0 if setAddressId has not been called.
    Observable<CommonResult> observable = addressDataBase.deleteAddress(addressId);
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(observable, "addressDataBase.deleteAddressDataBase(addressId)");
    return observable;
  }

  public final void setAddressId(int addressId) {
    this.addressId = addressId;
    // Because subscribe follows the assignment, setting the id is what starts the delete.
    this.subscribe();
  }

  @Override
  public void onData(CommonResult data) {
    // The result goes to the view cast as AddressDataCallback, the view type this presenter is
    // declared with.
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
    ((AddressDataCallback) this.getView()).onData(data);
  }
}
