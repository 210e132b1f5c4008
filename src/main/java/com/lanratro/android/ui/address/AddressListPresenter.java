/*
 * Presenter for the address list. Its data source is the list observable from AddressDataBase.
 * Each delivered list goes to the attached AddressListView as either the empty state or the
 * addresses. reload calls the inherited subscribe again.
 */
package com.lanratro.android.ui.address;

import android.content.Context;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.ui.mvp.BasePresenter;

import java.util.List;

public final class AddressListPresenter extends BasePresenter {

  private final Context context;
  private final AddressDataBase addressDataBase;

  public AddressListPresenter(Context context, AddressDataBase addressDataBase) {
    super(context);
    this.context = context;
    this.addressDataBase = addressDataBase;
  }

  @Override
  public Observable<List<EnjoyAddress>> getDataSource() {
    Observable<List<EnjoyAddress>> observable = this.addressDataBase.getAddressList();
    return observable;
  }

  @Override
  public void onData(Object data) {
    this.onAddressesLoaded((List) data);
  }

  public void onAddressesLoaded(List<EnjoyAddress> data) {
    // The list must be non-null. An empty list shows the empty state instead of an empty list.
    if(data.isEmpty()){
      ((AddressListView) this.getView()).showEmpty();
    }else{
      ((AddressListView) this.getView()).showAddresses(data);
    }

  }

  public final void reload() {
    this.subscribe();
  }
}
