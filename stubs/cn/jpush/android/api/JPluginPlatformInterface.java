package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for JPush's {@code JPluginPlatformInterface} (not served), the bridge to a phone maker's
 * push service: there is no such service here, so the lifecycle calls have nothing to do.
 */
public class JPluginPlatformInterface {
  public JPluginPlatformInterface(Context context) {
  }

  public void onStart(Activity activity) {
  }

  public void onStop(Activity activity) {
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
  }
}
