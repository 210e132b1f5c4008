/*
 * Builds an AppInjectors for the dependency graph. The factory holds one provider for each
 * injector kind, and on each get it asks every provider for its injector and passes the four into
 * a new AppInjectors. create is the static entry point a component can use in place of the
 * constructor, and the two build the same factory. Nothing here is cached, so any sharing of
 * injectors comes from the providers themselves.
 */
package com.lanratro.android;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppInjectorsFactory implements Factory<AppInjectors> {
  /**
   * Providers, not injectors, are kept, so each injector is fetched only when get runs and not
   * when the factory is built.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;
  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider;

  public AppInjectorsFactory(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.receiverInjectorProvider = receiverInjectorProvider;
  }

  @Override
  public AppInjectors get() {
    // A fresh AppInjectors is made on every call, and the providers are queried in a fixed order:
    // activity, fragment, service, then receiver.
    return new AppInjectors(activityInjectorProvider.get(), fragmentInjectorProvider.get(),
        serviceInjectorProvider.get(), receiverInjectorProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static AppInjectorsFactory create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> receiverInjectorProvider) {
    return new AppInjectorsFactory(activityInjectorProvider, fragmentInjectorProvider,
        serviceInjectorProvider, receiverInjectorProvider);
  }
}
