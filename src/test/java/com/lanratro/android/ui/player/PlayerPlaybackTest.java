/*
 * Checks that an ExoPlayer built from PlayerComponents plays in step with Robolectric's
 * main-looper clock. The test prepares a media source from the components' data source factory and
 * records every play-state change through StateRecorder. It then advances the shadow looper and
 * compares the reported position with the time let pass. The recorded entries show which states
 * the player went through, in order, so a seek that skips buffering would be caught.
 */
package com.lanratro.android.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player the feed builds from PlayerComponents (the ExoPlayer stand-in) plays with the clock. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlaybackTest {
  @Test
  public void preparedPlayerPlaysWithTheClockAndSeeks() {
    // The same components supply the player, track selector, load control and data source factory,
    // so all parts of the player share one setup.
    PlayerComponents components =
        new PlayerComponents(RuntimeEnvironment.getApplication(), new OkHttpClient());
    SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(
        components.getPlayer(), components.getTrackSelector(), components.getLoadControl());
    // Each entry joins playWhenReady and the ExoPlayer state with a slash: "true/3" means ready
    // while asked to play, and "true/2" means buffering while asked to play.
    List<String> states = new ArrayList<>();
    player.addListener(new StateRecorder(states));

    // Both flags true make prepare reset the position and the state, so the position starts from
    // 0.
    player.prepare(new ExtractorMediaSource.Factory(components.getDataSourceFactory())
        .createMediaSource(Uri.parse("http://127.0.0.1/v/1.mp4")), true, true);
    player.setPlayWhenReady(true);
    // Queued looper tasks run without the clock moving, so preparation finishes while the position
    // stays at 0.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(Player.STATE_READY, player.getPlaybackState());
    assertEquals("true/3", states.get(states.size() - 1));
    assertEquals(0L, player.getCurrentPosition());
    // The position moves only with the looper clock: 2500 ms of idle time yields exactly 2500.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    assertEquals(2500L, player.getCurrentPosition());

    // The position reports the seek target at once, before any looper work has run.
    player.seekTo(8000L);
    assertEquals(8000L, player.getCurrentPosition());
    // The queued seek work runs first, so the next 1000 ms counts from 8000 and ends at 9000.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(9000L, player.getCurrentPosition());
    // The seek sends the player back through buffering, which leaves a "true/2" entry; on failure
    // the message prints the whole list.
    assertTrue(states.toString(), states.contains("true/2"));
  }

  /**
   * Appends one entry to the shared list per state change; every other callback is empty, so only
   * state transitions reach the assertions.
   */
  private static final class StateRecorder implements Player.EventListener {
    private final List<String> states;

    StateRecorder(List<String> states) {
      this.states = states;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      states.add(playWhenReady + "/" + playbackState);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
  }
}
