/*
 * The class adds no behaviour; its constructor passes spacing and span count straight to
 * GridSpacingItemDecoration.
 */
package com.lanratro.android.widget;

import com.lanratro.android.ui.channel.GridSpacingItemDecoration;

/**
 * The grid spacing of {@link GridSpacingItemDecoration} under the name the channel lists use.
 */
public class GridSpacingDecoration extends GridSpacingItemDecoration {
  public GridSpacingDecoration(int spacing, int spanCount) {
    super(spacing, spanCount);
  }
}
