/*
 * Checks that an ACache entry put with a lifetime in seconds expires, while an entry put without
 * one survives.
 */
package com.lanratro.android.commons.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
  @Test
  public void aValuePutWithSecondsIsGoneAfterThem() throws InterruptedException {
    ACache.get(RuntimeEnvironment.getApplication()).put("show_bind_phone", "show", 1);
    ACache.get(RuntimeEnvironment.getApplication()).put("card_ids", "7,9");
    assertEquals("show", ACache.get(RuntimeEnvironment.getApplication()).getAsString("show_bind_phone"));

    // Sleeping 1100 ms is just past the one-second lifetime given to "show_bind_phone". The
    // "card_ids" put has no seconds argument, so it must still read back unchanged.
    Thread.sleep(1100);
    assertNull(ACache.get(RuntimeEnvironment.getApplication()).getAsString("show_bind_phone"));
    assertEquals("7,9", ACache.get(RuntimeEnvironment.getApplication()).getAsString("card_ids"));
  }
}
