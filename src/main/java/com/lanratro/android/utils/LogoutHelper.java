/*
 * Logs the user out in three steps. It ends the analytics session, records the logout time on the
 * analytics profile, then clears the stored account through AccountManager.
 */
package com.lanratro.android.utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import com.lanratro.android.data.account.AccountManager;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogoutHelper {
  private final AccountManager accountManager;

  public LogoutHelper(AccountManager accountManager) {
    Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
    this.accountManager = accountManager;
  }

  /**
   * JSONException comes from JSONObject.put. If it is thrown, the account is not cleared, because
   * clearAccount runs last.
   */
  public final void logout2() throws JSONException {
    SensorsDataAPI.sharedInstance().logout();
    SensorsDataAPI.sharedInstance()
        .profileSet(new JSONObject().put("last_logout_time",
            DateUtils.formatTimestamp(System.currentTimeMillis())));
    accountManager.clearAccount();
  }
}
