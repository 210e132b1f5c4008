/*
 * View contract for the address list: an empty state and a DATA list, plus ErrorView.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.ui.mvp.ErrorView;

public interface AddressListView<DATA> extends ErrorView {

  void showEmpty();

  void showAddresses(DATA addresses);

}
