package me.twocities.linker;

import android.content.Intent;

/**
 * Stand-in for the linker library (not served): the outcome of resolving a link.
 */
public final class Result {
  private final Intent intent;

  public Result(Intent intent) {
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent;
  }

  public boolean getSuccess() {
    return intent != null;
  }
}
