/*
 * Callback that receives a loaded DATA value, in addition to the ErrorView contract.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.ui.mvp.ErrorView;

public interface AddressDataCallback<DATA> extends ErrorView {

    void onData(DATA data);
}
