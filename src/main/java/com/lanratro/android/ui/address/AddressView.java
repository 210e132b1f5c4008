/*
 * View contract for address screens: show a DATA result, or react to a failure.
 */
package com.lanratro.android.ui.address;

import com.lanratro.android.ui.mvp.ErrorView;

/**
 * 地址 view
 */
public interface AddressView<DATA> extends ErrorView {
  public abstract void onError();

  void showResult(DATA data);
}
