package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2.9 (not served): keeps the track selection factory it is given.
 */
public class DefaultTrackSelector extends TrackSelector {
  private final TrackSelection.Factory adaptiveTrackSelectionFactory;

  public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }
}
