/*
 * Builds a RecyclerView of plain fixed-height items in a bare activity and attaches an
 * EndlessScrollListener that records the page numbers it asks for. The test scrolls step by step
 * to check when the next page is requested. It also checks that growing the list allows the
 * following request.
 */
package com.lanratro.android.ui.widget.scroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
  private static final int ITEM_HEIGHT = 100;

  /** Items 100 px high in a list 400 px high: four are visible at a time. */
  private static final class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int count = 20;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = new View(parent.getContext());
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ITEM_HEIGHT));
      return new RecyclerView.ViewHolder(view) { };
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override public int getItemCount() {
      return count;
    }
  }

  @Test
  public void loadsTheNextPageOnceWhenTheLastVisibleItemIsWithinThreeOfTheEnd() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView recyclerView = new RecyclerView(activity);
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    recyclerView.setLayoutManager(layoutManager);
    Items items = new Items();
    recyclerView.setAdapter(items);
    // 4 × 100 px gives a 400 px list, so exactly four items fit on screen.
    activity.setContentView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4 * ITEM_HEIGHT));
    // Runs the first layout; before it the list has no children and scrollBy moves nothing.
    shadowOf(Looper.getMainLooper()).idle();
    List<Integer> pages = new ArrayList<>();
    new EndlessScrollListener(pages::add).attachTo(recyclerView);

    recyclerView.scrollBy(0, 12 * ITEM_HEIGHT);
    // After 1200 px, items 12–15 are on screen and 16–19 lie below, so no page is asked for yet.
    assertEquals(15, layoutManager.findLastVisibleItemPosition());
    assertEquals(0, pages.size());

    recyclerView.scrollBy(0, ITEM_HEIGHT);
    assertEquals(16, layoutManager.findLastVisibleItemPosition());
    recyclerView.scrollBy(0, 2 * ITEM_HEIGHT);
    // The last visible item went to 16 and then to 18, both within three of item 19, yet only page
    // 1 was asked for.
    assertEquals(List.of(1), pages);

    items.count = 40;
    items.notifyItemRangeInserted(20, 20);
    shadowOf(Looper.getMainLooper()).idle();
    recyclerView.scrollBy(0, 19 * ITEM_HEIGHT);
    assertEquals(37, layoutManager.findLastVisibleItemPosition());
    // With 40 items, 1900 px more makes item 37 the last visible, two from item 39, so page 2 is
    // asked for.
    assertEquals(List.of(1, 2), pages);
  }
}
