package com.lanratro.android.ui.address;

import android.content.Context;

import c.a.l_2;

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
    d.e.b.i.b(context, "context");
    d.e.b.i.b(addressDataBase, "addressDataBase");
    this.context = context;
    this.addressDataBase = addressDataBase;
  }

  @Override
  public l_2<CommonResult> getDataSource() {
    // Uses the id from the last setAddressId call, or 0 if it was never called.
    l_2<CommonResult> observable = addressDataBase.deleteAddress(addressId);
    d.e.b.i.a(observable, "addressDataBase.deleteAddressDataBase(addressId)");
    return observable;
  }

  /**
   * The id is stored before subscribing because getDataSource reads it when the request is built.
   * Each call starts another delete request.
   */
  public final void setAddressId(int addressId) {
    this.addressId = addressId;
    this.subscribe();
  }

  @Override
  public void onSuccess(CommonResult data) {
    d.e.b.i.b(data, "data");
    ((AddressDataCallback) this.getView()).onData(data);
  }
}
