package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a source of an HLS stream (.m3u8); it keeps the
 * loading settings it is given. See {@link BaseMediaSource}.
 */
public final class HlsMediaSource extends BaseMediaSource {
  private final boolean allowChunklessPreparation;
  private final int minLoadableRetryCount;

  private HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, boolean allowChunklessPreparation, int minLoadableRetryCount) {
    super(uri, dataSourceFactory);
    this.allowChunklessPreparation = allowChunklessPreparation;
    this.minLoadableRetryCount = minLoadableRetryCount;
  }

  public static final class Factory {
    private final DataSource.Factory dataSourceFactory;
    private boolean allowChunklessPreparation;
    private int minLoadableRetryCount = 3;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Setters still work after createMediaSource here; ExoPlayer's factory throws
     * IllegalStateException then.
     */
    public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
      this.allowChunklessPreparation = allowChunklessPreparation;
      return this;
    }

    public Factory setMinLoadableRetryCount(int minLoadableRetryCount) {
      this.minLoadableRetryCount = minLoadableRetryCount;
      return this;
    }

    public HlsMediaSource createMediaSource(Uri uri) {
      return new HlsMediaSource(uri, dataSourceFactory, allowChunklessPreparation, minLoadableRetryCount);
    }
  }
}
