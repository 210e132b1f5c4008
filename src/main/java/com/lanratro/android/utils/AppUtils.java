package com.lanratro.android.utils;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;

/** The app-wide helper the component hands out; it holds the app context and its storage. */
public final class AppUtils {
  private final Context context;
  private final StorageManager storageManager;

  public AppUtils(Context context, StorageManager storageManager) {
    this.context = context;
    this.storageManager = storageManager;
  }
}
