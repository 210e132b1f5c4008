/*
 * Only forwards its arguments to ProgressDialogs.Companion.create. DialogUtils.createLoadingDialog
 * makes the same call, so both return the same kind of dialog.
 */
package com.lanratro.android.ui;

import android.app.Dialog;
import android.content.Context;

/** The loading dialog under the name some screens use: ProgressDialogs'. */
public final class LoadingDialogs {
  private LoadingDialogs() {
  }

  public static Dialog create(Context context, String message) {
    return ProgressDialogs.Companion.create(context, message);
  }
}
