/*
 * Drives the app from its launcher entry to the home screen against a local backend. The activity
 * named by the package's launch intent is built first. It must start HomeActivity next and be
 * finishing itself. HomeActivity is then built from that very intent, and its visible texts are
 * polled until the expected title appears, after which the tab count and tab labels are checked.
 * setUp starts the server on a free port and points "api.base.url" at it before any activity
 * exists; tearDown stops it and clears the property so no later test reaches a dead server.
 */
package com.lanratro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratro.android.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    server = new BackendServer().start(0);
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("api.base.url");
  }

  @Test
  public void launcherEndsOnHomeWithItsTabsAndTheFirstVideo() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The landing class is read from the launch intent rather than named, so the test follows
    // whichever activity the manifest marks as the launcher.
    Activity landing = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    Intent home = shadowOf(landing).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(landing.isFinishing());

    HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    List<String> texts = new ArrayList<>();
    // At most 100 rounds of 50 ms, about five seconds. Each round runs the main looper so replies
    // posted back to it are handled, then rebuilds texts from scratch so it holds only what is on
    // screen now.
    for (int i = 0; i < 100 && !texts.contains("早餐三分钟"); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      texts.clear();
      collect(activity.getWindow().getDecorView(), texts);
    }
    TabLayout tabs = activity.findViewById(R.id.tabLayout);
    assertEquals(3, tabs.getTabCount());
    // The collected list is the failure message, so a miss shows what the screen did hold.
    assertTrue(texts.toString(), texts.containsAll(List.of("首页", "频道", "我的", "早餐三分钟")));
  }

  /**
   * Depth-first walk that skips any view not VISIBLE. Because the return comes before the
   * ViewGroup branch, a hidden container hides its whole subtree, even children that are
   * themselves visible.
   */
  private static void collect(View view, List<String> texts) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
