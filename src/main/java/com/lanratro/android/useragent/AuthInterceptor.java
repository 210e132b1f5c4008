/*
 * OkHttp interceptor that asks a token provider for an access token on each request. When a token
 * is returned, it sends a rebuilt copy of the request with an OAuth2 Authorization header added;
 * when the provider returns null, it passes the original request on untouched.
 */
package com.lanratro.android.useragent;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
  private final AccessTokenProvider accessTokenProvider;

  public AuthInterceptor(AccessTokenProvider accessTokenProvider) {
    Intrinsics.checkParameterIsNotNull(accessTokenProvider, "accessTokenProvider");
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Intrinsics.checkParameterIsNotNull(chain, "chain");
    // The token is fetched on every call, so a changed token takes effect on the next request.
    String token = this.accessTokenProvider.getAccessToken();
    Request originalRequest = chain.request();
    if (token != null) {
      // For token abc the header reads "OAuth2 abc"; addHeader appends, so any Authorization
      // header already present stays alongside it.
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
