/*
 * View contract for showing loaded data and hiding loading, plus ErrorView's callbacks.
 */
package com.lanratro.android.ui.player;

import com.lanratro.android.ui.mvp.ErrorView;

public interface PlayDataView<DATA> extends ErrorView {
  void showData(DATA data);

  void hideLoading();
}
