/*
 * Shared click listener that only dismisses the dialog it belongs to, used as the negative button
 * of the leave-without-saving confirmation.
 */
package com.lanratro.android.ui.account;

import android.content.DialogInterface;

final class EditProfileActivity$setupToolbar$2$2 implements DialogInterface.OnClickListener {

  public static final EditProfileActivity$setupToolbar$2$2 INSTANCE =
      new EditProfileActivity$setupToolbar$2$2();

  @Override
  public final void onClick(DialogInterface it, int which) {
    it.dismiss();
  }
}
