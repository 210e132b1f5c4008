/*
 * Sends no onTracksChanged, onLoadingChanged or onPlayerError and never calls onVideoSizeChanged,
 * all of which ExoPlayer reports while it loads and decodes.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer 2.9 (not served): a player without decoding or network. prepare() goes
 * to buffering and, on the next turn of the thread that built the player, to ready (reporting
 * the source's timeline and the first frame). While ready and playing, the position follows the
 * clock ({@link SystemClock#elapsedRealtime()}) up to the timeline's duration, where the player
 * ends. A seek goes to buffering, reports the seek, and becomes ready again on the next turn.
 * Listeners are told on the thread that built the player.
 */
public class SimpleExoPlayer implements ExoPlayer {
  /**
   * The renderers factory, track selector and load control are only stored, never consulted,
   * whereas ExoPlayer builds its renderers and loading from them.
   */
  private final RenderersFactory renderersFactory;
  private final TrackSelector trackSelector;
  private final LoadControl loadControl;
  private final Handler handler;
  private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
  private final Timeline.Window window = new Timeline.Window();
  private final MediaSource.SourceInfoRefreshListener sourceListener = new MediaSource.SourceInfoRefreshListener() {
    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
      if (source != mediaSource) {
        return;
      }
      SimpleExoPlayer.this.timeline = timeline;
      for (Player.EventListener listener : listeners) {
        listener.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
      }
    }
  };
  private final Runnable readyAction = new Runnable() {
    @Override
    public void run() {
      becomeReady();
    }
  };
  private final Runnable endAction = new Runnable() {
    @Override
    public void run() {
      endIfAtDuration();
    }
  };

  private MediaSource mediaSource;
  private Timeline timeline = Timeline.EMPTY;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;
  /** The position at {@link #clockBaseMs}. */
  private long positionMs;
  private long clockBaseMs;
  private boolean firstFrameRendered;
  private Surface surface;

  protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    this.renderersFactory = renderersFactory;
    this.trackSelector = trackSelector;
    this.loadControl = loadControl;
    Looper looper = Looper.myLooper();
    this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
  }

  @Override
  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    freezePosition();
    handler.removeCallbacks(readyAction);
    handler.removeCallbacks(endAction);
    if (this.mediaSource != null) {
      this.mediaSource.releaseSource(sourceListener);
    }
    this.mediaSource = mediaSource;
    firstFrameRendered = false;
    if (resetPosition) {
      positionMs = 0;
    }
    if (resetState && !timeline.isEmpty()) {
      timeline = Timeline.EMPTY;
      for (Player.EventListener listener : listeners) {
        listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_RESET);
      }
    }
    setState(STATE_BUFFERING);
    mediaSource.prepareSource(this, true, sourceListener);
    handler.post(readyAction);
  }

  /**
   * The surface is only kept; no frame is ever drawn on it, unlike ExoPlayer, which renders video
   * onto it.
   */
  public void setVideoSurface(Surface surface) {
    this.surface = surface;
  }

  /** This player keeps one video output, so clearing a texture view clears that output. */
  public void clearVideoTextureView(TextureView textureView) {
    // The argument is ignored and the surface is cleared whatever view is passed, unlike
    // ExoPlayer, which clears only when given the texture view it holds.
    this.surface = null;
  }

  public void addVideoListener(VideoListener listener) {
    videoListeners.add(listener);
  }

  public void removeVideoListener(VideoListener listener) {
    videoListeners.remove(listener);
  }

  @Override
  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Player.EventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) {
      return;
    }
    freezePosition();
    this.playWhenReady = playWhenReady;
    for (Player.EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
    scheduleEnd();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public void seekToDefaultPosition() {
    seekToDefaultPosition(getCurrentWindowIndex());
  }

  @Override
  public void seekToDefaultPosition(int windowIndex) {
    seekTo(timeline.isEmpty() ? 0L : timeline.getWindow(windowIndex, window).defaultPositionUs / 1000);
  }

  /** Before prepare() the position is only recorded; after it the player buffers again. */
  @Override
  public void seekTo(long positionMs) {
    long duration = getDuration();
    this.positionMs = Math.max(0L, duration == C.TIME_UNSET ? positionMs : Math.min(positionMs, duration));
    clockBaseMs = SystemClock.elapsedRealtime();
    if (playbackState == STATE_IDLE) {
      return;
    }
    handler.removeCallbacks(endAction);
    handler.removeCallbacks(readyAction);
    setState(STATE_BUFFERING);
    for (Player.EventListener listener : listeners) {
      // onSeekProcessed reaches listeners inside seekTo itself, before it returns; ExoPlayer sends
      // it later, once its playback thread has handled the seek.
      listener.onSeekProcessed();
    }
    handler.post(readyAction);
  }

  /** Stops playback and lets go of the source; prepare() must be called again to play. */
  @Override
  public void stop() {
    freezePosition();
    handler.removeCallbacks(readyAction);
    handler.removeCallbacks(endAction);
    releaseSource();
    setState(STATE_IDLE);
  }

  /** Lets go of everything without telling the listeners; the player is not used again. */
  @Override
  public void release() {
    freezePosition();
    handler.removeCallbacks(readyAction);
    handler.removeCallbacks(endAction);
    releaseSource();
    playbackState = STATE_IDLE;
    listeners.clear();
    videoListeners.clear();
    surface = null;
  }

  @Override
  public Timeline getCurrentTimeline() {
    return timeline;
  }

  /** The timelines of this player's sources have one window. */
  @Override
  public int getCurrentWindowIndex() {
    return 0;
  }

  @Override
  public long getDuration() {
    if (timeline.isEmpty()) {
      return C.TIME_UNSET;
    }
    long durationUs = timeline.getWindow(getCurrentWindowIndex(), window).durationUs;
    return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
  }

  @Override
  public long getCurrentPosition() {
    long position = positionMs;
    if (isAdvancing()) {
      position += SystemClock.elapsedRealtime() - clockBaseMs;
    }
    long duration = getDuration();
    return duration == C.TIME_UNSET ? position : Math.min(position, duration);
  }

  /** Nothing is loaded, so all of a prepared source counts as buffered. */
  @Override
  public long getBufferedPosition() {
    long duration = getDuration();
    return duration == C.TIME_UNSET ? getCurrentPosition() : duration;
  }

  private boolean isAdvancing() {
    return playbackState == STATE_READY && playWhenReady;
  }

  /** Takes the position from the clock now, so a change of state starts from it. */
  private void freezePosition() {
    positionMs = getCurrentPosition();
    clockBaseMs = SystemClock.elapsedRealtime();
  }

  private void setState(int playbackState) {
    if (this.playbackState == playbackState) {
      return;
    }
    this.playbackState = playbackState;
    for (Player.EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }

  private void becomeReady() {
    if (playbackState != STATE_BUFFERING) {
      return;
    }
    clockBaseMs = SystemClock.elapsedRealtime();
    setState(STATE_READY);
    if (!firstFrameRendered) {
      firstFrameRendered = true;
      for (VideoListener listener : videoListeners) {
        listener.onRenderedFirstFrame();
      }
    }
    scheduleEnd();
  }

  private void scheduleEnd() {
    handler.removeCallbacks(endAction);
    long duration = getDuration();
    if (isAdvancing() && duration != C.TIME_UNSET) {
      handler.postDelayed(endAction, Math.max(0L, duration - getCurrentPosition()));
    }
  }

  private void endIfAtDuration() {
    if (!isAdvancing()) {
      return;
    }
    if (getCurrentPosition() >= getDuration()) {
      freezePosition();
      setState(STATE_ENDED);
    } else {
      scheduleEnd();
    }
  }

  private void releaseSource() {
    if (mediaSource != null) {
      mediaSource.releaseSource(sourceListener);
      mediaSource = null;
    }
  }
}
