/*
 * Copies the launching intent's "index" string extra into the activity's pageUrl; without that
 * extra, pageUrl keeps its current value.
 */
package com.lanratro.android.ui.home;

import android.content.Intent;

public final class HomeActivityKt {
  public static final void readIndexExtra(HomeActivity receiver) {
    Intent intent = receiver.getIntent();
    if (intent.hasExtra("index")) {
      receiver.pageUrl = intent.getStringExtra("index");
    }
  }

}
