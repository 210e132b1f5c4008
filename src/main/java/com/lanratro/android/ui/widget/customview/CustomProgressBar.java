/*
 * Draws a pill-shaped track, a fill whose width follows shownProgress / maxProgress, and a centred
 * caption. setCurProgress records the target in progress at once and animates shownProgress
 * towards it with a ValueAnimator, invalidating each frame so onDraw reads the new value. A new
 * call cancels any running animation and starts from wherever the fill stands, and the animator is
 * cancelled on detach.
 */
package com.lanratro.android.ui.widget.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded button that fills with its progress and shows a short text (the publish button of
 * the chain screens: "接龙" when idle, "上传中" while a video uploads).
 */
public class CustomProgressBar extends View {
  private static final long DEFAULT_DURATION = 500L;

  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private int maxProgress = 100;
  private int progress;
  /**
   * The value actually drawn; it differs from progress while an animation runs.
   */
  private float shownProgress;
  private String progressDesc = "";
  private ValueAnimator animator;

  public CustomProgressBar(Context context) {
    this(context, null);
  }

  public CustomProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    backgroundPaint.setColor(Color.parseColor("#FFBDBDBD"));
    progressPaint.setColor(Color.parseColor("#FFFFC107"));
    textPaint.setColor(Color.parseColor("#FF333333"));
    textPaint.setTextAlign(Paint.Align.CENTER);
    // scaledDensity makes the 14sp text follow the user's font scale.
    textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
  }

  /** The progress last set (the fill may still be moving towards it). */
  public int getProgress() {
    return progress;
  }

  /** Moves the fill to the progress in the default time. */
  public void setCurProgress(int progress) {
    setCurProgress(progress, DEFAULT_DURATION);
  }

  /** Moves the fill to the progress in the given milliseconds; 0 sets it at once. */
  public void setCurProgress(int progress, long duration) {
    // Stored before animating, so getProgress returns the target at once.
    this.progress = progress;
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    if (duration <= 0) {
      shownProgress = progress;
      invalidate();
      return;
    }
    // Starting at shownProgress, not the old target, makes an interrupted animation continue
    // smoothly from the visible fill.
    animator = ValueAnimator.ofFloat(shownProgress, progress);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        shownProgress = (Float) animation.getAnimatedValue();
        invalidate();
      }
    });
    animator.start();
  }

  public void setMaxProgress(int maxProgress) {
    this.maxProgress = maxProgress;
    invalidate();
  }

  public void setProgressDesc(String progressDesc) {
    // null becomes an empty caption, so onDraw never draws null.
    this.progressDesc = progressDesc == null ? "" : progressDesc;
    invalidate();
  }

  public void setProgressColor(int color) {
    progressPaint.setColor(color);
    invalidate();
  }

  @Override protected void onDetachedFromWindow() {
    if (animator != null) {
      animator.cancel();
    }
    super.onDetachedFromWindow();
  }

  @Override protected void onDraw(Canvas canvas) {
    float width = getWidth();
    float height = getHeight();
    // A radius of half the height gives fully round ends.
    float radius = height / 2;
    rect.set(0, 0, width, height);
    canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
    // Clamped to 0..1: max 100 and shown 40 give 0.4, 150 gives 1, and a max of 0 or less draws no
    // fill.
    float ratio = maxProgress <= 0 ? 0 : Math.max(0, Math.min(1, shownProgress / maxProgress));
    if (ratio > 0) {
      rect.set(0, 0, width * ratio, height);
      canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
    Paint.FontMetrics metrics = textPaint.getFontMetrics();
    float baseline = height / 2 - (metrics.ascent + metrics.descent) / 2;
    canvas.drawText(progressDesc, width / 2, baseline, textPaint);
  }
}
