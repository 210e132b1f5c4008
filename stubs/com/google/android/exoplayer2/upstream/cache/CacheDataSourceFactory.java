package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.9 (not served): keeps the cache, the upstream factory and the flags it
 * is given.
 */
public final class CacheDataSourceFactory implements DataSource.Factory {
  private final SimpleCache cache;
  private final DataSource.Factory upstreamFactory;
  private final int flags;

  public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstreamFactory, int flags) {
    this.cache = cache;
    this.upstreamFactory = upstreamFactory;
    this.flags = flags;
  }
}
