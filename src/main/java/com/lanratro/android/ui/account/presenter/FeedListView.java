package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * View for a paged list of feeds; errors also arrive through ErrorView.
 */
public interface FeedListView<DATA> extends ErrorView {

  void showFeeds(DATA data);

  /**
   * No-message error, called after the presenter's base error handling has run.
   */
  void showError();

  /**
   * The view shows the presenter's errors as its message.
   */
  void showMessage(String message);

  @Override default void showError(String msg) {
    showMessage(msg);
  }
}
