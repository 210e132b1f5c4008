package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's {@code CommonNavigator} (the library is not served). When its
 * MagicIndicator takes it, it builds the adapter's titles into a horizontal row that scrolls, with
 * the adapter's indicator drawn under them. Page events reach the titles (selected/deselected,
 * enter/leave by the scroll's fraction) and the indicator, and the row scrolls so that the selected
 * title sits at {@code scrollPivotX} of the navigator's width.
 */
public class CommonNavigator extends FrameLayout {
  private CommonNavigatorAdapter adapter;
  private float scrollPivotX = 0.5f;

  private HorizontalScrollView scrollView;
  private LinearLayout titleContainer;
  private IPagerIndicator indicator;
  private final List<IPagerTitleView> titles = new ArrayList<>();
  private final List<Rect> titleBounds = new ArrayList<>();
  private int position;
  private float positionOffset;

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  /**
   * Setting an adapter after a MagicIndicator has taken this navigator does not rebuild the titles
   * here; MagicIndicator's navigator rebuilds them at once through the adapter's data observer.
   */
  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
  }

  public float getScrollPivotX() {
    return scrollPivotX;
  }

  public void setScrollPivotX(float scrollPivotX) {
    this.scrollPivotX = scrollPivotX;
  }

  /** The row holding the title views; null until a MagicIndicator has taken this navigator. */
  public LinearLayout getTitleContainer() {
    return titleContainer;
  }

  /** Builds the titles and the indicator; called by the MagicIndicator that shows this navigator. */
  public void onAttachToMagicIndicator() {
    removeAllViews();
    titles.clear();
    titleBounds.clear();
    Context context = getContext();
    scrollView = new HorizontalScrollView(context);
    scrollView.setHorizontalScrollBarEnabled(false);
    FrameLayout row = new FrameLayout(context);
    titleContainer = new LinearLayout(context);
    titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    row.addView(titleContainer,
        new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    scrollView.addView(row,
        new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = adapter.getTitleView(context, i);
      titles.add(title);
      titleContainer.addView((View) title,
          new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    indicator = adapter.getIndicator(context);
    if (indicator != null) {
      // Under the titles.
      row.addView((View) indicator, 0,
          new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    onPageSelected(position);
    onPageScrolled(position, positionOffset, 0);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (titleContainer == null) {
      return;
    }
    titleBounds.clear();
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      View title = titleContainer.getChildAt(i);
      titleBounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
    }
    if (indicator != null) {
      // The indicator gets whole title rectangles here; MagicIndicator's navigator gives
      // PositionData, which also holds each title's content edges.
      indicator.onPositionDataProvide(titleBounds);
      indicator.onPageScrolled(position, positionOffset, 0);
    }
    scrollToPosition();
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    boolean leftToRight = position + positionOffset >= this.position + this.positionOffset;
    this.position = position;
    this.positionOffset = positionOffset;
    int count = titles.size();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = titles.get(i);
      if (i == position) {
        title.onLeave(i, count, positionOffset, leftToRight);
      } else if (i == position + 1) {
        title.onEnter(i, count, positionOffset, leftToRight);
      } else {
        title.onLeave(i, count, 1f, leftToRight);
      }
    }
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    scrollToPosition();
  }

  /**
   * Only the titles hear of the selection here; MagicIndicator's navigator also passes it to the
   * indicator.
   */
  public void onPageSelected(int position) {
    int count = titles.size();
    for (int i = 0; i < count; i++) {
      if (i == position) {
        titles.get(i).onSelected(i, count);
      } else {
        titles.get(i).onDeselected(i, count);
      }
    }
  }

  private void scrollToPosition() {
    if (titleBounds.isEmpty() || scrollView == null) {
      return;
    }
    int last = titleBounds.size() - 1;
    Rect current = titleBounds.get(Math.min(position, last));
    Rect next = titleBounds.get(Math.min(position + 1, last));
    float centerX = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * positionOffset;
    scrollView.scrollTo((int) (centerX - scrollView.getWidth() * scrollPivotX), 0);
  }
}
