package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stand-in for ExoPlayer 2.9 (not served): the player interface, with the members the app calls.
 */
public interface Player {
  /** No media prepared, or stopped. */
  int STATE_IDLE = 1;
  /** Prepared (or seeking) but not able to play yet. */
  int STATE_BUFFERING = 2;
  /** Able to play from the current position. */
  int STATE_READY = 3;
  /** Played to the end. */
  int STATE_ENDED = 4;

  int TIMELINE_CHANGE_REASON_PREPARED = 0;
  int TIMELINE_CHANGE_REASON_RESET = 1;

  /** Told of the player's changes, on the thread that built the player. */
  interface EventListener {
    /**
     * Each method here is abstract, so a listener must implement all eight; ExoPlayer's listener
     * gives them empty default bodies.
     */
    void onTimelineChanged(Timeline timeline, Object manifest, int reason);

    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onLoadingChanged(boolean isLoading);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onRepeatModeChanged(int repeatMode);

    void onPlayerError(ExoPlaybackException error);

    void onSeekProcessed();

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
  }

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  void seekToDefaultPosition();

  void seekToDefaultPosition(int windowIndex);

  void seekTo(long positionMs);

  void stop();

  void release();

  Timeline getCurrentTimeline();

  int getCurrentWindowIndex();

  /** The duration in ms, or {@link C#TIME_UNSET} while it is not known. */
  long getDuration();

  long getCurrentPosition();

  long getBufferedPosition();
}
