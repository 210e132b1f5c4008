package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a source of one media {@link Uri}. Nothing is loaded
 * or decoded, so the media's real length is never read: the source tells each player that
 * prepares it of a single seekable window of {@link #DEFAULT_DURATION_MS}, and forgets the player
 * when released.
 */
public abstract class BaseMediaSource implements MediaSource {
  /** The duration of a source whose media is not read (a short video's length). */
  public static final long DEFAULT_DURATION_MS = 15_000;

  private final Uri uri;
  private final DataSource.Factory dataSourceFactory;
  private final List<SourceInfoRefreshListener> listeners = new ArrayList<>();

  protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
    listeners.add(listener);
    // The timeline reaches the listener inside prepareSource, before it returns; ExoPlayer's
    // sources report it once loading yields it.
    listener.onSourceInfoRefreshed(this, new SinglePeriodTimeline(DEFAULT_DURATION_MS * 1000, true, false), null);
  }

  @Override
  public void releaseSource(SourceInfoRefreshListener listener) {
    listeners.remove(listener);
  }
}
