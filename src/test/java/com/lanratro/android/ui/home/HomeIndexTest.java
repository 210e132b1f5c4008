/*
 * Checks that a home link's index parameter picks the selected home tab, both when the activity is
 * first created and when a later link arrives as a new intent. A local backend server is started
 * before each test and its address is published through the api.base.url system property, then
 * stopped and the property cleared afterwards.
 */
package com.lanratro.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.lanratro.android.R;
import com.lanratro.android.di.AppComponent;

import me.twocities.linker.LinkResolver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeIndexTest {
  private BackendServer server;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server take any free port, so the URL must be read back from the server
    // rather than assumed.
    server = new BackendServer().start(0);
    // Set before any activity is built, so that the app's API setup can read this address.
    System.setProperty("api.base.url", server.url());
  }

  @After
  public void tearDown() {
    server.stop();
    // Cleared so a later test never reaches a server that has already been stopped.
    System.clearProperty("api.base.url");
  }

  @Test
  public void homeLinkSelectsTheTabNamedByIndexAlsoOnANewIntent() {
    LinkResolver linker = AppComponent.from(RuntimeEnvironment.getApplication()).linker();
    ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
        linker.resolve("ssr://home?index=channel").getIntent()).setup();
    // Runs the work posted to the main looper during setup, since the tab may be selected only
    // after that.
    shadowOf(Looper.getMainLooper()).idle();
    TabLayout tabs = controller.get().findViewById(R.id.tabLayout);
    assertEquals(HomeTab.CHANNEL.getIndex(), tabs.getSelectedTabPosition());

    // The same TabLayout reference is checked afterwards, so the index must be applied to the
    // running activity by its new-intent path, not by building it again.
    controller.newIntent(linker.resolve("ssr://home?index=my").getIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(HomeTab.ACCOUNT.getIndex(), tabs.getSelectedTabPosition());
  }
}
