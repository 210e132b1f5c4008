/*
 * wrap only casts and checks nothing at runtime, so a mismatched element type shows up only when a
 * value read from the cache is used.
 */
package com.lanratro.android.commons.cache;

/**
 * Cache helpers.
 */
public final class Caches {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }

    /** Gives a cache opened for a raw type the element type its caller keeps in it. */
    @SuppressWarnings("unchecked")
    public final <T> DiskCache.Cache<T> wrap(DiskCache.Cache<?> cache) {
      return (DiskCache.Cache<T>) cache;
    }
  }
}
