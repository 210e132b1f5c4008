/*
 * Holds one dispatching injector for each Android component kind, so the application can receive
 * all four in one assignment. DuckApplication returns the activity and fragment injectors from its
 * injector methods.
 */
package com.lanratro.android;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * The app's four dispatching injectors, handed to the application.
 */
public final class AppInjectors {
  /**
   * The fields are package-private, and DuckApplication reads them directly without getters.
   */
  final DispatchingAndroidInjector<Activity> activityInjector;
  final DispatchingAndroidInjector<Fragment> fragmentInjector;
  final DispatchingAndroidInjector<Service> serviceInjector;
  final DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

  /**
   * All four injectors are stored as given, and none of them is checked for null.
   */
  public AppInjectors(DispatchingAndroidInjector<Activity> activityInjector,
      DispatchingAndroidInjector<Fragment> fragmentInjector,
      DispatchingAndroidInjector<Service> serviceInjector,
      DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    this.activityInjector = activityInjector;
    this.fragmentInjector = fragmentInjector;
    this.serviceInjector = serviceInjector;
    this.broadcastReceiverInjector = broadcastReceiverInjector;
  }
}
