/*
 * The file has two parts. One is an instance built through AppUtilsFactory that only holds the
 * context and StorageManager. The other is a set of static forwarders, under many names, to
 * ToastUtils, ToastUtilsKt, ViewHelpersKt, H5Activity and AppComponent. Several names share one
 * target: the four toast names all call ToastUtils.showToast with the same arguments, so changing
 * that call changes all four.
 */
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
    // Each call looks up the component from the context and asks it for spider(), so all three
    // names return whatever the component provides.
    return AppComponent.from(context).spider();
  }

  public static Spider spider(Context context) {
    return getSpider(context);
  }

  public static Spider getAnalytics(Context context) {
    return getSpider(context);
  }

  // The static helpers later screens call on this name; each delegates to the current helper.

  public static void showToast(Context context, String message) {
    ToastUtils.showToast(context, message);
  }

  public static void showLongToast(Context context, String message) {
    ToastUtils.showToast(context, message);
  }

  public static void showToastMessage(Context context, String message) {
    ToastUtils.showToast(context, message);
  }

  public static void showMessage(Context context, String message) {
    ToastUtils.showToast(context, message);
  }

  /**
   * The int and float overloads go to different helpers: int to ToastUtils.dpToPx, float to
   * ViewHelpersKt.dpToPx. A call with 8 picks the int one, while 8f picks the float one. dp2px and
   * dipToPx split the same way.
   */
  public static int dpToPx(Context context, int dp) {
    return ToastUtils.dpToPx(context, dp);
  }

  public static int dpToPx(Context context, float dp) {
    return ViewHelpersKt.dpToPx(context, dp);
  }

  public static int dp2px(Context context, int dp) {
    return ToastUtils.dpToPx(context, dp);
  }

  public static int dp2px(Context context, float dp) {
    return ViewHelpersKt.dpToPx(context, dp);
  }

  public static int dipToPx(Context context, int dp) {
    return ToastUtils.dpToPx(context, dp);
  }

  public static int getStatusBarHeight(Context context) {
    return ToastUtils.getStatusBarHeight(context);
  }

  public static android.graphics.Point getScreenSize(Context context) {
    return ToastUtils.getScreenSize(context);
  }

  /** The logged-in user's id as text, or null when nobody is logged in. */
  public static String getUserId(Context context) {
    return ViewHelpersKt.getUserId(context);
  }

  /** Opens the link's screen for a result (an activity context gets it). */
  public static void openUrl(Context context, String url, int requestCode) {
    // The Intent block does nothing and returns Unit, so the intent is started just as
    // ToastUtilsKt builds it.
    ToastUtilsKt.openUrlForResult(context, url, requestCode, intent -> kotlin.Unit.INSTANCE);
  }

  /**
   * openUrl$default and openLink take the same arguments and make the same call, passing block,
   * defaultsMask and marker through untouched.
   */
  public static void openUrl$default(Context context, String url,
      kotlin.jvm.functions.Function1<? super android.content.Intent, kotlin.Unit> block,
      int defaultsMask, Object marker) {
    ToastUtils.openUrl$default(context, url, block, defaultsMask, marker);
  }

  public static void openLink(Context context, String url,
      kotlin.jvm.functions.Function1<? super android.content.Intent, kotlin.Unit> block,
      int defaultsMask, Object marker) {
    ToastUtils.openUrl$default(context, url, block, defaultsMask, marker);
  }

  /** Opens the address in the app's web page. */
  public static void toWebView(Context context, String url) {
    context.startActivity(
        com.lanratro.android.ui.web.H5Activity.Companion.createIntent(context, url));
  }

  /** With the app's notifications turned off, asks for them (upload progress is shown there). */
  public static void checkNotification(Context context) {
    // Checks only the app-wide notification switch; when notifications are on, nothing is shown.
    if (!android.support.v4.app.NotificationManagerCompat.from(context)
        .areNotificationsEnabled()) {
      ToastUtils.showToast(context, "请打开通知，以便查看上传进度");
    }
  }
}
