/*
 * Callback that receives a DATA result through onResult and also inherits ErrorView's methods.
 */
package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.mvp.ErrorView;

public interface DataCallback<DATA> extends ErrorView {
    void onResult(DATA data);
}
