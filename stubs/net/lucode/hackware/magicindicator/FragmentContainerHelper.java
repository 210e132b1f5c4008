/*
 * Unlike MagicIndicator's helper, this one never reports scroll-state changes to its indicators
 * and has no duration or interpolator setters.
 */
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's {@code FragmentContainerHelper} (the library is not served): drives
 * attached indicators for screens that switch fragments instead of paging. A smooth selection plays
 * the scroll from the previous index to the new one; otherwise the indicator jumps there.
 */
public class FragmentContainerHelper {
  private static final long SCROLL_DURATION_MS = 150;

  private final List<MagicIndicator> indicators = new ArrayList<>();
  private int selectedIndex;
  private ValueAnimator animator;

  public void attachMagicIndicator(MagicIndicator magicIndicator) {
    indicators.add(magicIndicator);
  }

  public void handlePageSelected(int selectedIndex) {
    handlePageSelected(selectedIndex, true);
  }

  public void handlePageSelected(int selectedIndex, boolean smooth) {
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    int previous = this.selectedIndex;
    this.selectedIndex = selectedIndex;
    for (MagicIndicator indicator : indicators) {
      indicator.onPageSelected(selectedIndex);
    }
    if (!smooth || previous == selectedIndex) {
      dispatchScrolled(selectedIndex);
      return;
    }
    animator = ValueAnimator.ofFloat(previous, selectedIndex);
    animator.setDuration(SCROLL_DURATION_MS);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        dispatchScrolled((Float) animation.getAnimatedValue());
      }
    });
    animator.start();
  }

  private void dispatchScrolled(float scroll) {
    int position = (int) Math.floor(scroll);
    float offset = scroll - position;
    for (MagicIndicator indicator : indicators) {
      indicator.onPageScrolled(position, offset, 0);
    }
  }
}
