/*
 * Only create and destroy change the list; the other lifecycle callbacks are left empty.
 */
package com.lanratro.android.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's live activities, oldest first: fed by the application's activity lifecycle callbacks
 * (an activity joins on create and leaves on destroy). The stack registered last is the app's.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
  private static ActivityStack current;

  private final List<Activity> stack = new ArrayList<>();

  /**
   * Each construction replaces the static reference, so the newest ActivityStack is the one
   * getStack() returns, whether or not it was registered.
   */
  public ActivityStack() {
    current = this;
  }

  /** Null before the app has registered one. */
  public static List<Activity> getStack() {
    // Returns the live list itself, so callers see later adds and removes as they happen.
    return current == null ? null : current.stack;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    stack.add(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // remove drops the first entry equal to the activity; an activity that was never added leaves
    // the list unchanged.
    stack.remove(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }
}
