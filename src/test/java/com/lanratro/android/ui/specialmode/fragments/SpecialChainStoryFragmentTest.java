/*
 * Drives SpecialChainStoryFragment, a dialog fragment shown over a bare AppCompatActivity, and
 * SecondVideoPlayActivity against the Backend rule's data for chain 1001. Loading is asynchronous,
 * so each check first polls with Backend.waitFor. Events reach the open fragment through the RxBus
 * singleton, and dialogs it opens are found as Robolectric's latest dialog. Intents it starts are
 * read from the host's shadow and replayed into a real player activity.
 */
package com.lanratro.android.ui.specialmode.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanratro.android.Backend;
import com.lanratro.android.R;
import com.lanratro.android.commons.cache.ACache;
import com.lanratro.android.data.RxBus;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.event.FeedActionEvent;
import com.lanratro.android.event.TagEvent;
import com.lanratro.android.ui.specialmode.activitys.SecondVideoPlayActivity;
import com.lanratro.android.ui.widget.dialogs.ChainStoryDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A chain's story strip, opened over a plain activity as a host opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SpecialChainStoryFragmentTest {
  @Rule public final Backend backend = new Backend();

  @Test
  public void opensFromAFeedShowsTheTipAndOpensTheChain() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The app runs in special mode, and a demo chain video is known.
    app.getSharedPreferences("storage", Context.MODE_PRIVATE).edit().putBoolean("special_mode", true).commit();
    ACache.get(app).put(ACache.KEY_DEMO_VIDEO_ID, "1003");
    // The first page of a chain.
    List<Feed> chain = Backend.app().apiService().getChainFeeds("1001", null, null, null).blockingFirst().getFeedList();

    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // newInstance is given an ArrayList, so the page's List is copied into one.
    SpecialChainStoryFragment story = SpecialChainStoryFragment.Companion.newInstance(new ArrayList<>(chain), 0, false);
    List<Integer> played = new ArrayList<>();
    story.setToVideoListener(new SpecialChainStoryFragment.ToVideoListener() {
      @Override public void onVideoSelected(int position) {
        played.add(position);
      }

      @Override public void onRequestMore() {
      }
    });
    story.show(host.getSupportFragmentManager(), "chain_story");
    // show() commits its transaction asynchronously, so the dialog exists only after the main
    // thread has run that transaction.
    Backend.waitFor(() -> story.getDialog() != null && story.getDialog().isShowing());
    RecyclerView cards = story.getDialog().findViewById(R.id.chain_recycler);
    // Two attached children mean both feeds of the first page have been laid out as cards.
    Backend.waitFor(() -> cards.getChildCount() == 2);
    assertEquals(List.of("早餐三分钟", "五分钟凉面"), titles(cards));
    cards.getChildAt(1).performClick();
    assertEquals(List.of(1), played);

    // The feed joined the chain: its tip comes from the server.
    RxBus.get().post(new FeedActionEvent(chain.get(0), 2));
    // The tip dialog appears only after the server answers, so the test polls until the latest
    // dialog is a ChainStoryDialog.
    Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChainStoryDialog);
    Dialog tip = ShadowDialog.getLatestDialog();
    assertTrue(tip.isShowing());
    assertEquals("接龙成功！有人接在你后面时会通知你",
        ((TextView) tip.findViewById(R.id.chain_story_tip)).getText().toString());

    // The publish button's guide opens the demo chain in the special-mode player.
    story.getDialog().findViewById(R.id.progress_btn).performClick();
    Backend.waitFor(() -> true);
    View demo = ShadowDialog.getLatestDialog().findViewById(R.id.go_feed_btn);
    demo.performClick();
    // The guide's click starts the player through the host, and Robolectric only records that
    // start. The recorded intent is then used to build the player itself.
    Intent open = shadowOf(host).getNextStartedActivity();
    assertEquals(SecondVideoPlayActivity.class.getName(), open.getComponent().getClassName());
    SecondVideoPlayActivity player = Robolectric.buildActivity(SecondVideoPlayActivity.class, open).setup().get();
    // The player's list fills after its request returns, so the test polls its visible texts until
    // the second feed's title shows.
    Backend.waitFor(() -> player.findViewById(R.id.recycler_view) != null
        && texts(player.findViewById(R.id.recycler_view)).contains("五分钟凉面"));
    assertEquals(2, ((RecyclerView) player.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
  }

  @Test
  public void publishingIntoTheChainAsksForThePermissionsWhileNoUploadRuns() throws Exception {
    // The strip starts with a feed that was added to a chain.
    ArrayList<Feed> chain = new ArrayList<>(Backend.app().apiService().getChainFeeds("1001", null, null, null).blockingFirst().getFeedList());
    // Reversing puts the page's last feed first; the next assert guards that this feed has type
    // SOLITAIRE, which the test depends on.
    java.util.Collections.reverse(chain);
    assertEquals("SOLITAIRE", chain.get(0).getType());
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SpecialChainStoryFragment story = SpecialChainStoryFragment.Companion.newInstance(chain, 0, false);
    story.show(host.getSupportFragmentManager(), "chain_story");
    Backend.waitFor(() -> story.getDialog() != null && story.getDialog().isShowing());

    // The bind-phone step is passed; nothing is uploading, so the capture's permission step opens.
    RxBus.get().post(new TagEvent("chain_feed"));
    // This wait is the test's only check: it passes once a fragment tagged chain_feed_fragment has
    // been added to the host.
    Backend.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("chain_feed_fragment") != null);
  }

  @Test
  public void theSpecialPlayerOpensOnAFeedBeyondItsChainsFirstPage() throws Exception {
    // 1005 is the third floor of 1001's chain, on its second page.
    Intent open = SecondVideoPlayActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "1005", "");
    SecondVideoPlayActivity player = Robolectric.buildActivity(SecondVideoPlayActivity.class, open).setup().get();
    Backend.waitFor(() -> player.findViewById(R.id.recycler_view) != null
        && texts(player.findViewById(R.id.recycler_view)).contains("周末烘焙"));
    // Three items are the first page's two feeds plus 1005 from the second page, so the player
    // fetched beyond the first page before showing its list.
    assertEquals(3, ((RecyclerView) player.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
  }

  /**
   * Reads only the attached children, in layout order, so it sees the cards on screen rather than
   * every adapter item; each card must hold an R.id.title TextView.
   */
  private static List<String> titles(RecyclerView cards) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < cards.getChildCount(); i++) {
      titles.add(((TextView) cards.getChildAt(i).findViewById(R.id.title)).getText().toString());
    }
    return titles;
  }

  private static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // Hidden or gone views are skipped together with everything under them, and a null view, as
    // from a failed findViewById, adds nothing.
    if (view == null || view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
