/*
 * Draws a rounded progress bar that shows a moving highlight while running and a status label once
 * stopped or complete. The filled part is painted into an offscreen buffer bitmap, a flicker image
 * is layered over the filled pixels only, and the buffer is then drawn as a BitmapShader clipped
 * to the rounded rectangle. Attributes are read at construction, but paints, bounds and the buffer
 * are created on the first measure with a positive size, and that also starts the animation
 * thread. The thread moves the flicker and posts redraws until the bar is stopped, detached or
 * interrupted. setProgress, setStop and finish change the shared progress, stopped and completed
 * state that onDraw and the thread both read.
 */
package com.lanratro.android.ui.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lanratro.android.R;

/**
 * Flicker progress bar
 */

public class FlikerProgressBar extends View implements Runnable {

  /**
   * SRC_ATOP draws the flicker image only where the buffer already has opaque fill, so the
   * highlight never appears beyond the progress end.
   */
  private final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
  private final int DEFAULT_HEIGHT_DP = 35;
  BitmapShader shader;
  private int textSize;
  private int cornerRadius;
  private int borderWidth;
  private int progressColor;
  private int stopColor;
  private int currentColor;
  private float progress;
  /**
   * Left edge of the flicker image in buffer coordinates; it starts at minus the image width so
   * each pass enters from just off the left side.
   */
  private float flickerOffset;
  private float maxProgress = 100;
  private Paint backgroundPaint;
  private Paint progressPaint;
  private Paint textPaint;
  private String progressText;
  private Rect textBounds;
  private RectF bounds;
  private Canvas bufferCanvas;
  private Bitmap flickerBitmap;
  private Bitmap bufferBitmap;
  private boolean stopped;
  private boolean completed;
  private Thread animThread;

  public FlikerProgressBar(Context context) {
    this(context, null);
  }

