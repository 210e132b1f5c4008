/*
 * View contract for showing one error message; BasePresenter's error handlers call it.
 */
package com.lanratro.android.ui.mvp;

public interface ErrorView extends BaseView {
  void showError(String msg);
}
