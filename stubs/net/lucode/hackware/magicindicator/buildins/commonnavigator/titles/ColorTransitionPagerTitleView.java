package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/**
 * Stand-in for MagicIndicator's {@code ColorTransitionPagerTitleView} (the library is not served):
 * a title whose colour follows the scroll, from the normal colour to the selected one as it enters
 * and back as it leaves.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
  private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

  public ColorTransitionPagerTitleView(Context context) {
    super(context);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    setTextColor(
        (Integer) argbEvaluator.evaluate(leavePercent, getSelectedColor(), getNormalColor()));
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    setTextColor(
        (Integer) argbEvaluator.evaluate(enterPercent, getNormalColor(), getSelectedColor()));
  }

  @Override
  public void onSelected(int index, int totalCount) {
  }

  @Override
  public void onDeselected(int index, int totalCount) {
  }
}
