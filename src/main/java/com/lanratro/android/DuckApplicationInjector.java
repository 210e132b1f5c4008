/*
 * Sets the application's package-private injectors field, which activityInjector and
 * supportFragmentInjector read.
 */
package com.lanratro.android;

public final class DuckApplicationInjector {
  public static void injectInjectors(DuckApplication instance, AppInjectors injectors) {
    instance.injectors = injectors;
  }
}
