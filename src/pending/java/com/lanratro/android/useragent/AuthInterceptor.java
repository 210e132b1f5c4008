package com.lanratro.android.useragent;

import d.e.b.i;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
  private final AccessTokenProvider accessTokenProvider;

  public AuthInterceptor(AccessTokenProvider accessTokenProvider) {
    i.b(accessTokenProvider, "accessTokenProvider");
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    i.b(chain, "chain");
    String token = this.accessTokenProvider.getAccessToken();
    Request originalRequest = chain.request();
    if (token != null) {
      Request newRequest = originalRequest.newBuilder()
          .addHeader("Authorization", "OAuth2 " + token)
          .build();
      return chain.proceed(newRequest);
    }

    return chain.proceed(originalRequest);
  }

  public interface AccessTokenProvider {
    String getAccessToken();
  }
}
