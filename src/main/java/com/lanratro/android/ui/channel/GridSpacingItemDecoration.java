package com.lanratro.android.ui.channel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Every item gets `spacing` below it. Items where parent.getChildAdapterPosition(view) is even also get `spacing` on the
 * right. `spanCount` is stored but not read here.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  private final int spanCount;
  private final int spacing;

  @Override
  public void getItemOffsets(Rect outRect, View view,
      RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = this.spacing;
    if (parent.getChildAdapterPosition(view) % 2 == 0) {
      outRect.bottom = this.spacing;
      outRect.right = this.spacing;
    }

  }

  public GridSpacingItemDecoration(int spacing, int spanCount) {
    this.spacing = spacing;
    this.spanCount = spanCount;
  }
}
