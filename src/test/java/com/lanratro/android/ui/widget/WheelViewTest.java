/*
 * Spins a WheelView of six coin prizes with rotateTo and advances Robolectric's main-looper clock
 * past the animation. It then checks the prize id passed to the end listener and the wheel's final
 * rotation.
 */
package com.lanratro.android.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanratro.android.data.api.model.home.RewardType;
import com.lanratro.android.data.api.model.home.Roulette;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

  /** Six prizes of 60° each; prize i is centred (i - 1) * 60° clockwise from the pointer at the top. */
  @Test
  public void stopsWithTheDrawnPrizeUnderThePointerAndReportsIt() {
    WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
    List<Roulette> roulettes = new ArrayList<>();
    for (int id = 1; id <= 6; id++) {
      roulettes.add(new Roulette(id, null, null, id + "金币", null, id, RewardType.COIN));
    }
    wheel.setItems(roulettes, Collections.emptyList());
    List<Integer> ended = new ArrayList<>();
    wheel.setRotateEndListener(ended::add);

    wheel.rotateTo(3);
    // Idling for twice the duration makes sure the animation and its end callback have run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * WheelView.ROTATE_DURATION));
    assertEquals(List.of(3), ended);
    // Prize 3 is centred 120° clockwise of the pointer, so the wheel comes to rest at 360 − 120 =
    // 240°; prize 5, at 240°, leaves the wheel at 120°.
    assertEquals(240f, wheel.getRotation(), 0.01f);

    wheel.rotateTo(5);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * WheelView.ROTATE_DURATION));
    assertEquals(List.of(3, 5), ended);
    assertEquals(120f, wheel.getRotation(), 0.01f);
    // targetAngle gives 1920°, which is 120° modulo 360, the same rest angle the second spin
    // reached.
    assertEquals(5 * 360f + 120f, WheelView.targetAngle(240f, 5, 6), 0.01f);
  }
}
