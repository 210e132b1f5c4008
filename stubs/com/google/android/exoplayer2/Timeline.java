package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the windows of what a player plays.
 */
public abstract class Timeline {
  /** A timeline without windows: what a player has before a source is prepared. */
  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setTag) {
      throw new IndexOutOfBoundsException("window " + windowIndex + " of an empty timeline");
    }
  };

  /** A playable span of the media. */
  public static final class Window {
    /**
     * Window carries four of ExoPlayer's window fields; its tag, start times and period indices
     * are absent.
     */
    public boolean isSeekable;
    public boolean isDynamic;
    public long defaultPositionUs;
    public long durationUs;
  }

  public abstract int getWindowCount();

  /** Fills {@code window} with window {@code windowIndex} and returns it. */
  public abstract Window getWindow(int windowIndex, Window window, boolean setTag);

  public final Window getWindow(int windowIndex, Window window) {
    return getWindow(windowIndex, window, false);
  }

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }
}