  public FlikerProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray attributes =
        getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
    try {
      // Each styleable index is read with a fallback, and the typed array is recycled in the
      // finally block even if a read throws.
      textSize = (int) attributes.getDimension(4, 12);
      progressColor =
          attributes.getColor(2, Color.parseColor(
              "#40c4ff"));
      stopColor =
          attributes.getColor(3, Color.parseColor(
              "#ff9800"));
      cornerRadius = (int) attributes.getDimension(0, 0);
      borderWidth = (int) attributes.getDimension(1, 1);
    } finally {
      attributes.recycle();
    }
  }

  /**
   * Creates the paints, bounds and flicker bitmap, then starts the animation.
   */
  private void initPaints() {
    //Border & Background paint
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setStrokeWidth(borderWidth);
    //Progress paint
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setStyle(Paint.Style.FILL);
    //Text paint
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(textSize);
    textBounds = new Rect();
    //View bounds
    bounds = new RectF(borderWidth, borderWidth, getMeasuredWidth() - borderWidth,
        getMeasuredHeight() - borderWidth);
    if (stopped) {
      currentColor = stopColor;
    } else {
      currentColor = progressColor;
    }
    //Flicker bitmap & offset
    flickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
    // Starting at minus the bitmap width keeps the first frame's flicker entirely out of view.
    flickerOffset = -flickerBitmap.getWidth();
    //Buffered bitmap & canvas
    createBufferAndStart();
  }

  private void createBufferAndStart() {
    // The buffer is sized to the measured size less the border width, which matches the right and
    // bottom edges of the bounds rectangle; the CLAMP shader covers anything past the buffer edge.
    bufferBitmap =
        Bitmap.createBitmap(getMeasuredWidth() - borderWidth, getMeasuredHeight() - borderWidth,
            Bitmap.Config.ARGB_8888);
    bufferCanvas = new Canvas(bufferBitmap);
    // The view itself is the Runnable, so the thread runs the flicker loop in run().
    animThread = new Thread(FlikerProgressBar.this);
    animThread.start();
  }

  /**
   * wrap_content (AT_MOST) gets 35dp. The paints, bounds and buffer are sized from the first
   * measure with a positive size, and the bounds and buffer follow later size changes.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int height;
    switch (MeasureSpec.getMode(heightMeasureSpec)) {
      case MeasureSpec.AT_MOST:
        // wrap_content heights get the fixed default; at density 3, 35 dp becomes 105 px. The
        // width always comes from the spec size whatever its mode.
        height = dpToPx(DEFAULT_HEIGHT_DP);
        break;
      case MeasureSpec.UNSPECIFIED:
      case MeasureSpec.EXACTLY:
        height = MeasureSpec.getSize(heightMeasureSpec);
        break;
      default:
        height = 0;
    }
    setMeasuredDimension(widthSize, height);
    // Setup runs once, only when no buffer exists yet and both sides exceed the border width, so a
    // zero-size first pass does not create an empty bitmap.
    if (bufferBitmap == null && widthSize - borderWidth > 0 && height - borderWidth > 0) {
      initPaints();
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The buffer is rebuilt only when it already exists and its size no longer matches the new
    // size less the border, so the shader keeps matching the bounds after a resize.
    if (bufferBitmap != null && w - borderWidth > 0 && h - borderWidth > 0
        && (bufferBitmap.getWidth() != w - borderWidth
        || bufferBitmap.getHeight() != h - borderWidth)) {
      bounds.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
      bufferBitmap = Bitmap.createBitmap(w - borderWidth, h - borderWidth, Bitmap.Config.ARGB_8888);
      bufferCanvas = new Canvas(bufferBitmap);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // When the view is attached again while running, the old thread is interrupted before a new
    // one starts, so the flicker loop runs on a fresh thread.
    if (animThread != null && !stopped) {
      animThread.interrupt();
      animThread = new Thread(FlikerProgressBar.this);
      animThread.start();
    }
  }

  @Override protected void onDetachedFromWindow() {
    if (animThread != null) {
      // Interrupting ends the sleep in run() with an exception, so the loop stops posting redraws
      // for a detached view.
      animThread.interrupt();
    }
    super.onDetachedFromWindow();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Nothing is drawn until the first sized measure has created the paints and buffer.
    if (bufferBitmap == null) {
      return;
    }
    drawBackground(canvas);
    drawProgress(canvas);
    drawText(canvas);
  }

  /**
   * Draws the rounded background
   */
  private void drawBackground(Canvas canvas) {
    backgroundPaint.setColor(currentColor);
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
  }

  /**
   * Draw progress by changing buffered bitmap
   */
  private void drawProgress(Canvas canvas) {
    progressPaint.setColor(currentColor);
    // Progress maps linearly to x; with progress 40 of 100 on a 500 px view the fill reaches 200
    // px.
    float progressEndX = progress / maxProgress * getMeasuredWidth();
    bufferCanvas.save();
    // The clip limits the solid fill to the progress span, and save/restore removes the clip
    // before the flicker is drawn.
    bufferCanvas.clipRect(0, 0, progressEndX, getMeasuredHeight());
    bufferCanvas.drawColor(currentColor);
    bufferCanvas.restore();
    if (!stopped) {
      progressPaint.setXfermode(xfermode);
      bufferCanvas.drawBitmap(flickerBitmap, flickerOffset, 0, progressPaint);
      progressPaint.setXfermode(null);
    }
    // A new shader is made on each draw from the current buffer contents, and drawing the rounded
    // rectangle with it gives the progress fill rounded corners.
    shader = new BitmapShader(bufferBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    //Use the BitmapShader to draw progress view by buffered offset-bitmap
    progressPaint.setShader(shader);
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressPaint);//绘制圆角矩形，第二个参数是x半径，第三个参数是y半径
  }

  private void drawText(final Canvas canvas) {
    textPaint.setColor(stopColor);
    progressText = getProgressText();
    textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
    // The subtraction and halving are integer operations, so odd differences round down; a 300 px
    // view with 60 px of text puts the text at x 120.
    float textX = (getMeasuredWidth() - textBounds.width()) / 2;
    // The baseline sits half the text height below the vertical centre, which centres the glyph
    // bounds in the bar.
    float textY = (getMeasuredHeight() + textBounds.height()) / 2;
    canvas.drawText(progressText, textX, textY, textPaint);
  }

  /**
   * Set progress like 59, 79, 80 etc.
   */
  public void setProgress(final float progress) {
    // Calls are ignored once stopped. Any value at or above the maximum is clamped and finishes
    // the bar; with a maximum of 100, setProgress(120) stores 100 and marks the bar completed.
    if (!stopped) {
      if (progress < maxProgress) {
        this.progress = progress;
      } else {
        this.progress = maxProgress;
        finish();
      }
      invalidate();
    }
  }

  public void setStop(final boolean stopped) {
    this.stopped = stopped;
    if (this.stopped) {
      currentColor = stopColor;
      // Stopping also interrupts the flicker thread; resuming starts a new thread, since a
      // finished Thread cannot be restarted.
      animThread.interrupt();
    } else {
      currentColor = progressColor;
      animThread = new Thread(FlikerProgressBar.this);
      animThread.start();
    }
    invalidate();
  }

  public void finish() {
    this.completed = true;
    setStop(true);
  }

  @Override public void run() {
    final int width = flickerBitmap.getWidth();
    try {
      while (!stopped && !animThread.isInterrupted()) {
        // Each 20 ms tick moves the flicker 5 dp, which is 10 px at density 2.
        flickerOffset += dpToPx(5);
        final float x = progress / maxProgress * getMeasuredWidth();
        // Once the flicker reaches the current progress end it wraps back to minus its width, so
        // the sweep covers only the filled part.
        if (flickerOffset >= x) {
          flickerOffset = -width;
        }
        // postInvalidate is used because this runs off the UI thread.
        postInvalidate();
        Thread.sleep(20);
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * Get current progress in view
   *
   * @return float - current progress level
   */
  public float getProgress() {
    return progress;
  }

  private String getProgressText() {
    // The completed label takes priority over the stopped label.
    return completed ? "接龙" : stopped ? "继续" : "上传中";
  }

  private int dpToPx(int dp) {
    float scale = getContext().getResources().getDisplayMetrics().density;
    // The cast truncates, so fractional pixel results round down.
    return (int) ((dp * scale));
  }
}
