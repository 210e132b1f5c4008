// Stand-in for EasyRecyclerView (com.jude.easyrecyclerview; the library is not served here): equal
// space between the items of a linear, grid or staggered-grid list. setPaddingEdgeSide also puts
// the space along the two sides of the list, setPaddingStart before the first row (first column of
// a horizontal list), and setPaddingHeaderFooter gives the header and footer rows of a
// RecyclerArrayAdapter the space too (without it they get none).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SpaceDecoration extends RecyclerView.ItemDecoration {
  private final int space;
  private boolean paddingEdgeSide;
  private boolean paddingStart;
  private boolean paddingHeaderFooter;

  public SpaceDecoration(int space) {
    this.space = space;
  }

  public void setPaddingEdgeSide(boolean paddingEdgeSide) {
    this.paddingEdgeSide = paddingEdgeSide;
  }

  public void setPaddingStart(boolean paddingStart) {
    this.paddingStart = paddingStart;
  }

  public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
    this.paddingHeaderFooter = paddingHeaderFooter;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    int orientation = RecyclerView.VERTICAL;
    int spanCount = 1;
    int spanIndex = 0;
    boolean fullRow = false;
    if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) layoutManager;
      StaggeredGridLayoutManager.LayoutParams params =
          (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
      orientation = grid.getOrientation();
      spanCount = grid.getSpanCount();
      spanIndex = Math.max(params.getSpanIndex(), 0);
      fullRow = params.isFullSpan();
    } else if (layoutManager instanceof GridLayoutManager) {
      GridLayoutManager grid = (GridLayoutManager) layoutManager;
      orientation = grid.getOrientation();
      spanCount = grid.getSpanCount();
      spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
      fullRow = grid.getSpanSizeLookup().getSpanSize(position) == spanCount;
    } else if (layoutManager instanceof LinearLayoutManager) {
      orientation = ((LinearLayoutManager) layoutManager).getOrientation();
    }

    int index = position;
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    if (adapter instanceof RecyclerArrayAdapter) {
      RecyclerArrayAdapter<?> arrayAdapter = (RecyclerArrayAdapter<?>) adapter;
      index = position - arrayAdapter.getHeaderCount();
      if (index < 0 || index >= arrayAdapter.getCount()) {
        if (paddingHeaderFooter) {
          set(outRect, orientation, paddingEdgeSide ? space : 0, paddingEdgeSide ? space : 0,
              position == 0 && !paddingStart ? 0 : space);
        }
        return;
      }
    }
    if (fullRow) {
      spanCount = 1;
      spanIndex = 0;
    }
    // the space across the rows is split so that every column gets the same width
    int before;
    int after;
    if (paddingEdgeSide) {
      before = space - spanIndex * space / spanCount;
      after = (spanIndex + 1) * space / spanCount;
    } else {
      before = spanIndex * space / spanCount;
      after = space - (spanIndex + 1) * space / spanCount;
    }
    boolean firstRow = index < spanCount;
    set(outRect, orientation, before, after, firstRow && !paddingStart ? 0 : space);
  }

  /** {@code before}/{@code after}: the two sides across the list; {@code lead}: before the row. */
  private static void set(Rect outRect, int orientation, int before, int after, int lead) {
    if (orientation == RecyclerView.VERTICAL) {
      outRect.set(before, lead, after, 0);
    } else {
      outRect.set(lead, before, 0, after);
    }
  }
}
