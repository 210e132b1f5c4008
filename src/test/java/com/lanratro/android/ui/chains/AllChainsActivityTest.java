/*
 * Drives the chain page that the home feed opens, a two-page pager with the player first and the
 * chain's list second, against a local backend. open builds the activity from the first home feed,
 * and openList also turns to the list page. list, rows and started read the list page, its adapter
 * data and the next started intent. The tests cover load-more paging, likes and praise with and
 * without login, sharing, commenting, and publishing a captured video with upload progress. A
 * final test checks that a downward swipe closes the page. Server state is checked through the
 * app's ApiService after each UI action.
 */
package com.lanratro.android.ui.chains;

import static com.lanratro.android.Backend.app;
import static com.lanratro.android.Backend.waitFor;
import static com.lanratro.android.ui.player.FeedJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.constant.PageSource;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.HotComment;
import com.lanratro.android.event.UploadProgressEvent;
import com.lanratro.android.ui.account.LoginActivity;
import com.lanratro.android.ui.widget.customview.CustomProgressBar;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A chain's page (player and list) as the home feed opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AllChainsActivityTest {
  /**
   * The rule supplies the backend per test; tests that call backend.login act as a logged-in user,
   * the rest as a guest.
   */
  @Rule public final Backend backend = new Backend();

  /** Opens the chain of the first home feed, as the home feed's card does. */
  private static AllChainsActivity open() throws InterruptedException {
    // Fetches the home feeds through the API so the intent carries the same feed list the home
    // card would pass, starting at index 0.
    List<Feed> home = app().apiService().getHomeFeeds().blockingFirst();
    Intent intent = AllChainsActivity.Companion.newIntentWithParam(RuntimeEnvironment.getApplication(),
        ChainsListIntentParam.create(home, 0, PageSource.HOME), false);
    AllChainsActivity activity = Robolectric.buildActivity(AllChainsActivity.class, intent).setup().get();
    View decor = activity.getWindow().getDecorView();
    // Waits until the chain's title is drawn, meaning its feeds have loaded.
    waitFor(() -> texts(decor).contains("早餐三分钟"));
    return activity;
  }

  /** The list page's list (the player page has a list of its own). */
  private static RecyclerView list(AllChainsActivity activity) {
    // Searches the fragment manager because the list page is an AllChainsFragment, and the player
    // page's recycler_view has the same id.
    for (android.support.v4.app.Fragment page : activity.getSupportFragmentManager().getFragments()) {
      if (page instanceof AllChainsFragment) return page.getView().findViewById(R.id.recycler_view);
    }
    // Fails loudly if the list page was never created, for example when the pager has not reached
    // it.
    throw new AssertionError("no list page");
  }

  @Test public void opensOnThePlayerWithTheChainsFeedsAndSwipesToItsList() throws Exception {
    AllChainsActivity activity = open();
    // Page 0 is the player, page 1 the list.
    ViewPager pager = activity.findViewById(R.id.viewPager2);
    assertEquals(0, pager.getCurrentItem());
    RecyclerView player = pager.findViewById(R.id.chains_feed_content).findViewById(R.id.recycler_view);
    // The player page holds the chain's two feeds.
    assertEquals(2, player.getAdapter().getItemCount());

    // Passing false switches pages without smooth scrolling, so the list page is current at once.
    pager.setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();
    View decor = activity.getWindow().getDecorView();
    waitFor(() -> texts(decor).contains("全部接龙"));
    assertTrue(texts(decor).toString(), texts(decor).contains("早餐三分钟"));
  }

  /** Opens the chain and turns to its list page, as a swipe to the left does. */
  private static AllChainsActivity openList() throws InterruptedException {
    AllChainsActivity activity = open();
    ViewPager pager = activity.findViewById(R.id.viewPager2);
    pager.setCurrentItem(1, false);
    // Waits until at least one row is laid out, so callers can use getChildAt(0).
    waitFor(() -> list(activity).getChildCount() > 0);
    return activity;
  }

  private static List<Feed> rows(AllChainsActivity activity) {
    // Reads the adapter's data rather than the views, so rows that are loaded but not laid out are
    // counted too.
    return ((BaseQuickAdapter<Feed, ?>) list(activity).getAdapter()).getData();
  }

  /**
   * getNextStartedActivity removes the intent it returns, so two calls in a row report two
   * different starts. The result is the component's class name when set, otherwise the action, and
   * null when nothing was started.
   */
  private static String started(Activity activity) {
    Intent next = shadowOf(activity).getNextStartedActivity();
    return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
  }

  @Test public void theListPagesWithLoadMore() throws Exception {
    AllChainsActivity activity = openList();
    // Scrolling to the last row triggers load more; the list grows from two rows to three, and the
    // added row is feed 1005 at floor 3.
    list(activity).scrollToPosition(list(activity).getAdapter().getItemCount() - 1);
    waitFor(() -> rows(activity).size() == 3);
    assertEquals("1005", rows(activity).get(2).getId());
    assertEquals(Integer.valueOf(3), rows(activity).get(2).getProperties().getFloor());
  }

  @Test public void likeAndPraiseAskForLoginThenCountOnTheServer() throws Exception {
    AllChainsActivity activity = openList();
    View row = list(activity).getChildAt(0);
    // As a guest, both the favourite and the praise taps start LoginActivity instead of acting;
    // because started consumes the intent, the second check sees the praise tap's own start.
    row.findViewById(R.id.fav_container).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LoginActivity.class.getName(), started(activity));
    row.findViewById(R.id.item_chains_comment_praise).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(LoginActivity.class.getName(), started(activity));

    // After login the same row's taps act directly, with no login screen.
    backend.login();
    row.findViewById(R.id.fav_container).performClick();
    // The favourite count shown rises to 13, and the server's first favourite becomes feed 1001.
    waitFor(() -> texts(row).contains("13"));
    assertEquals("1001", app().apiService().favFeeds(0).blockingFirst().get(0).getId());
    row.findViewById(R.id.item_chains_comment_praise).performClick();
    // Praise acts on the row's hot comment; its like count becomes 4 and hasLiked is set on the
    // server.
    waitFor(() -> texts(row).contains("4"));
    HotComment hot = app().apiService().getChainFeeds("1001", null, null, null).blockingFirst()
        .getFeedList().get(0).getHotComment();
    assertEquals(Integer.valueOf(4), hot.getLikeCount());
    assertTrue(hot.getHasLiked());
  }

  @Test public void shareOpensTheChooser() throws Exception {
    AllChainsActivity activity = openList();
    list(activity).getChildAt(0).findViewById(R.id.share_container).performClick();
    // The chooser is started asynchronously, so the test peeks without consuming until it appears.
    waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
  }

  @Test public void aCommentIsSentAndShows() throws Exception {
    backend.login();
    AllChainsActivity activity = openList();
    list(activity).getChildAt(0).findViewById(R.id.comment_container).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The comment sheet is a DialogFragment found by the tag FeedListAdapter.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedListAdapter");
    // The sheet's view is created later and its comments load from the server, so both must be
    // waited for.
    waitFor(() -> dialog.getView() != null && texts(dialog.getView()).contains("锅在哪买的"));
    ((EditText) dialog.getView().findViewById(R.id.comment_input)).setText("想学");
    dialog.getView().findViewById(R.id.comment_send).performClick();
    waitFor(() -> texts(dialog.getView()).contains("新用户"));
    List<String> shown = texts(dialog.getView());
    // The new comment's text follows the new user's name directly in drawing order, which shows
    // the comment was added as that user.
    assertEquals(shown.toString(), "想学", shown.get(shown.indexOf("新用户") + 1));
    assertTrue(shown.toString(), shown.contains("3 条评论"));
    // The server now holds three comments for feed 1001, matching the count the sheet shows.
    assertEquals(3, app().apiService().getComments("1001", 0).blockingFirst().size());
  }

  @Test public void publishAsksForPermissionsCapturesAndUploadsWithProgress() throws Exception {
    backend.login();
    List<Integer> progress = new ArrayList<>();
    // Subscribed before the activity opens so that no progress event from the upload is missed.
    Disposable events = RxBus.get().toFlowable().subscribe(event -> {
      if (event instanceof UploadProgressEvent) progress.add(((UploadProgressEvent) event).getProgress());
    });
    AllChainsActivity activity = openList();
    CustomProgressBar button = activity.findViewById(R.id.progress_btn);
    // The row count before publishing, since the new chain must add exactly one.
    int before = rows(activity).size();
    button.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The button first shows a guide dialog; its start_chain button is what asks for permissions.
    Dialog guide = ShadowDialog.getLatestDialog();
    guide.findViewById(R.id.start_chain).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
    // Robolectric's package manager knows no camera app, so a resolvable handler is registered for
    // the video capture action; without one the capture intent would not resolve.
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "com.example.camera";
    camera.activityInfo.name = "com.example.camera.Capture";
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
    // Permissions are granted in the shadow application and reported through the callback; a new
    // int array is all zeros, which equals PERMISSION_GRANTED for each one.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
    int[] granted = new int[asked.requestedPermissions.length];
    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    shadowOf(Looper.getMainLooper()).idle();

    ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
    File video = File.createTempFile("capture", ".mp4");
    // 64 KiB of zero bytes gives the upload a real file to send.
    Files.write(video.toPath(), new byte[64 * 1024]);
    // Delivers the captured file's URI as if the camera returned it, which starts the upload.
    shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

    // Waits for both the new row and the progress bar reaching 100, so the upload has fully
    // finished.
    waitFor(() -> rows(activity).size() == before + 1 && button.getProgress() == 100);
    // Disposed before the assertions so the list of progress values no longer changes.
    events.dispose();
    // More than two events shows progress was reported in steps, and the last one must be 100.
    assertTrue(progress.toString(), progress.size() > 2 && progress.get(progress.size() - 1) == 100);
    // The new chain appears at index 1 of the list.
    assertEquals("新用户的接龙", rows(activity).get(1).getTitle());
    List<Feed> chain = app().apiService().getChainFeeds("1001", null, 2, null).blockingFirst().getFeedList();
    assertEquals("新用户的接龙", chain.get(1).getTitle());
    // The published chain is stored on the server at floor 4, after the existing floors.
    assertEquals(Integer.valueOf(4), chain.get(1).getProperties().getFloor());
  }

  @Test public void swipingDownClosesThePage() throws Exception {
    AllChainsActivity activity = open();
    long down = SystemClock.uptimeMillis();
    // A swipe starting at y 50, moving in 40-pixel steps from 80 to 400, nine moves in all, then
    // lifting at 400: 350 pixels downward in 500 milliseconds.
    activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 50, 0));
    for (int y = 80; y <= 400; y += 40) {
      activity.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    // The activity finishes directly from the gesture, with no looper idling.
    assertTrue(activity.isFinishing());
  }
}
