package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * Stand-in for ExoPlayer 2.9 (not served): keeps the cache folder and evictor it is given; nothing
 * is written there.
 */
public final class SimpleCache {
  private final File cacheDir;
  private final LeastRecentlyUsedCacheEvictor evictor;

  public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
    this.cacheDir = cacheDir;
    this.evictor = evictor;
  }
}
