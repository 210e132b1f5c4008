package com.google.android.exoplayer2.upstream.cache;

/**
 * Stand-in for ExoPlayer 2.9 (not served): keeps the cache size limit it is given.
 */
public final class LeastRecentlyUsedCacheEvictor {
  private final long maxBytes;

  public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    this.maxBytes = maxBytes;
  }
}
