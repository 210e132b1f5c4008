/*
 * Turns player start, progress and stop events into reward-behaviour reports and counts watch time
 * down until a reward is earned. handlePlayState drives it: a StartState opens a play fragment
 * with a fresh trace id and reports status 1, a StopState reports status 2 with the same trace and
 * keeps it in reportHistory, and PlayingState ticks add to the video's played time and subtract
 * from remainingTime. When the countdown reaches zero the tracker stops, claims the award with the
 * history if an account exists, resets the countdown and starts again. setAward must run before
 * ticks arrive after a start, since ticks read the award's limits.
 */
package com.lanratro.android.ui.player;

import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.account.AccountManager;
import com.lanratro.android.data.api.model.home.RewardResp;
import com.lanratro.android.data.api.model.home.VideoAward;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.event.RewardPointEvent;
import com.lanratro.android.ui.player.PlayAwardTracker.PlayState.PlayingState;
import com.lanratro.android.ui.player.PlayAwardTracker.PlayState.StartState;
import com.lanratro.android.ui.player.PlayAwardTracker.PlayState.StopState;
import com.lanratro.android.utils.RxExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

/**
 * 奖励机制策略
 * video -> StartState -> StopState / 比例
 */
public final class PlayAwardTracker {
  private final ApiService apiService;
  private final AccountManager accountManager;
  /**
   * Per-video total of counted time and whether the watch cap has fired; replaced only when a
   * StartState names a different video.
   */
  private PlaySession currentSession;
  /**
   * The current start-to-stop span: its trace ties the start report to the matching stop report,
   * and its playingTime is the position the next tick measures from.
   */
  private PlayFragment currentFragment;
  private VideoAward award;
  /**
   * Watch time still needed for the next reward; reset to the award's time by setAward and after
   * each reward claim.
   */
  private long remainingTime;
  /**
   * Parameter maps of stop reports sent since the last successful award claim; sent together as
   * the claim's history.
   */
  private final List<Map<String, String>> reportHistory = new ArrayList<>();

  public PlayAwardTracker(ApiService apiService, AccountManager accountManager) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(apiService, "apiService");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");

