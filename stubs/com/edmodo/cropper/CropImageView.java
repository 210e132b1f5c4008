package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the app's fork of the cropper library (com.edmodo:cropper 1.0.1 lacks
 * setNeedCircleFrame; the fork is not served). It shows a bitmap fitted into the view with a crop
 * frame that the user can drag, and crops the bitmap to that frame. The frame starts as the
 * largest centred rectangle of the aspect ratio (a square by default) when the ratio is fixed,
 * else as the bitmap less a 10% margin.
 */
public class CropImageView extends View {
  private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  private final Paint dimPaint = new Paint();
  private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Matrix imageMatrix = new Matrix();
  private final RectF viewCropRect = new RectF();
  private final Path dimPath = new Path();

  private Bitmap bitmap;
  /** The crop frame in bitmap pixels. */
  private final RectF cropRect = new RectF();
  private boolean fixedAspectRatio;
  private int aspectRatioX = 1;
  private int aspectRatioY = 1;
  private boolean needCircleFrame;
  private float lastTouchX;
  private float lastTouchY;

  public CropImageView(Context context) {
    this(context, null);
  }

  public CropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    dimPaint.setColor(0xAA000000);
    dimPath.setFillType(Path.FillType.EVEN_ODD);
    framePaint.setStyle(Paint.Style.STROKE);
    framePaint.setColor(Color.WHITE);
    framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
  }

  public void setImageBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    resetCropRect();
    invalidate();
  }

  public void setFixedAspectRatio(boolean fixedAspectRatio) {
    this.fixedAspectRatio = fixedAspectRatio;
    resetCropRect();
  }

  public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
    if (aspectRatioX <= 0 || aspectRatioY <= 0) {
      throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
    }
    this.aspectRatioX = aspectRatioX;
    this.aspectRatioY = aspectRatioY;
    resetCropRect();
  }

  /** Draws the frame as the circle inside the crop rectangle; the crop stays rectangular. */
  public void setNeedCircleFrame(boolean needCircleFrame) {
    this.needCircleFrame = needCircleFrame;
  }

  /** The part of the bitmap inside the crop frame, or null without a bitmap. */
  public Bitmap getCroppedImage() {
    if (bitmap == null) {
      return null;
    }
    int left = Math.max(0, Math.round(cropRect.left));
    int top = Math.max(0, Math.round(cropRect.top));
    int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
    int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
    return Bitmap.createBitmap(bitmap, left, top, width, height);
  }

  private void resetCropRect() {
    if (bitmap == null) {
      return;
    }
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    if (fixedAspectRatio) {
      float ratio = (float) aspectRatioX / aspectRatioY;
      float cropWidth = Math.min(width, height * ratio);
      float cropHeight = cropWidth / ratio;
      cropRect.set((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (height + cropHeight) / 2);
    } else {
      cropRect.set(width * 0.1f, height * 0.1f, width * 0.9f, height * 0.9f);
    }
  }

  /** Fits the bitmap into the view, centred, and maps the crop frame with it. */
  private void updateImageMatrix() {
    float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    float scale = Math.min(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
    imageMatrix.setScale(scale, scale);
    imageMatrix.postTranslate(getPaddingLeft() + (viewWidth - bitmap.getWidth() * scale) / 2,
        getPaddingTop() + (viewHeight - bitmap.getHeight() * scale) / 2);
    imageMatrix.mapRect(viewCropRect, cropRect);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }
    // No guidelines are drawn inside the frame in this stub, unlike edmodo's cropper, which by
    // default shows them while the frame is touched.
    updateImageMatrix();
    canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
    dimPath.reset();
    dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
    if (needCircleFrame) {
      dimPath.addOval(viewCropRect, Path.Direction.CW);
      canvas.drawPath(dimPath, dimPaint);
      canvas.drawOval(viewCropRect, framePaint);
    } else {
      dimPath.addRect(viewCropRect, Path.Direction.CW);
      canvas.drawPath(dimPath, dimPaint);
      canvas.drawRect(viewCropRect, framePaint);
    }
  }

  /** A drag that starts inside the frame moves it, kept within the bitmap. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (bitmap == null) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        updateImageMatrix();
        if (!viewCropRect.contains(event.getX(), event.getY())) {
          return false;
        }
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return true;
      // A drag only moves the frame here and never changes its size, unlike edmodo's cropper,
      // where dragging a corner or edge handle resizes the crop window.
      case MotionEvent.ACTION_MOVE:
        float scale = viewCropRect.width() / cropRect.width();
        float dx = (event.getX() - lastTouchX) / scale;
        float dy = (event.getY() - lastTouchY) / scale;
        dx = Math.max(-cropRect.left, Math.min(bitmap.getWidth() - cropRect.right, dx));
        dy = Math.max(-cropRect.top, Math.min(bitmap.getHeight() - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        invalidate();
        return true;
      default:
        return true;
    }
  }
}
