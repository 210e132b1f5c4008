/*
 * A plain-text send intent is built from the share content and opened through the system chooser.
 * The title, body and link are joined into one text, and the title is also sent as the subject.
 */
package com.lanratro.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.detail.ShareResult;
import com.lanratro.android.data.api.services.ApiService;

public final class ShareHelper {
  private final ApiService apiService;
  private final AccountManager accountManager;

  public ShareHelper(ApiService apiService, AccountManager accountManager) {
    this.apiService = apiService;
    this.accountManager = accountManager;
  }

  /**
   * Opens the system share chooser with the content's title, text and link. Without content (the
   * share info has not loaded) nothing opens. The feed id, flags and source only tag the share.
   */
  public final void share(Activity activity, ShareResult.ShareContent content, String feedId,
      Boolean b1, Boolean isOwner, String source) {
    if (content == null) {
      return;
    }
    StringBuilder text = new StringBuilder();
    // Null or empty parts are skipped, and a newline goes only between parts that are kept; e.g.
    // title "A", an empty body and link "u" give "A\nu".
    for (String part : new String[] {content.getTitle(), content.getContent(), content.getUrl()}) {
      if (!TextUtils.isEmpty(part)) {
        text.append(text.length() > 0 ? "\n" : "").append(part);
      }
    }
    Intent intent = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, content.getTitle())
        .putExtra(Intent.EXTRA_TEXT, text.toString());
    // createChooser shows the picker every time, with the given text as its title, instead of
    // going to a remembered default app.
    activity.startActivity(Intent.createChooser(intent, "分享到"));
  }
}
