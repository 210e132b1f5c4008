package com.lanratro.android.utils;

import android.content.Context;

import com.lanratro.android.commons.storage.StorageManager;
import com.lanratro.android.di.AppComponent;
import com.lanratro.android.spider.Spider;

/** The app-wide helper the component hands out; it holds the app context and its storage. */
public final class AppUtils {
  private final Context context;
  private final StorageManager storageManager;

  public AppUtils(Context context, StorageManager storageManager) {
    this.context = context;
    this.storageManager = storageManager;
  }

  // The app's Spider (tracing), under the three names callers use.

  public static Spider getSpider(Context context) {
    return AppComponent.from(context).spider();
  }

  public static Spider spider(Context context) {
    return getSpider(context);
  }

  public static Spider getAnalytics(Context context) {
    return getSpider(context);
  }
}
