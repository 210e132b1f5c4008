/*
 * Supplies an interceptor that copies each request with two headers added, one from
 * DeviceIdProvider and one holding the app's package name.
 */
package com.lanratro.android.di;

import android.content.Context;

import com.lanratro.android.utils.DeviceIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * The third application interceptor: the device id and the app's package on every request.
 */
public final class ThirdInterceptorModule_ProvideThirdInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;
  private final Provider<DeviceIdProvider> deviceInfoProvider;

  public ThirdInterceptorModule_ProvideThirdInterceptorFactory(Provider<Context> contextProvider,
      Provider<DeviceIdProvider> deviceInfoProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public Interceptor get() {
    return provideThirdInterceptor(contextProvider.get(), deviceInfoProvider.get());
  }

  public static ThirdInterceptorModule_ProvideThirdInterceptorFactory create(
      Provider<Context> contextProvider, Provider<DeviceIdProvider> deviceInfoProvider) {
    return new ThirdInterceptorModule_ProvideThirdInterceptorFactory(contextProvider, deviceInfoProvider);
  }

  public static Interceptor provideThirdInterceptor(Context context, DeviceIdProvider deviceInfo) {
    // The package name is read once, when the interceptor is built, and the lambda captures that
    // value.
    String packageName = context.getPackageName();
    // header() replaces any earlier value with the same name, so a caller's own Device-Id or
    // App-Package is overwritten; getDeviceId() runs again on every request, so a changed id is
    // sent at once.
    Interceptor interceptor = chain -> chain.proceed(chain.request().newBuilder()
        .header("Device-Id", deviceInfo.getDeviceId())
        .header("App-Package", packageName)
        .build());
    return Preconditions.checkNotNull(interceptor,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
