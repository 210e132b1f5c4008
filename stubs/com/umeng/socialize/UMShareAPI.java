/*
 * onActivityResult is empty here; Umeng's passes results on to pending share or login callbacks.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK's {@code UMShareAPI} (not served): nothing is shared through it
 * here, so it has no share flow waiting for an activity's result.
 */
public final class UMShareAPI {
  private static final UMShareAPI INSTANCE = new UMShareAPI();

  private UMShareAPI() {
  }

  public static UMShareAPI get(Context context) {
    return INSTANCE;
  }

  /** A result for a share flow; none is ever started here, so there is nothing to finish. */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
