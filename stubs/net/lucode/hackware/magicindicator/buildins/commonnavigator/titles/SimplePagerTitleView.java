/*
 * There are no content-edge getters here; MagicIndicator's title has them so that indicators can
 * size themselves to the text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's {@code SimplePagerTitleView} (the library is not served): a
 * one-line centred title in the selected colour while selected, else in the normal colour.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
  private int normalColor;
  private int selectedColor;

  public SimplePagerTitleView(Context context) {
    super(context, null);
    setGravity(Gravity.CENTER);
    int padding = UIUtil.dip2px(context, 10);
    setPadding(padding, 0, padding, 0);
    setSingleLine();
    setEllipsize(TextUtils.TruncateAt.END);
  }

  public int getNormalColor() {
    return normalColor;
  }

  public void setNormalColor(int normalColor) {
    this.normalColor = normalColor;
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
  }

  @Override
  public void onSelected(int index, int totalCount) {
    setTextColor(selectedColor);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    setTextColor(normalColor);
  }

  @Override
  public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
  }

  @Override
  public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
  }
}
