/*
 * Callback contract through which a presenter delivers a DATA result to its view, which also
 * extends ErrorView.
 */
package com.lanratro.android.ui.player.dialog;

import com.lanratro.android.ui.mvp.ErrorView;

public interface LotteryView<DATA> extends ErrorView {
    void onResult(DATA data);
}
