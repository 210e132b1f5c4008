/*
 * A control bar for an ExoPlayer, with a play/pause button, a seek bar, and current and total time
 * labels. setPlayer hooks the inner ComponentListener to the player, and that same listener
 * receives seek bar drags and button clicks. Each route ends in updateAll or its parts, which
 * redraw only while the view is visible. updateProgress reposts itself until the player is idle or
 * ended, and show schedules hideAction, which hides the bar and posts a PlayerModule on RxBus.
 * ComponentListener also keeps its own 0/1/2 play state and reports each change, with a position,
 * to the PlayerListener.
 */
package com.lanratro.android.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.lanratro.android.R;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.ui.widget.PlayerListener;

import java.util.Formatter;
import java.util.Locale;

public class PlaybackControlView extends FrameLayout {
  private final Timeline.Window currentWindow;

  private final Runnable updateProgressAction;

  private final Runnable hideAction;

  private final ComponentListener componentListener;

  /**
   * Backing buffer of formatter; stringForTime empties it before each format, because the
   * formatter appends to it.
   */
  private final StringBuilder formatBuilder;

  private final Formatter formatter;
  private final ImageButton playButton;
  private final SeekBar seekBar;
  private final TextView currentTimeView;
  private final TextView totalTimeView;

  private ExoPlayer player;

  private SimpleDraweeView coverView;

  private PlaybackControlView.VisibilityListener visibilityListener;

  private PlayerListener playListener;
  /**
   * True while the user drags the seek bar; updateProgress then leaves the time label and thumb
   * alone so they follow the finger.
   */
  private boolean scrubbing;
  private int rewindIncrementMs;
  private int fastForwardIncrementMs;
  /**
   * How long the bar stays up after show(), in ms; zero or less keeps it up until hide is called.
   */
  private int showDurationMs;