    this.apiService = apiService;
    this.accountManager = accountManager;
  }

  public final VideoAward getAward() {
    return this.award;
  }

  /**
   * Overrides the countdown without touching the award.
   */
  public final void setRemainingTime(long remainingTime) {
    this.remainingTime = remainingTime;
  }

  /**
   * A null award throws; otherwise the countdown restarts from the award's full time, dropping any
   * progress toward the previous one.
   */
  public final void setAward(VideoAward value) {
    if (value == null) {
      kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    this.remainingTime = value.getTime();
    this.award = value;
  }

  public final long getRemainingTime() {
    return this.remainingTime;
  }

  public final List<Map<String, String>> getReportHistory() {
    return this.reportHistory;
  }

  /**
   * Reports the given play state and returns the time still needed until the next reward.
   */
  public final long handlePlayState(PlayState playState) {
    long result;
    if (playState instanceof StartState) {
      String videoId = ((StartState) playState).getVideoId();
      long startTime = ((StartState) playState).getStartTime();
      long playingTime = startTime;
      // Each start gets a new random trace so its start and stop reports can be paired.
      String trace = UUID.randomUUID().toString();
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) trace, "UUID.randomUUID().toString()");
      this.currentFragment = new PlayFragment(videoId, startTime, playingTime, trace);
      // A new session starts only when a different video is played
      PlaySession session = this.currentSession;
      boolean sameVideo = session != null
          && kotlin.jvm.internal.Intrinsics.areEqual((Object) session.getVideoId(), (Object) ((StartState) playState).getVideoId());
      // Restarting the same video keeps its counted time and completed flag, so the watch cap
      // still applies across restarts.
      if (!sameVideo) {
        this.currentSession = new PlaySession(((StartState) playState).getVideoId(), 0L, false);
      }

      Map<String, String> params = new HashMap<>();
      params.put("start_time", String.valueOf(((StartState) playState).getStartTime()));
      // Start reports send the start position as both start_time and end_time.
      params.put("end_time", String.valueOf(((StartState) playState).getStartTime()));
      params.put("id", ((StartState) playState).getVideoId());
      params.put("play_status", "1");
      params.put("duration", String.valueOf(((StartState) playState).getDuration()));
      PlayFragment fragment = this.currentFragment;
      if (fragment == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
      }

      if (fragment == null) {
        kotlin.jvm.internal.Intrinsics.throwNpe();
      }

      params.put("trace", fragment.getTrace());
      // No result or error handler is attached, and start reports are not added to reportHistory.
      RxExtensionsKt.subscribeBy(RxExtensionsKt.ioToMainThread(this.apiService.reportAwardBehavior(params)));
      // A start does not change the countdown, so the current remaining time is returned.
      result = this.remainingTime;
    } else if (playState instanceof StopState) {
      Map<String, String> params = new HashMap<>();
      // A stop needs an open fragment: without a preceding StartState this throws instead of
      // reporting.
      PlayFragment fragment = this.currentFragment;
      if (fragment == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
      }

      params.put("start_time", String.valueOf((fragment != null ? fragment.getStartTime() : null).longValue()));
      params.put("id", ((StopState) playState).getVideoId());
      params.put("play_status", "2");
      params.put("end_time", String.valueOf(((StopState) playState).getEndTime()));
      params.put("duration", String.valueOf(((StopState) playState).getDuration()));
      fragment = this.currentFragment;
      if (fragment == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
      }

      if (fragment == null) {
        kotlin.jvm.internal.Intrinsics.throwNpe();
      }

      // The stop reuses the fragment's trace, pairing it with the start report for the same span.
      params.put("trace", fragment.getTrace());
      // Only stop reports are kept; the list grows until a reward claim succeeds.
      this.reportHistory.add(params);
      RxExtensionsKt.subscribeBy(RxExtensionsKt.ioToMainThread(this.apiService.reportAwardBehavior(params)));
      result = this.remainingTime;
    } else {
      // Any other PlayState subtype throws NoWhenBranchMatchedException.
      if (!(playState instanceof PlayingState)) {
        throw new NoWhenBranchMatchedException();
      }

      // Without a session, that is before any StartState, the tick is ignored and 0 is returned.
      if (this.currentSession != null) {
        PlayFragment fragment = this.currentFragment;
        if (fragment == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
        }

        if (fragment != null) {
          long startTime = ((PlayingState) playState).getStartTime();
          fragment = this.currentFragment;
          if (fragment == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
          }

          // Time since the last counted position; e.g. a fragment playingTime of 4000 and a tick
          // at 5000 give delta 1000.
          long delta = startTime - fragment.getPlayingTime();
          PlaySession session = this.currentSession;
          if (session == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          // The delta joins the video's running total before the cap check, across every fragment
          // of the same video.
          long playedTime = session.getPlayedTime() + delta;
          session = this.currentSession;
          if (session == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          session.setPlayedTime(playedTime);
          session = this.currentSession;
          if (session == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          playedTime = session.getPlayedTime();
          VideoAward videoAward = this.award;
          if (videoAward == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
          }

          // The cap is the tick's duration times the award's maxTime: duration 10000 and maxTime 3
          // allow 30000 of counted time per video.
          long maxTime = videoAward.getMaxTime();
          // Once a video has been watched long enough it no longer counts towards the reward
          if (playedTime >= ((PlayingState) playState).getDuration() * maxTime) {
            session = this.currentSession;
            if (session == null) {
              kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            // The first crossing closes the fragment with a stop at the tick position and marks
            // the session complete, so later ticks send no further stop.
            if (!session.isCompleted()) {
              fragment = this.currentFragment;
              if (fragment == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
              }

              String videoId = fragment.getVideoId();
              long endTime = ((PlayingState) playState).getStartTime();
              long duration = ((PlayingState) playState).getDuration();
              this.handlePlayState(new StopState(videoId, endTime, duration));
              session = this.currentSession;
              if (session == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
              }

              session.setCompleted(true);
            }

            // Past the cap the countdown is left unchanged, so this video earns no further reward
            // progress.
            result = this.remainingTime;
            return result;
          } else {
            fragment = this.currentFragment;
            if (fragment == null) {
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
            }

            // Advance the fragment's position so the next tick counts only time after this one.
            fragment.setPlayingTime(((PlayingState) playState).getStartTime());
            // e.g. remainingTime 1500 and delta 1000 leave 500; a further delta of 1000 gives -500
            // and takes the reward path below.
            long remaining = this.remainingTime - delta;
            this.remainingTime = remaining;
            if (this.remainingTime <= 0L) {
              fragment = this.currentFragment;
              if (fragment == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
              }

              String stoppedVideoId = fragment.getVideoId();
              long endTime = ((PlayingState) playState).getStartTime();
              long duration = ((PlayingState) playState).getDuration();
              // The stop goes first so its report is already in reportHistory when the claim below
              // serializes it.
              this.handlePlayState(new StopState(stoppedVideoId, endTime, duration));
              // Without an account no claim is sent, and the history is neither sent nor cleared.
              if (this.accountManager.hasAccount()) {
                Map<String, String> params = new HashMap<>();
                videoAward = this.award;
                if (videoAward == null) {
                  kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                params.put("reward_id", String.valueOf(videoAward.getId()));
                // Each stored parameter map becomes one element of the JSON array sent as history.
                JSONArray array = new JSONArray(this.reportHistory);
                String history = array.toString();
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) history, "array.toString()");
                params.put("history", history);
                // On a successful claim the granted points are posted on RxBus as a
                // RewardPointEvent and the history is cleared; the only clear is in this handler,
                // so a failed claim keeps the history.
                RxExtensionsKt.subscribeBy(RxExtensionsKt.ioToMainThread(this.apiService.reportAward(params)), new kotlin.jvm.functions.Function1() {
                  @Override
                  public Object invoke(Object response) {
                    this.onAwardReported((RewardResp) response);
                    return kotlin.Unit.INSTANCE;
                  }

                  public final void onAwardReported(RewardResp it) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
                    RxBus instance = RxBus.getInstance();
                    Object event = new RewardPointEvent(it.getPoint());
                    instance.post(event);
                    PlayAwardTracker.this.getReportHistory().clear();
                  }
                });
              }

              videoAward = this.award;
              if (videoAward == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
              }

              // The countdown is reset before restarting so the recursive StartState returns the
              // full new time, e.g. 30000 for an award time of 30000.
              this.remainingTime = videoAward.getTime();
              fragment = this.currentFragment;
              if (fragment == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragment");
              }

              String restartVideoId = fragment.getVideoId();
              long restartTime = ((PlayingState) playState).getStartTime();
              duration = ((PlayingState) playState).getDuration();
              // Opens a new fragment and trace at the same position; the session is kept because
              // the video id is unchanged.
              result = this.handlePlayState(new StartState(restartVideoId, restartTime, duration));
            } else {
              result = Math.max(0L, this.remainingTime);
            }

            return result;
          }
        }
      }

      result = 0L;
    }

    return result;
  }

  /**
   * Mutable record of one start-to-stop span: the video, the start position later sent in the stop
   * report, the last counted position and the trace id.
   */
  public static final class PlayFragment {
    private final String videoId;
    private long startTime;
    private long playingTime;
    private final String trace;

    public PlayFragment(String id, long startTime, long playingTime, String trace) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(trace, "trace");
      this.videoId = id;
      this.startTime = startTime;
      this.playingTime = playingTime;
      this.trace = trace;
    }

    public final String getVideoId() {
      return this.videoId;
    }

    public final void setPlayingTime(long value) {
      this.playingTime = value;
    }

    public final long getStartTime() {
      return this.startTime;
    }

    public final long getPlayingTime() {
      return this.playingTime;
    }

    public final String getTrace() {
      return this.trace;
    }

    /**
     * Value equality over all four fields, matching hashCode below.
     */
    @Override
    public boolean equals(Object o) {
      if (this != o) {
        if (!(o instanceof PlayFragment)) {
          return false;
        }

        PlayAwardTracker.PlayFragment it = (PlayAwardTracker.PlayFragment) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.videoId, (Object) it.videoId) || this.startTime != it.startTime || this.playingTime != it.playingTime || !kotlin.jvm.internal.Intrinsics.areEqual((Object) this.trace, (Object) it.trace)) {
          return false;
        }
      }

      return true;
    }

    @Override
    public int hashCode() {
      String id = this.videoId;
      int result = (id != null ? id.hashCode() : 0) * 31;
      long start = this.startTime;
      long playing = this.playingTime;
      String traceValue = this.trace;
      // Fields are combined with the usual multiply-by-31 scheme; each long is reduced to an int
      // by xoring its high and low halves, as Long.hashCode does.
      return ((result + (int) (start ^ start >>> 32)) * 31 + (int) (playing ^ playing >>> 32)) * 31 + (traceValue != null ? traceValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Fragment(id=" + this.videoId + ", startTime=" + this.startTime + ", playingTime=" + this.playingTime + ", trace=" + this.trace + ")";
    }
  }

  /**
   * Per-video totals that outlive individual fragments: counted played time and whether the watch
   * cap has already triggered a stop.
   */
  public static final class PlaySession {
    private final String videoId;
    private long playedTime;
    private boolean completed;

    public PlaySession(String videoId, long playedTime, boolean completed) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoId, "id");
      this.videoId = videoId;
      this.playedTime = playedTime;
      this.completed = completed;
    }

    public final String getVideoId() {
      return this.videoId;
    }

    public final void setCompleted(boolean value) {
      this.completed = value;
    }

    public final void setPlayedTime(long value) {
      this.playedTime = value;
    }

    public final long getPlayedTime() {
      return this.playedTime;
    }

    public final boolean isCompleted() {
      return this.completed;
    }
  }

  /**
   * Base of the three inputs handlePlayState accepts; subclasses reach the private constructor
   * through the marker constructor, passing null.
   */
  public abstract static class PlayState {
    private PlayState() {
    }

    public PlayState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Asks the tracker to close the open fragment at endTime; duration is forwarded in the report.
     */
    public static final class StopState extends PlayAwardTracker.PlayState {
      private final String videoId;
      private final long endTime;
      private final long duration;

      public StopState(String id, long endTime, long duration) {
        super((kotlin.jvm.internal.DefaultConstructorMarker) null);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        this.videoId = id;
        this.endTime = endTime;
        this.duration = duration;
      }

      public final String getVideoId() {
        return this.videoId;
      }

      public final long getEndTime() {
        return this.endTime;
      }

      public final long getDuration() {
        return this.duration;
      }

      @Override
      public boolean equals(Object o) {
        if (this != o) {
          if (!(o instanceof StopState)) {
            return false;
          }

          PlayAwardTracker.PlayState.StopState it = (PlayAwardTracker.PlayState.StopState) o;
          if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.videoId, (Object) it.videoId) || this.endTime != it.endTime || this.duration != it.duration) {
            return false;
          }
        }

        return true;
      }

      @Override
      public int hashCode() {
        String id = this.videoId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        long end = this.endTime;
        long length = this.duration;
        return (result + (int) (end ^ end >>> 32)) * 31 + (int) (length ^ length >>> 32);
      }

      @Override
      public String toString() {
        return "STOP(id=" + this.videoId + ", endTime=" + this.endTime + ", duration=" + this.duration + ")";
      }
    }

    /**
     * Opens a fragment for the video at startTime; duration goes into the start report.
     */
    public static final class StartState extends PlayAwardTracker.PlayState {
      private final String videoId;
      private final long startTime;
      private final long duration;

      public StartState(String id, long startTime, long duration) {
        super((kotlin.jvm.internal.DefaultConstructorMarker) null);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(id, "id");
        this.videoId = id;
        this.startTime = startTime;
        this.duration = duration;
      }

      public final String getVideoId() {
        return this.videoId;
      }

      public final long getStartTime() {
        return this.startTime;
      }

      public final long getDuration() {
        return this.duration;
      }

      @Override
      public boolean equals(Object o) {
        if (this != o) {
          if (!(o instanceof StartState)) {
            return false;
          }

          PlayAwardTracker.PlayState.StartState it = (PlayAwardTracker.PlayState.StartState) o;
          if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.videoId, (Object) it.videoId) || this.startTime != it.startTime || this.duration != it.duration) {
            return false;
          }
        }

        return true;
      }

      @Override
      public int hashCode() {
        String id = this.videoId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        long start = this.startTime;
        long length = this.duration;
        return (result + (int) (start ^ start >>> 32)) * 31 + (int) (length ^ length >>> 32);
      }

      @Override
      public String toString() {
        return "START(id=" + this.videoId + ", startTime=" + this.startTime + ", duration=" + this.duration + ")";
      }
    }

    /**
     * Progress tick without a video id: startTime is the current play position and duration sets
     * the watch cap.
     */
    public static final class PlayingState extends PlayAwardTracker.PlayState {
      private final long startTime;
      private final long duration;

      public PlayingState(long startTime, long duration) {
        super((kotlin.jvm.internal.DefaultConstructorMarker) null);
        this.startTime = startTime;
        this.duration = duration;
      }

      public final long getStartTime() {
        return this.startTime;
      }

      public final long getDuration() {
        return this.duration;
      }

      @Override
      public boolean equals(Object o) {
        if (this != o) {
          if (!(o instanceof PlayingState)) {
            return false;
          }

          PlayAwardTracker.PlayState.PlayingState it = (PlayAwardTracker.PlayState.PlayingState) o;
          if (this.startTime != it.startTime || this.duration != it.duration) {
            return false;
          }
        }

        return true;
      }

      @Override
      public int hashCode() {
        long start = this.startTime;
        long length = this.duration;
        return (int) (start ^ start >>> 32) * 31 + (int) (length ^ length >>> 32);
      }

      @Override
      public String toString() {
        return "PLAYING(startTime=" + this.startTime + ", duration=" + this.duration + ")";
      }
    }
  }
}
