/*
 * This takes title rectangles; MagicIndicator's interface takes PositionData and is also told of
 * selection and scroll state.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for MagicIndicator's {@code IPagerIndicator} (the library is not served): the mark under
 * the selected title, given the titles' bounds (in the title row's coordinates) and the scroll.
 */
public interface IPagerIndicator {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPositionDataProvide(List<Rect> titleBounds);
}
