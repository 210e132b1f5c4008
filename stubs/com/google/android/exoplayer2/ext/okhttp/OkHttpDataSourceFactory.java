package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import okhttp3.CacheControl;
import okhttp3.Call;

/**
 * Stand-in for ExoPlayer 2.9's OkHttp extension (not served): keeps the HTTP client, user agent,
 * bandwidth meter and cache control it is given; the stand-in player makes no requests.
 */
public final class OkHttpDataSourceFactory implements DataSource.Factory {
  private final Call.Factory callFactory;
  private final String userAgent;
  private final DefaultBandwidthMeter listener;
  private final CacheControl cacheControl;

  /**
   * Lacks createDataSource, so nothing opens, unlike ExoPlayer's, which builds OkHttp sources from
   * these.
   */
  public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, DefaultBandwidthMeter listener, CacheControl cacheControl) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.listener = listener;
    this.cacheControl = cacheControl;
  }
}
