package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the SensorsData analytics SDK (not served): it keeps the user's profile
 * properties in memory and sends nothing.
 */
public final class SensorsDataAPI {
  private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

  private JSONObject profile = new JSONObject();

  public static SensorsDataAPI sharedInstance() {
    return INSTANCE;
  }

  /** Forgets the logged-in user's profile. */
  public void logout() {
    profile = new JSONObject();
  }

  public void profileSet(JSONObject properties) {
    profile = properties;
  }
}
