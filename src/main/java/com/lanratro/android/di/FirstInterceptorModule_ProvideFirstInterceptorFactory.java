/*
 * Supplies one UserAgentInterceptor built from two fixed strings; with no dependencies, the
 * factory itself is a shared singleton.
 */
package com.lanratro.android.di;

import com.lanratro.android.useragent.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * The first application interceptor: the app's User-Agent on every request.
 */
public final class FirstInterceptorModule_ProvideFirstInterceptorFactory implements Factory<Interceptor> {
  private static final FirstInterceptorModule_ProvideFirstInterceptorFactory INSTANCE =
      new FirstInterceptorModule_ProvideFirstInterceptorFactory();

  @Override
  public Interceptor get() {
    return provideFirstInterceptor();
  }

  public static FirstInterceptorModule_ProvideFirstInterceptorFactory create() {
    return INSTANCE;
  }

  /**
   * Each call makes a new interceptor with the same two strings; the check never trips, since a
   * constructor call never yields null.
   */
  public static Interceptor provideFirstInterceptor() {
    return Preconditions.checkNotNull(new UserAgentInterceptor("Duck", "1.0"),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
