/*
 * Static Java forms of the Kotlin toast, unit, screen and url helpers, with several names
 * forwarding to the same function. openUrl turns a null or masked-out block into NO_BLOCK, which
 * leaves the intent unchanged. The masked overloads and startActivity all end in the
 * three-argument openUrl.
 */
package com.lanratro.android.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The functions of ToastUtils.kt under the class name callers use. */
public final class ToastUtils {
  /**
   * This block is passed in place of a null block, so the Kotlin openUrl always gets a function to
   * run.
   */
  private static final Function1<Intent, Unit> NO_BLOCK = intent -> Unit.INSTANCE;

  private ToastUtils() {
  }

  public static void showToast(Context context, String message) {
    ToastUtilsKt.showToast(context, message);
  }

  public static void show(Context context, String message) {
    ToastUtilsKt.showToast(context, message);
  }

  public static int dpToPx(Context context, int dp) {
    return ToastUtilsKt.dpToPx(context, dp);
  }

  public static int dp2px(Context context, int dp) {
    return ToastUtilsKt.dpToPx(context, dp);
  }

  public static int dip2px(Context context, int dp) {
    return ToastUtilsKt.dpToPx(context, dp);
  }

  public static Point getScreenSize(Context context) {
    return ToastUtilsKt.getScreenSize(context);
  }

  public static int getStatusBarHeight(Context context) {
    return ToastUtilsKt.getStatusBarHeight(context);
  }

  public static void openUrl(Context context, String url) {
    openUrl(context, url, null);
  }

  /** A null block leaves the resolved intent as it is. */
  public static void openUrl(Context context, String url, Function1<? super Intent, Unit> block) {
    ToastUtilsKt.openUrl(context, url, block == null ? NO_BLOCK : block);
  }

  /** The defaults form: bit 2 of the mask leaves out the block. */
  public static void openUrl(Context context, String url, Function1<? super Intent, Unit> block,
      int defaultsMask, Object marker) {
    // Bit 2 drops the caller's block even when one is given; e.g. mask 2 opens the url with
    // NO_BLOCK and mask 0 keeps the block. The marker is ignored.
    openUrl(context, url, (defaultsMask & 2) != 0 ? null : block);
  }

  public static void openUrl$default(Context context, String url,
      Function1<? super Intent, Unit> block, int defaultsMask, Object marker) {
    openUrl(context, url, block, defaultsMask, marker);
  }

  public static void startActivity(Context context, String url,
      Function1<? super Intent, Unit> block, int defaultsMask, Object marker) {
    openUrl(context, url, block, defaultsMask, marker);
  }
}
