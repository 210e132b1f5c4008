/*
 * Every list item except the first gets a left offset.
 */
package com.lanratro.android.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of {@code space} pixels between neighbouring items of a horizontal list; the first item
 * keeps its left edge.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
  private final int space;

  public SpaceItemDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    // A view being removed reports NO_POSITION (-1), so it gets no gap either.
    if (parent.getChildAdapterPosition(view) > 0) {
      outRect.left = this.space;
    }
  }
}
