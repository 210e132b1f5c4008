/*
 * Supplies an interceptor that times each call, logs it at debug level through Timber, and hands
 * the response back unchanged.
 */
package com.lanratro.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * The network interceptor: logs each request with its status and time.
 */
public final class FourthInterceptorModule_ProvideFourthInterceptorFactory implements Factory<Interceptor> {
  private static final FourthInterceptorModule_ProvideFourthInterceptorFactory INSTANCE =
      new FourthInterceptorModule_ProvideFourthInterceptorFactory();

  @Override
  public Interceptor get() {
    return provideFourthInterceptor();
  }

  public static FourthInterceptorModule_ProvideFourthInterceptorFactory create() {
    return INSTANCE;
  }

  public static Interceptor provideFourthInterceptor() {
    Interceptor interceptor = chain -> {
      Request request = chain.request();
      // Timing starts before proceed, so it covers the rest of the chain up to the response
      // headers; an exception from proceed skips the log line entirely.
      long start = System.nanoTime();
      Response response = chain.proceed(request);
      // Nanoseconds divide down to whole milliseconds and truncate, so 2,700,000 ns logs as 2 ms.
      Timber.d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(),
          (System.nanoTime() - start) / 1000000);
      return response;
    };
    return Preconditions.checkNotNull(interceptor,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
