/*
 * View contract that receives a loaded DATA value, on top of ErrorView.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.ui.mvp.ErrorView;

public interface AddressDataView<DATA> extends ErrorView {

  void onData(DATA data);
}
