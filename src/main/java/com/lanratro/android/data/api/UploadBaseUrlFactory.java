/*
 * Supplies the upload base URL as a stateless Factory<HttpUrl> shared through one static INSTANCE.
 * Each call reads ApiModule.uploadBaseUrl() again and throws NullPointerException if it is null.
 */
package com.lanratro.android.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class UploadBaseUrlFactory implements Factory<HttpUrl> {
  private static final UploadBaseUrlFactory INSTANCE = new UploadBaseUrlFactory();

  @Override
  public HttpUrl get() {
    return provideUploadBaseUrl();
  }

  public static UploadBaseUrlFactory create() {
    return INSTANCE;
  }

  public static HttpUrl provideUploadBaseUrl() {
    return provideUploadBaseUrlChecked();
  }

  public static HttpUrl provideUploadBaseUrlChecked() {
    return Preconditions.checkNotNull(ApiModule.uploadBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