  /**
   * Rounds to the nearest second: 3 725 400 ms becomes 3725 s, shown as 1:02:05; 65 000 ms has no
   * hours and shows as 01:05.
   */
  private final String stringForTime(long timeMs) {
    // -9223372036854775807 marks an unknown time and is shown as zero
    long totalSeconds = ((timeMs == -9223372036854775807L ? 0L : timeMs) + (long)500) / (long)1000;
    long seconds = totalSeconds % (long)60;
    long minutes = totalSeconds / (long)60 % (long)60;
    long hours = totalSeconds / (long)3600;
    this.formatBuilder.setLength(0);
    return hours > (long)0?this.formatter.format("%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}).toString():this.formatter.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}).toString();
  }

  /**
   * Maps a position to the seek bar's 0 to 1000 scale: 30 000 ms into a 120 000 ms clip gives 250.
   * An unknown or zero duration yields 0 instead of dividing by it.
   */
  private final int positionToProgress(long position) {
    long duration = this.player == null?-9223372036854775807L:this.player.getDuration();
    int progress;
    if(duration != -9223372036854775807L && duration != 0L) {
      progress = (int)(position * (long)1000 / duration);
    } else {
      progress = 0;
    }

    return progress;
  }

  /**
   * Inverse of positionToProgress: 250 on a 120 000 ms clip gives 30 000 ms; an unknown duration
   * or no player gives 0.
   */
  private final long progressToPosition(int progress) {
    long duration = this.player == null?-9223372036854775807L:this.player.getDuration();
    long position;
    if(duration == -9223372036854775807L) {
      position = 0L;
    } else {
      position = (long)progress * duration / (long)1000;
    }

    return position;
  }

  /**
   * Cancels any pending hide first, so each call restarts the countdown rather than stacking a
   * second one.
   */
  private final void scheduleHide() {
    this.removeCallbacks(this.hideAction);
    if(this.showDurationMs > 0) {
      this.postDelayed(this.hideAction, (long)(this.showDurationMs));
    }

  }

  /**
   * Each part returns at once while the bar is hidden, so this only redraws once the bar is
   * visible.
   */
  private final void updateAll() {
    this.updatePlayPauseButton();
    this.updateSeekBarEnabled();
    this.updateProgress();
  }

  private final void updatePlayPauseButton() {
    if(this.isShowing()) {
      // The button shows pause while the player intends to play, and play otherwise, including
      // when there is no player.
      boolean playing = this.player != null && this.player.getPlayWhenReady();
      this.playButton.setImageResource(playing?R.drawable.video_pause:R.drawable.video_play);
    }

  }

  private final void updateSeekBarEnabled() {
    if(this.isShowing()) {
      boolean enabled = false;
      Timeline timeline;
      if(this.player != null) {
        timeline = this.player.getCurrentTimeline();
      } else {
        timeline = null;
      }

      // With no player or an empty timeline the seek bar stays disabled; otherwise it follows
      // whether the current window is seekable.
      if(timeline != null) {
        int windowIndex = this.player.getCurrentWindowIndex();
        if(!timeline.isEmpty()) {
          timeline.getWindow(windowIndex, this.currentWindow);
          enabled = this.currentWindow.isSeekable;
        }
      }

      this.seekBar.setEnabled(enabled);
    }

  }

  private final void updateProgress() {
    if(this.isShowing()) {
      // Without a player both times are 0, shown as 00:00.
      long duration = this.player == null?0L:this.player.getDuration();
      long position = this.player == null?0L:this.player.getCurrentPosition();
      this.totalTimeView.setText((CharSequence)this.stringForTime(duration));
      if(!this.scrubbing) {
        this.currentTimeView.setText((CharSequence)this.stringForTime(position));
      }

      if(!this.scrubbing) {
        this.seekBar.setProgress(this.positionToProgress(position));
      }

      // The secondary bar shows how far the player has buffered, on the same 0 to 1000 scale.
      long bufferedPosition = this.player != null?this.player.getBufferedPosition():0L;
      this.seekBar.setSecondaryProgress(this.positionToProgress(bufferedPosition));
      // Dropping the pending refresh before reposting keeps at most one refresh chain alive,
      // however often this runs.
      this.removeCallbacks(this.updateProgressAction);
      int playbackState = this.player == null?1:this.player.getPlaybackState();
      // keep refreshing unless the player is idle (1) or ended (4)
      if(playbackState != 1 && playbackState != 4) {
        // The refresh interval is the duration divided by 6000: a 120 000 ms clip refreshes every
        // 20 ms, and a clip under 6 s gives 0, refreshing as soon as the message queue allows.
        long delayMs = duration / (long)100 / (long)60;
        this.postDelayed(this.updateProgressAction, delayMs);
      }
    }

  }

  /**
   * Goes back one window when there is one and playback is at most 3 s in, or when the window is
   * dynamic and not seekable; otherwise it restarts the current window at 0. Callers must have a
   * player attached.
   */
  private final void previous() {
    Timeline timeline = this.player.getCurrentTimeline();
    if(timeline != null && !timeline.isEmpty()) {
      int windowIndex = this.player.getCurrentWindowIndex();
      timeline.getWindow(windowIndex, this.currentWindow);
      if(windowIndex > 0 && (this.player.getCurrentPosition() <= (long)3000 || this.currentWindow.isDynamic && !this.currentWindow.isSeekable)) {
        --windowIndex;
        this.player.seekToDefaultPosition(windowIndex);
      } else {
        this.player.seekTo(0L);
      }
    }

  }

  /**
   * Advances to the next window's default position; on the last window only a dynamic window is
   * re-seeked to its own default position, and a static one is left as it is.
   */
  private final void next() {
    Timeline timeline = this.player.getCurrentTimeline();
    if(timeline != null && !timeline.isEmpty()) {
      int windowIndex = this.player.getCurrentWindowIndex();
      if(windowIndex < timeline.getWindowCount() - 1) {
        ++windowIndex;
        this.player.seekToDefaultPosition(windowIndex);
      } else if(timeline.getWindow(windowIndex, this.currentWindow, false).isDynamic) {
        this.player.seekToDefaultPosition();
      }
    }

  }

  /**
   * Steps back rewindIncrementMs, clamped at 0: at 3000 ms with the default 5000 ms step it seeks
   * to 0.
   */
  private final void rewind() {
    long toPosition = this.player.getCurrentPosition() - (long)this.rewindIncrementMs;
    this.player.seekTo(toPosition > 0?toPosition:0L);
  }

  /**
   * Steps ahead fastForwardIncrementMs, clamped at the duration: at 110 000 ms of a 120 000 ms
   * clip with the default 15 000 ms step it seeks to 120 000.
   */
  private final void fastForward() {
    long duration = this.player.getDuration();
    long toPosition = this.player.getCurrentPosition() + (long)this.fastForwardIncrementMs;
    this.player.seekTo(toPosition < duration?toPosition:duration);
  }

  public void show() {
    this.showWithTimeout(this.showDurationMs);
  }

  /**
   * The timeout given here replaces showDurationMs for good, so a later plain show() reuses it.
   */
  public void showWithTimeout(int showDurationMs) {
    this.setVisibility(View.VISIBLE);
    PlaybackControlView.VisibilityListener listener = this.visibilityListener;
    if(listener != null) {
      listener.onVisibilityChanged(this.getVisibility());
    }

    // Visibility is set before updating because each update method skips its work while the bar is
    // hidden.
    this.updateAll();
    this.showDurationMs = showDurationMs;
    this.scheduleHide();
  }

  /**
   * Used as the auto-hide action, so a timeout, unlike a plain hide(), also announces itself on
   * RxBus.
   */
  public void hideAndNotify() {
    this.hide();
    RxBus.getInstance().post(new PlayerModule());
  }

  public void hide() {
    this.setVisibility(View.GONE);
    PlaybackControlView.VisibilityListener listener = this.visibilityListener;
    if(listener != null) {
      listener.onVisibilityChanged(this.getVisibility());
    }

    // Stopping both callbacks ends the progress loop and any pending auto-hide while the bar is
    // gone.
    this.removeCallbacks(this.updateProgressAction);
    this.removeCallbacks(this.hideAction);
  }

  public boolean isShowing() {
    return this.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    boolean handled = false;
    // Only key-down events with a player attached are handled here; other events go to the default
    // dispatch. A key-down not in the list returns false without reaching that dispatch.
    if(this.player != null && event.getAction() == 0) {
      int keyCode = event.getKeyCode();
      switch(keyCode) {
        case 21:
        case 89:
          this.rewind();
          break;
        case 22:
        case 90:
          this.fastForward();
          break;
        case 85:
          this.player.setPlayWhenReady(!this.player.getPlayWhenReady());
          break;
        case 87:
          this.next();
          break;
        case 88:
          this.previous();
          break;
        case 126:
          this.player.setPlayWhenReady(true);
          break;
        case 127:
          this.player.setPlayWhenReady(false);
          break;
        default:
          return handled;
      }

      // Any handled key brings the bar back and restarts its hide countdown.
      this.show();
      handled = true;
      return handled;
    } else {
      handled = super.dispatchKeyEvent(event);
      return handled;
    }
  }

  /**
   * When playback resumes, the bar shows with its timeout. When paused, the pending hide is
   * cancelled and the bar is made visible directly, without notifying the visibility listener or
   * redrawing. The icon itself changes through onPlayerStateChanged.
   */
  public void togglePlayPause() {
    this.player.setPlayWhenReady(!this.player.getPlayWhenReady());
    if(this.player.getPlayWhenReady()) {
      this.show();
    } else {
      this.removeCallbacks(this.hideAction);
      this.setVisibility(View.VISIBLE);
    }

  }

  public ExoPlayer getPlayer() {
    return this.player;
  }

  public void setCoverView(SimpleDraweeView coverView) {
    this.coverView = coverView;
  }

  public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
    this.fastForwardIncrementMs = fastForwardIncrementMs;
  }

