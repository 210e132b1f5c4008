package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's {@code LinePagerIndicator} (the library is not served): a rounded
 * line {@code yOffset} above the bottom, under the selected title. In {@link #MODE_EXACTLY} it is
 * {@code lineWidth} wide and centred on the title; in any other mode it spans the title. While
 * the pages scroll, its left edge moves by the start interpolator and its right edge by the end
 * one, and its colour goes from the colour of the page (colours taken in turn) to the next one's.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_EXACTLY = 2;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF lineRect = new RectF();
  private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
  private int mode;
  private int lineHeight;
  private int lineWidth;
  private int yOffset;
  private int roundRadius;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private List<Integer> colors = new ArrayList<>();
  private List<Rect> titleBounds = new ArrayList<>();

  public LinePagerIndicator(Context context) {
    super(context);
    lineHeight = UIUtil.dip2px(context, 3);
    lineWidth = UIUtil.dip2px(context, 10);
  }

  @Override
  public void onPositionDataProvide(List<Rect> titleBounds) {
    this.titleBounds = titleBounds;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (titleBounds.isEmpty()) {
      return;
    }
    int last = titleBounds.size() - 1;
    // Indices past the last title clamp to it here; MagicIndicator's indicator extrapolates bounds
    // beyond the ends instead.
    Rect current = titleBounds.get(Math.min(position, last));
    Rect next = titleBounds.get(Math.min(position + 1, last));
    lineRect.left = left(current) + (left(next) - left(current))
        * startInterpolator.getInterpolation(positionOffset);
    lineRect.right = right(current) + (right(next) - right(current))
        * endInterpolator.getInterpolation(positionOffset);
    lineRect.bottom = getHeight() - yOffset;
    lineRect.top = lineRect.bottom - lineHeight;
    if (!colors.isEmpty()) {
      int from = colors.get(position % colors.size());
      int to = colors.get((position + 1) % colors.size());
      paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, from, to));
    }
    invalidate();
  }

  private float left(Rect title) {
    // Every mode but MODE_EXACTLY spans the whole title here; in MagicIndicator the wrap-content
    // mode follows the text's edges, and both edge modes apply an x offset that this class lacks.
    return mode == MODE_EXACTLY ? title.exactCenterX() - lineWidth / 2f : title.left;
  }

  private float right(Rect title) {
    return mode == MODE_EXACTLY ? title.exactCenterX() + lineWidth / 2f : title.right;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
  }

  /**
   * Any value is kept here; MagicIndicator's setMode throws IllegalArgumentException for a mode it
   * does not define.
   */
  public void setMode(int mode) {
    this.mode = mode;
  }

  public int getLineHeight() {
    return lineHeight;
  }

  public void setLineHeight(int lineHeight) {
    this.lineHeight = lineHeight;
  }

  public int getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }

  public int getYOffset() {
    return yOffset;
  }

  public void setYOffset(int yOffset) {
    this.yOffset = yOffset;
  }

  public int getRoundRadius() {
    return roundRadius;
  }

  public void setRoundRadius(int roundRadius) {
    this.roundRadius = roundRadius;
  }

  public Interpolator getStartInterpolator() {
    return startInterpolator;
  }

  public void setStartInterpolator(Interpolator startInterpolator) {
    this.startInterpolator = startInterpolator;
  }

  public Interpolator getEndInterpolator() {
    return endInterpolator;
  }

  public void setEndInterpolator(Interpolator endInterpolator) {
    this.endInterpolator = endInterpolator;
  }

  public void setColors(Integer... colors) {
    this.colors = Arrays.asList(colors);
  }

  /** The paint the line is drawn with. */
  public Paint getPaint() {
    return paint;
  }

  /** Where the line is drawn, as of the last scroll. */
  public RectF getLineRect() {
    return lineRect;
  }
}
