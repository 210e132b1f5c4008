/*
 * Glide calls transform on a decoded bitmap and caches the result under equals, hashCode and
 * updateDiskCacheKey, so all three are built from the same fields: radius, margin and cornerType.
 * transform paints the source through a clamped BitmapShader into a pooled ARGB_8888 bitmap of the
 * source's own size. Whatever lies outside the rounded rectangle is left unpainted.
 */
package com.lanratro.android.ui.widget.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that rounds the image's corners by {@code radius} pixels, the image
 * drawn {@code margin} pixels in from each edge.
 */
public class CornerTransform extends BitmapTransformation {
  private static final String ID = "com.lanratro.android.ui.widget.transform.CornerTransform";

  /** Which corners are rounded. */
  public enum CornerType {
    ALL
  }

  private final int radius;
  private final int margin;
  private final CornerType cornerType;

  public CornerTransform(int radius, int margin, CornerType cornerType) {
    this.radius = radius;
    this.margin = margin;
    this.cornerType = cornerType;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    // The output takes the input's own width and height.
    Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
    // Marks the bitmap as having transparency, so the cut corners and the margin show through.
    result.setHasAlpha(true);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(result).drawRoundRect(
        new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
    return result;
  }

  @Override public boolean equals(Object o) {
    if (!(o instanceof CornerTransform)) {
      return false;
    }
    CornerTransform other = (CornerTransform) o;
    return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
  }

  @Override public int hashCode() {
    // For example, radius 8, margin 2 and ALL add 8000 + 20 + 0 to the hash of ID.
    return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The key is ID followed by the three fields, for example ID + "8_2_ALL", encoded as UTF-8
    // bytes.
    messageDigest.update((ID + radius + "_" + margin + "_" + cornerType).getBytes(
        Charset.forName("UTF-8")));
  }
}
