/*
 * Starts SecondHomeActivity by explicit intent and waits until its video tab shows the server's
 * feed. Signed out, the avatar and the 动态 tab each start LoginActivity, and the video tab stays
 * shown. Signed in, the test switches tabs and opens explore and the profile. It then checks the
 * create button twice: a waiting upload blocks it with a toast, and with no upload it asks for
 * permissions and then starts video capture. Started intents are read one at a time from
 * Robolectric's queue, so each check consumes the intent the action before it produced.
 */
package com.lanratro.android.ui.specialmode.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.data.api.model.account.Account;
import com.lanratro.android.service.PullService;
import com.lanratro.android.ui.ExploreActivity;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.account.UserProfileActivity;
import com.lanratro.android.ui.home.timeline.oldtimeline.HomeTimeLineFragment;
import com.lanratro.android.ui.record.PermissionRequestFragment;
import com.lanratro.android.ui.specialmode.fragments.SpecialVideoPlayFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The special-mode home, started by explicit intent as its host starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecondHomeActivityTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void loggedOutItPlaysTheServersFeedAndItsAvatarAsksForLogin() throws Exception {
    SecondHomeActivity home = start();

    home.findViewById(R.id.second_home_avatar_view).performClick();
    Backend.waitFor(() -> true);
    assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());

    // 动态 asks for login too, and the video tab stays on screen meanwhile.
    Fragment video = home.getSupportFragmentManager().findFragmentById(R.id.content);
    click(home, "动态");
    assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
    // Login is started instead of switching, so the video fragment found before the click is still
    // visible.
    assertTrue(video.isVisible());
  }

  @Test
  public void loggedInItSwitchesTabsOpensExploreAndProfileAndCreatesOnlyWhenNoUploadWaits() throws Exception {
    Account account = backend.login();
    SecondHomeActivity home = start();

    Fragment video = home.getSupportFragmentManager().findFragmentById(R.id.content);
    click(home, "动态");
    // The switch counts as done only when the timeline fragment exists and is visible, the video
    // fragment is hidden, and the timeline shows a name from the server.
    Backend.waitFor(() -> timeline(home) != null && timeline(home).isVisible() && video.isHidden()
        && texts(timeline(home).getView()).contains("小厨"));

    home.findViewById(R.id.home_special_explore).performClick();
    assertEquals(ExploreActivity.class.getName(), next(home).getComponent().getClassName());

    home.findViewById(R.id.second_home_avatar_view).performClick();
    Intent profile = next(home);
    assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    // The profile receives the signed-in account's user id as a string extra named "id".
    assertEquals(String.valueOf(account.getUserId()), profile.getStringExtra("id"));

    // An upload waits: nothing new is created.
    File waiting = File.createTempFile("waiting", ".mp4");
    // A queued upload makes the create button refuse; the finally block cancels it so the later
    // steps see no waiting upload.
    PullService.enqueue(waiting, 3, null);
    try {
      home.findViewById(R.id.home_special_add_video).performClick();
      Backend.waitFor(() -> true);
      assertEquals("有作品正在上传，等待完成后再继续创作鸭", ShadowToast.getTextOfLatestToast());
      // No fragment is added under "home" while an upload waits.
      assertNull(home.getSupportFragmentManager().findFragmentByTag("home"));
    } finally {
      PullService.cancelUpload();
    }

    // Idle: the permissions are asked for, and once granted the camera captures.
    ResolveInfo camera = new ResolveInfo();
    // Registering a handler for ACTION_VIDEO_CAPTURE makes the capture intent resolve in
    // Robolectric's package manager, which the activity needs to start capture.
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "camera.app";
    camera.activityInfo.name = "camera.app.Capture";
    shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
    home.findViewById(R.id.home_special_add_video).performClick();
    Backend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("home") != null);
    // With no upload waiting, the click adds PermissionRequestFragment under the same "home" tag
    // the upload check expected to be absent.
    assertTrue(home.getSupportFragmentManager().findFragmentByTag("home") instanceof PermissionRequestFragment);
    ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
    assertEquals(List.of(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        List.of(asked.requestedPermissions));
    // Robolectric records the permission request as a started intent with this action, so it must
    // be taken off the queue before the capture intent can be read.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(home).getAction());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    // Both permissions are granted in the shadow application and then reported back with the
    // original request code, in the order they were asked for.
    home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    Backend.waitFor(() -> true);
    assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, next(home).getAction());
    // Starting capture does not start PullService.
    assertFalse(PullService.isRunning());
  }

  /** Starts the home by explicit intent and waits for its video tab to show the server's feed. */
  private static SecondHomeActivity start() throws InterruptedException {
    // Waits for a feed title from the server under R.id.content and then checks that the fragment
    // there is the video one.
    SecondHomeActivity home = Robolectric.buildActivity(SecondHomeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), SecondHomeActivity.class)).setup().get();
    View content = home.findViewById(R.id.content);
    Backend.waitFor(() -> texts(content).contains("早餐三分钟"));
    assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SpecialVideoPlayFragment);
    return home;
  }

  /**
   * Returns the first HomeTimeLineFragment attached to the activity, or null before the 动态 tab has
   * created it.
   */
  private static HomeTimeLineFragment timeline(SecondHomeActivity home) {
    for (Fragment f : home.getSupportFragmentManager().getFragments()) {
      if (f instanceof HomeTimeLineFragment) return (HomeTimeLineFragment) f;
    }
    return null;
  }

  private static Intent next(SecondHomeActivity home) {
    return shadowOf(home).getNextStartedActivity();
  }

  /**
   * Clicks the tab title whose text equals the given text exactly.
   */
  private static void click(SecondHomeActivity home, String text) throws InterruptedException {
    View title = find(home.findViewById(R.id.tab_layout), text);
    title.performClick();
    Backend.waitFor(() -> true);
  }

  /**
   * Depth-first search that returns the first TextView whose text equals the given text, whether
   * or not it is visible, and null when none matches.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // Unlike find, this walk ignores null views and skips invisible ones with their subtrees, so
    // hidden tabs add no texts.
    if (view == null || view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
