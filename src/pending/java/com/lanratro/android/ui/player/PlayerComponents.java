package com.lanratro.android.ui.player;

import android.content.Context;

import com.google.android.exoplayer2.h.a.o;
import com.google.android.exoplayer2.h.a.p;
import com.google.android.exoplayer2.i.aa;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.g_2;
import com.google.android.exoplayer2.z;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Builds and keeps the ExoPlayer pieces; each getter creates its object on first call and returns
 * the same one afterwards.
 */
public class PlayerComponents {
  private final Context context;
  private final com.google.android.exoplayer2.h.j bandwidthMeter;
  private final OkHttpClient httpClient;
  private final String userAgent;
  private final File cacheDir;
  private com.google.android.exoplayer2.h.e_2.a_2 dataSourceFactory;
  private z player;
  private g_2 trackSelector;
  private com.google.android.exoplayer2.trackselection.e_2.a_2 trackSelectionFactory;
  private com.google.android.exoplayer2.c_2 loadControl;

  public PlayerComponents(Context context, OkHttpClient httpClient) {
    this.context = context;
    // One bandwidth meter feeds both the HTTP data source and the adaptive track selection, so
    // both see the same estimate.
    this.bandwidthMeter = new com.google.android.exoplayer2.h.j();
    this.httpClient = httpClient;
    this.userAgent = aa.a(context, "duck");
    // Cache location is picked once here; a permission granted later does not move it.
    this.cacheDir = getCacheFile(context, "duck_cache_videos");
  }

  public static File getCacheFile(Context context, String type) {
    // External cache is used only when WRITE_EXTERNAL_STORAGE is granted, otherwise internal
    // cache.
    return android.support.v4.content.a_2.b(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 ? new File(context.getExternalCacheDir(), type) : new File(context.getCacheDir(), type);
  }

  public static String getVideoCachePath(Context context) {
    File cacheDir;
    // This checks READ permission while getCacheFile checks WRITE, so the two can yield different
    // folders for the same name.
    if (android.support.v4.content.a_2.b(context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
      cacheDir = new File(context.getExternalCacheDir(), "duck_cache_videos");
    } else {
      cacheDir = new File(context.getCacheDir(), "duck_cache_videos");
    }

    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }

    return cacheDir.getAbsolutePath();
  }

  /**
   * Synchronized so concurrent callers cannot build two caches over the same folder.
   */
  public synchronized com.google.android.exoplayer2.h.e_2.a_2 getDataSourceFactory() {
    if (this.dataSourceFactory == null) {
      com.google.android.exoplayer2.d.a.b_2 upstreamFactory = new com.google.android.exoplayer2.d.a.b_2(this.httpClient, this.userAgent, this.bandwidthMeter, null);
      // Disk cache limited to 500 MB
      o evictor = new o(524288000L);
      this.dataSourceFactory = new com.google.android.exoplayer2.h.a.e_2(new p(this.cacheDir, evictor), upstreamFactory, 2);
    }

    return this.dataSourceFactory;
  }

  /**
   * Not synchronized, unlike getDataSourceFactory; calls from two threads at once can build two
   * players.
   */
  public z getPlayer() {
    if (this.player == null) {
      this.player = new com.google.android.exoplayer2.e_2(this.context);
    }

    return this.player;
  }

  public g_2 getTrackSelector() {
    if (this.trackSelector == null) {
      this.trackSelector = new DefaultTrackSelector(this.getTrackSelectionFactory());
    }

    return this.trackSelector;
  }

  public com.google.android.exoplayer2.trackselection.e_2.a_2 getTrackSelectionFactory() {
    if (this.trackSelectionFactory == null) {
      com.google.android.exoplayer2.h.j bandwidthMeter = this.bandwidthMeter;
      this.trackSelectionFactory = new com.google.android.exoplayer2.trackselection.a_2.a_3(bandwidthMeter);
    }

    return this.trackSelectionFactory;
  }

  public com.google.android.exoplayer2.c_2 getLoadControl() {
    if (this.loadControl == null) {
      this.loadControl = new com.google.android.exoplayer2.c_2();
    }

    return this.loadControl;
  }
}
