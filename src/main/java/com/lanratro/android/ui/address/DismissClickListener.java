/*
 * Stateless dialog button handler that only dismisses the dialog. Because it holds no state, one
 * shared instance serves every dialog that uses it.
 */
package com.lanratro.android.ui.address;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

  public static final DismissClickListener instance = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
