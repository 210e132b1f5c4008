package com.lanratro.android.ui.channel;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * View contract for sub-channel screens. Loaded data arrives in onData and errors through
 * ErrorView.
 */
public interface SubChannelView<DATA> extends ErrorView {
  void onData(DATA data);

  /**
   * The view shows the presenter's errors as its message.
   */
  void showMessage(String message);

  @Override default void showError(String msg) {
    showMessage(msg);
  }
}