  public void setPlayListener(PlayerListener playListener) {
    this.playListener = playListener;
  }

  /**
   * Moves the component listener from the old player to the new one; passing the same player again
   * does nothing, and null detaches.
   */
  public void setPlayer(ExoPlayer player) {
    if(this.player != player) {
      if(this.player != null) {
        this.player.removeListener(this.componentListener);
      }

      this.player = player;
      if(player != null) {
        player.addListener(this.componentListener);
      }

      this.updateAll();
    }

  }

  public void setRewindIncrementMs(int rewindIncrementMs) {
    this.rewindIncrementMs = rewindIncrementMs;
  }

  public void setShowDurationMs(int showDurationMs) {
    this.showDurationMs = showDurationMs;
  }

  public void setVisibilityListener(PlaybackControlView.VisibilityListener visibilityListener) {
    this.visibilityListener = visibilityListener;
  }

  public PlaybackControlView(Context context) {
    this(context, (AttributeSet)null);
  }

  public PlaybackControlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.rewindIncrementMs = 5000;
    this.fastForwardIncrementMs = 15000;
    this.showDurationMs = 2000;
    this.updateProgressAction = (Runnable)(new Runnable() {
      public final void run() {
        PlaybackControlView.this.updateProgress();
      }
    });
    this.hideAction = (Runnable)(new Runnable() {
      public final void run() {
        PlaybackControlView.this.hideAndNotify();
      }
    });
    this.currentWindow = new Timeline.Window();
    StringBuilder builder = new StringBuilder();
    this.formatBuilder = builder;
    Locale locale = Locale.getDefault();
    this.formatter = new Formatter(builder, locale);
    this.componentListener = new PlaybackControlView.ComponentListener();
    // The layout is inflated into this view before the lookups below, which need its children.
    LayoutInflater.from(context).inflate(R.layout.layout_payback_controller, (ViewGroup)this, true);
    this.totalTimeView = (TextView) this.findViewById(R.id.total_time_view);
    this.currentTimeView = (TextView) this.findViewById(R.id.current_time_view);
    SeekBar seekBar = (SeekBar) this.findViewById(R.id.seek_bar);
    seekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)this.componentListener);
    // A maximum of 1000 matches the per-mille scale used by positionToProgress and
    // progressToPosition.
    seekBar.setMax(1000);
    this.seekBar = seekBar;
    ImageButton playButton = (ImageButton) this.findViewById(R.id.play_button);
    playButton.setOnClickListener((View.OnClickListener)this.componentListener);
    this.playButton = playButton;
    // With no player yet, this shows a disabled bar at 00:00 and schedules no refresh.
    this.updateAll();
  }

  private final class ComponentListener implements Player.EventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Own play state reported to the PlayerListener, separate from ExoPlayer's: 1 after a reported
     * resume, 2 after a reported pause, end or seek, and 0 after the player stops without being at
     * state 3. It starts at 1, so the first start of playback reports nothing.
     */
    private int playbackState = 1;
    private final Boolean initialized = Boolean.TRUE;

    /**
     * Cancels auto-hide for the length of the drag; onStopTrackingTouch reschedules it.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      PlaybackControlView.this.removeCallbacks(PlaybackControlView.this.hideAction);
      PlaybackControlView.this.scrubbing = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags update the time label; the seek itself waits for the finger to lift.
      if(fromUser) {
        PlaybackControlView.this.currentTimeView.setText((CharSequence)PlaybackControlView.this.stringForTime(PlaybackControlView.this.progressToPosition(progress)));
      }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      PlaybackControlView.this.scrubbing = false;
      PlaybackControlView.this.player.seekTo(PlaybackControlView.this.progressToPosition(seekBar.getProgress()));
      // If paused, no hide is scheduled and the bar stays up.
      if(PlaybackControlView.this.player.getPlayWhenReady()) {
        PlaybackControlView.this.scheduleHide();
      }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      // Any player state change hides the cover image.
      if(PlaybackControlView.this.coverView != null) {
        PlaybackControlView.this.coverView.setVisibility(View.GONE);
      }

      Long progress;
      // Example: while playing in state 1, a pause arriving with player state 3 takes the branch
      // further below and reports 2. Resuming then enters this branch and reports 1 with the
      // current position, or with 0 if the state had been reset to 0.
      if(playWhenReady && playbackState == 3 && this.playbackState != 1) {
        progress = Long.valueOf(PlaybackControlView.this.player.getCurrentPosition());
        if(this.playbackState == 0) {
          progress = Long.valueOf(0L);
        }

        this.playbackState = 1;
        if(PlaybackControlView.this.playListener != null) {
          PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, progress.longValue());
        }
      } else if(playWhenReady) {
        // Reaching the end (4) while set to play reports 2 with the position capped at the
        // duration, then seeks back to 0.
        if(this.playbackState == 1 && playbackState == 4) {
          this.playbackState = 2;
          progress = Long.valueOf(PlaybackControlView.this.player.getCurrentPosition());
          if(progress.longValue() > PlaybackControlView.this.player.getDuration()) {
            progress = Long.valueOf(PlaybackControlView.this.player.getDuration());
          }

          if(PlaybackControlView.this.playListener != null) {
            PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, progress.longValue());
          }

          PlaybackControlView.this.player.seekTo(0L);
        }
      } else if(!playWhenReady && playbackState == 3) {
        if(this.playbackState == 1) {
          this.playbackState = 2;
          progress = Long.valueOf(PlaybackControlView.this.player.getCurrentPosition());
          if(progress.longValue() > PlaybackControlView.this.player.getDuration()) {
            progress = Long.valueOf(PlaybackControlView.this.player.getDuration());
          }

          if(PlaybackControlView.this.playListener != null) {
            PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, progress.longValue());
          }
        }
      } else {
        // Any other state while not set to play resets to 0 and reports the raw position; the next
        // resume at state 3 then reports 0.
        this.playbackState = 0;
        if(PlaybackControlView.this.playListener != null) {
          PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, PlaybackControlView.this.player.getCurrentPosition());
        }
      }

      PlaybackControlView.this.updatePlayPauseButton();
      PlaybackControlView.this.updateProgress();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
      // Errors are only logged; the bar and the reported state stay as they were.
      timber.log.Timber.e(error, "onPlayerError:" + error);
    }

    /**
     * Acts only while playing and with a listener: a seek from state 2 reports 1, and any other
     * seek reports 2. A seek during play from state 1 therefore reports 2 here, and the following
     * state 3 change reports 1 again.
     */
    @Override
    public void onSeekProcessed() {
      if(PlaybackControlView.this.playListener != null && PlaybackControlView.this.player.getPlayWhenReady()) {
        if(PlaybackControlView.this.player.getPlayWhenReady() && this.playbackState == 2) {
          this.playbackState = 1;
          PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, PlaybackControlView.this.player.getCurrentPosition());
        } else {
          this.playbackState = 2;
          PlaybackControlView.this.playListener.onPlaybackStateChanged(PlaybackControlView.this.player, this.playbackState, PlaybackControlView.this.player.getCurrentPosition());
        }
      }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      PlaybackControlView.this.updateSeekBarEnabled();
      PlaybackControlView.this.updateProgress();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onClick(View view) {
      if(PlaybackControlView.this.playButton == view) {
        PlaybackControlView.this.togglePlayPause();
      }

    }
  }

  /**
   * Receives the view's visibility, VISIBLE or GONE, after show and hide; togglePlayPause's direct
   * visibility change does not notify it.
   */
  public interface VisibilityListener {
    void onVisibilityChanged(int visibility);
  }
}
