/*
 * Holds the ExoPlayer building blocks a player setup needs and creates each on first request,
 * reusing it afterwards. One bandwidth meter is shared: it measures downloads made through the
 * OkHttp-backed, disk-cached data source and feeds the adaptive track selection, so bitrate choice
 * follows observed throughput. The cache folder depends on whether external storage write
 * permission is granted, checked once at construction.
 */
package com.lanratro.android.ui.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.RenderersFactory;

import java.io.File;

import okhttp3.OkHttpClient;

public class PlayerComponents {
  private final Context context;
  private final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter;
  private final OkHttpClient httpClient;
  private final String userAgent;
  private final File cacheDir;
  private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
  private RenderersFactory player;
  private TrackSelector trackSelector;
  private com.google.android.exoplayer2.trackselection.TrackSelection.Factory trackSelectionFactory;
  private com.google.android.exoplayer2.DefaultLoadControl loadControl;

  public PlayerComponents(Context context, OkHttpClient httpClient) {
    this.context = context;
    this.bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();
    this.httpClient = httpClient;
    // User agent built by ExoPlayer's Util from the app details and the given name.
    this.userAgent = Util.getUserAgent(context, "duck");
    this.cacheDir = getCacheFile(context, "duck_cache_videos");
  }

  public static File getCacheFile(Context context, String type) {
    // Permission result 0 is PERMISSION_GRANTED; the external cache folder is used only then,
    // otherwise the app-internal cache. The folder is not created here.
    return android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ? new File(context.getExternalCacheDir(), type) : new File(context.getCacheDir(), type);
  }

  public static String getVideoCachePath(Context context) {
    File cacheDir;
    // This checks the same WRITE permission as getCacheFile, so both yield the same folder for the
    // same name.
    if (android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
      cacheDir = new File(context.getExternalCacheDir(), "duck_cache_videos");
    } else {
      cacheDir = new File(context.getCacheDir(), "duck_cache_videos");
    }

    // Unlike getCacheFile, this creates the folder when missing; the mkdirs result is not checked.
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }

    return cacheDir.getAbsolutePath();
  }

  /**
   * Synchronized so concurrent first calls build just one SimpleCache over cacheDir; later calls
   * return the same factory.
   */
  public synchronized com.google.android.exoplayer2.upstream.DataSource.Factory getDataSourceFactory() {
    if (this.dataSourceFactory == null) {
      // Network reads go through the injected OkHttp client and report transfers to the shared
      // bandwidth meter.
      com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory upstreamFactory = new com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory(this.httpClient, this.userAgent, this.bandwidthMeter, null);
      // Disk cache limited to 500 MB
      LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(524288000L);
      // Reads are served from the evicting disk cache in cacheDir, falling back to the OkHttp
      // upstream.
      this.dataSourceFactory = new com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory(new SimpleCache(this.cacheDir, evictor), upstreamFactory, 2);
    }

    return this.dataSourceFactory;
  }

  /**
   * Returns a DefaultRenderersFactory built once for this context and reused.
   */
  public RenderersFactory getPlayer() {
    if (this.player == null) {
      this.player = new com.google.android.exoplayer2.DefaultRenderersFactory(this.context);
    }

    return this.player;
  }

  public TrackSelector getTrackSelector() {
    if (this.trackSelector == null) {
      // Built from getTrackSelectionFactory, so selection adapts using the same bandwidth meter as
      // the data source.
      this.trackSelector = new DefaultTrackSelector(this.getTrackSelectionFactory());
    }

    return this.trackSelector;
  }

  public com.google.android.exoplayer2.trackselection.TrackSelection.Factory getTrackSelectionFactory() {
    if (this.trackSelectionFactory == null) {
      com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = this.bandwidthMeter;
      this.trackSelectionFactory = new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter);
    }

    return this.trackSelectionFactory;
  }

  /**
   * Default buffering limits, created once and reused.
   */
  public com.google.android.exoplayer2.DefaultLoadControl getLoadControl() {
    if (this.loadControl == null) {
      this.loadControl = new com.google.android.exoplayer2.DefaultLoadControl();
    }

    return this.loadControl;
  }

  /**
   * The player that has taken the screen over and handles Back first; no player of this build
   * takes the screen over, so there is none.
   */
  public BackPressHandler backPressHandler() {
    // Callers must be ready for null before calling onBackPressed.
    return null;
  }

  public interface BackPressHandler {
    /** Whether Back was used up. */
    boolean onBackPressed();
  }
}
