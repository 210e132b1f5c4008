package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the constants the stand-in player and its callers use.
 */
public final class C {
  /** A time or duration that is not known. */
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;

  public static final int TYPE_DASH = 0;
  public static final int TYPE_SS = 1;
  public static final int TYPE_HLS = 2;
  public static final int TYPE_OTHER = 3;

  private C() {
  }
}
