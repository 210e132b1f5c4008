/*
 * Supplies the API base URL as a stateless Factory<HttpUrl> with one shared static INSTANCE; get()
 * and the static methods all go through ApiModule.baseUrl() and throw NullPointerException if it
 * returns null.
 */
package com.lanratro.android.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class ApiBaseUrlFactory implements Factory<HttpUrl> {
  private static final ApiBaseUrlFactory INSTANCE = new ApiBaseUrlFactory();

  @Override
  public HttpUrl get() {
    return provideApiBaseUrl();
  }

  public static ApiBaseUrlFactory create() {
    return INSTANCE;
  }

  public static HttpUrl provideApiBaseUrl() {
    return provideApiBaseUrlChecked();
  }

  public static HttpUrl provideApiBaseUrlChecked() {
    return Preconditions.checkNotNull(ApiModule.baseUrl(), "Cannot return null from a "
        + "non-@Nullable @Provides method");
  }
}
