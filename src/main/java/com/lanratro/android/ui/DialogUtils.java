/*
 * A static entry point that forwards to ProgressDialogs.Companion.create, letting Java callers
 * build the dialog without naming the Kotlin companion.
 */
package com.lanratro.android.ui;

import android.app.Dialog;
import android.content.Context;

/** The loading dialog under the name some screens use: ProgressDialogs'. */
public final class DialogUtils {
  private DialogUtils() {
  }

  public static Dialog createLoadingDialog(Context context, String message) {
    return ProgressDialogs.Companion.create(context, message);
  }
}
