/*
 * Builds two parallel HTTP stacks, one for the main API and one for uploads. Each stack reads a
 * base URL from a system property and combines it with a shared OkHttpClient and Moshi into a
 * Retrofit that returns RxJava 2 types and converts bodies with Moshi. It then creates a service
 * proxy from that Retrofit. The static methods only delegate to the Companion singleton, which
 * holds all the logic. The service methods use whatever Retrofit they are given, so the two stacks
 * stay separate only if each gets its matching Retrofit.
 */
package com.lanratro.android.data.api;

import com.squareup.moshi.Moshi;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.data.api.services.UploadService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiModule {

  /**
   * Companion has no state, so this one instance serves every static wrapper.
   */
  public static final Companion Companion = new Companion(null);

  public static final HttpUrl baseUrl() {
    return Companion.createApiBaseUrl();
  }

  public static final Retrofit retrofit(OkHttpClient okHttpClient, Moshi moshi, HttpUrl baseUrl) {
    return Companion.createApiRetrofit(okHttpClient, moshi, baseUrl);
  }

  public static final ApiService apiService(Retrofit retrofit) {
    return Companion.createApiService(retrofit);
  }

  public static final HttpUrl uploadBaseUrl() {
    return Companion.createUploadBaseUrl();
  }

  public static final Retrofit uploadRetrofit(OkHttpClient okHttpClient, Moshi moshi,
      HttpUrl baseUrl) {
    return Companion.createUploadRetrofit(okHttpClient, moshi, baseUrl);
  }

  public static final UploadService storageService(Retrofit retrofit) {
    return Companion.createUploadService(retrofit);
  }

  /*服务端配置信息*/
  public static final class Companion {

    public final ApiService createApiService(Retrofit retrofit) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      // Retrofit.create returns a proxy implementing the interface, so its calls use the base URL,
      // client and converters of the Retrofit passed in.
      ApiService service = retrofit.create(ApiService.class);
      Intrinsics.checkExpressionValueIsNotNull(service, "retrofit.create(\n        ApiService::class.java)");
      return service;
    }

    public final HttpUrl createApiBaseUrl() {
      // Reads the api.base.url system property and falls back to the built-in default.
      // HttpUrl.parse returns null for a malformed value, and the check below turns that into a
      // NullPointerException where the URL is first requested.
      HttpUrl httpUrl = HttpUrl.parse(System.getProperty("api.base.url", "https://open.service.example"));
      if (httpUrl == null) {
        Intrinsics.throwNpe();
      }
      return httpUrl;
    }

    public final Retrofit createApiRetrofit(OkHttpClient okHttpClient, Moshi moshi, HttpUrl baseUrl) {
      Intrinsics.checkParameterIsNotNull(okHttpClient, "httpClient");
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");

      // The call adapter lets service methods return RxJava 2 types, and the converter maps
      // request and response bodies through the given Moshi. The upload Retrofit below is built
      // the same way and differs only in its base URL.
      Retrofit build = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(okHttpClient)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .build();
      Intrinsics.checkExpressionValueIsNotNull(build,
          "Retrofit.Builder()\n     \u2026oshi))\n          .build()");
      return build;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final UploadService createUploadService(Retrofit retrofit) {
      Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
      UploadService service = retrofit.create(UploadService.class);
      Intrinsics.checkExpressionValueIsNotNull(service,
          "retrofit.create(\n       \u2026ploadService::class.java)");
      return service;
    }

    public final HttpUrl createUploadBaseUrl() {
      // Same as createApiBaseUrl but reads the upload.base.url property with its own default, so
      // the two hosts can be overridden independently.
      HttpUrl httpUrl = HttpUrl.parse(System.getProperty("upload.base.url", "https://upload.service.example"));
      if (httpUrl == null) {
        Intrinsics.throwNpe();
      }
      return httpUrl;
    }

    public final Retrofit createUploadRetrofit(OkHttpClient okHttpClient, Moshi moshi,
        HttpUrl uploadUrl) {
      Intrinsics.checkParameterIsNotNull(okHttpClient, "httpClient");
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      Intrinsics.checkParameterIsNotNull(uploadUrl, "uploadUrl");

      Retrofit build = new Retrofit.Builder()
          .baseUrl(uploadUrl)
          .client(okHttpClient)
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .addConverterFactory(MoshiConverterFactory.create(moshi))
          .build();
      Intrinsics.checkExpressionValueIsNotNull(build,
          "Retrofit.Builder()\n     \u2026oshi))\n          .build()");
      return build;
    }
  }
}
