package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Stand-in for MagicIndicator's {@code MagicIndicator} (the library is not served): the frame that
 * shows a navigator and hands it the page events of a ViewPager ({@link ViewPagerHelper}) or of a
 * fragment switcher ({@link FragmentContainerHelper}).
 */
public class MagicIndicator extends FrameLayout {
  private CommonNavigator navigator;

  public MagicIndicator(Context context) {
    super(context);
  }

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommonNavigator getNavigator() {
    return navigator;
  }

  /** Shows the navigator in place of the previous one; it builds its titles now. */
  public void setNavigator(CommonNavigator navigator) {
    if (this.navigator == navigator) {
      return;
    }
    // The old navigator is not told it is detached here, whereas MagicIndicator's calls its
    // onDetachFromMagicIndicator first; MagicIndicator's also takes any IPagerNavigator, not only
    // a CommonNavigator.
    removeAllViews();
    this.navigator = navigator;
    if (navigator != null) {
      addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      navigator.onAttachToMagicIndicator();
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (navigator != null) {
      navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  public void onPageSelected(int position) {
    if (navigator != null) {
      navigator.onPageSelected(position);
    }
  }
}
