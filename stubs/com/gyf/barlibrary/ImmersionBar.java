package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar 2.x (the library is not served): {@link #init} makes the status bar
 * transparent with the activity's content drawn under it, and {@link #setTitleBar} moves a title
 * bar's content down by the status bar's height.
 */
public final class ImmersionBar {
  private final Activity activity;

  private ImmersionBar(Activity activity) {
    this.activity = activity;
  }

  public static ImmersionBar with(Activity activity) {
    return new ImmersionBar(activity);
  }

  /**
   * Uses API 21 window calls with no SDK check, unlike ImmersionBar, which falls back on older
   * platforms.
   */
  public void init() {
    Window window = activity.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(Color.TRANSPARENT);
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  /** Nothing to release: this stand-in keeps no state per activity. */
  public void destroy() {
  }

  /**
   * Pads the view's top by the status bar's height, growing it by as much when its height is
   * fixed, so that its content sits below a transparent status bar.
   */
  public static void setTitleBar(Activity activity, View view) {
    int statusBarHeight = activity.getResources().getDimensionPixelSize(
        activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params != null && params.height > 0) {
      params.height += statusBarHeight;
      view.setLayoutParams(params);
    }
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
        view.getPaddingRight(), view.getPaddingBottom());
  }
}
