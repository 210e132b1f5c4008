/*
 * View callback that receives the response once an SMS code has been sent.
 */
package com.lanratro.android.ui.account.presenter;

import com.lanratro.android.ui.mvp.ErrorView;

public interface BindPhoneView<DATA> extends ErrorView {

  void onSmsCodeSent(DATA data);
}
