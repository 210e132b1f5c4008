/*
 * Presenter for the region database. It exposes the mapped AddressData observable from
 * AddressDataBase as its data source and passes each delivered AddressData to the attached
 * AddressDataView. reload calls the inherited subscribe again.
 */
package com.lanratro.android.ui.address;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.address.AddressData;
import com.lanratro.android.ui.mvp.BasePresenter;

public final class AddressDataBasePresenter extends BasePresenter<AddressDataView<? super AddressData>, AddressData> {

  private final Context context;
  private final AddressDataBase addressDataBase;

  public AddressDataBasePresenter(Context context, AddressDataBase addressDataBase) {
    super(context);
    this.context = context;
    this.addressDataBase = addressDataBase;
  }

  @Override
  public Observable<AddressData> getDataSource() {
    Observable<AddressData> observable = this.addressDataBase.getAddressDataBase();
    return observable;
  }

  @Override
  public void onData(AddressData data) {

    // This is a raw cast, so whatever view is attached must implement AddressDataView.
    AddressDataView view = (AddressDataView)this.getView();
    view.onData(data);

  }

  public final void reload() {
    this.subscribe();
  }

}
