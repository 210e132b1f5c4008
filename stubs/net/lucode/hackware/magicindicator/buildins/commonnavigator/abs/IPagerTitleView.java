package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's {@code IPagerTitleView} (the library is not served): a title that
 * the navigator tells about selection and about the scroll between pages. A title entering with
 * percent 1 (or leaving with percent 0) is fully the selected one.
 */
public interface IPagerTitleView {
  void onSelected(int index, int totalCount);

  void onDeselected(int index, int totalCount);

  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
