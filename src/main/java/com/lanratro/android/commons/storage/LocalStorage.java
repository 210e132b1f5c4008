/*
 * Adds nothing to StorageManager, so each instance builds its own Moshi and its own preference
 * handles from the context.
 */
package com.lanratro.android.commons.storage;

import android.content.Context;

/**
 * The app's storage, opened on a context where no injected StorageManager is at hand.
 */
public final class LocalStorage extends StorageManager {
  public LocalStorage(Context context) {
    super(context);
  }
}
