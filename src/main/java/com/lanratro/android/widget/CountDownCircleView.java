/*
 * The view draws a progress ring. onDraw fits a square ring inside the padded area, strokes a
 * track circle, then adds an arc whose sweep is the share of maxTime already watched. setMaxTime
 * and setCountDownTime store their value and invalidate, so every change redraws. Until maxTime is
 * above zero, only the track shows.
 */
package com.lanratro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the watch-to-earn award: a faint full circle with an arc over it, from the top
 * clockwise, for the part of the max time already watched (max time minus the count-down time).
 */
public class CountDownCircleView extends View {
  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF ringBounds = new RectF();
  private long maxTime;
  private long countDownTime;

  public CountDownCircleView(Context context) {
    this(context, null);
  }

  public CountDownCircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountDownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The stroke is 3 dp in pixels, e.g. 9 px at density 3.
    float strokeWidth = 3 * getResources().getDisplayMetrics().density;
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setColor(0x4DFFFFFF);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(strokeWidth);
    // A round cap makes the arc's ends reach half a stroke width past its start and end angles.
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(Color.parseColor("#FFD200"));
  }

  public void setMaxTime(long maxTime) {
    this.maxTime = maxTime;
    invalidate();
  }

  /** The time still to watch until the next award, in ms. */
  public void setCountDownTime(long countDownTime) {
    this.countDownTime = countDownTime;
    invalidate();
  }

  public long getCountDownTime() {
    return countDownTime;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The oval is inset by half the stroke, so the stroke, which is centred on the oval's edge,
    // stays inside the square.
    float inset = trackPaint.getStrokeWidth() / 2;
    float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom());
    // The square's side is the smaller padded side, centred along the other; e.g. a 200 x 300 view
    // without padding gives size 200 and top 50.
    float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
    float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
    ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
    canvas.drawOval(ringBounds, trackPaint);
    if (maxTime > 0) {
      // Clamping keeps the sweep from 0 to 360, so a count-down above maxTime draws no arc and a
      // negative one draws a full ring; e.g. max 30000 with 12000 left sweeps 216 degrees.
      long remaining = Math.max(0, Math.min(countDownTime, maxTime));
      float sweep = 360f * (maxTime - remaining) / maxTime;
      canvas.drawArc(ringBounds, -90, sweep, false, progressPaint);
    }
  }
}
