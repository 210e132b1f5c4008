/*
 * Calls ToastUtils.openUrl from a bare activity and reads the intent it started. An ssr route
 * opens its screen with query params as string extras, and an http link opens H5Activity with the
 * URL in extra_url. A route lacking its required param, or an unknown route, starts nothing.
 */
package com.lanratro.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanratro.android.ui.channel.ChannelDetailActivity;
import com.lanratro.android.ui.web.H5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenUrlTest {
  /**
   * JUnit makes a new instance for each test, so each test starts from a fresh activity with no
   * started intents.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  private Intent open(String url) {
    ToastUtils.openUrl(activity, url);
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void ssrRouteOpensItsScreenWithTheLinkParams() {
    Intent intent = open("ssr://channel/list?id=11&from=banner");
    assertEquals(ChannelDetailActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("11", intent.getStringExtra("id"));
  }

  @Test
  public void httpLinkOpensTheWebPage() {
    Intent intent = open("http://shop.local/sale");
    assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
    assertEquals("http://shop.local/sale", intent.getStringExtra("extra_url"));
  }

  @Test
  public void routeWithoutItsRequiredParamOrUnknownOpensNothing() {
    assertNull(open("ssr://channel/list"));
    assertNull(open("ssr://nowhere"));
  }
}
