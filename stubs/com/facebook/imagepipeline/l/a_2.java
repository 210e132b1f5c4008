package com.facebook.imagepipeline.l;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Stand-in for a Fresco postprocessor that no served Fresco has under this name: it scales the
 * decoded image to the given size.
 */
public class a_2 extends BasePostprocessor {
  private final int width;
  private final int height;

  public a_2(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
    return bitmapFactory.createScaledBitmap(sourceBitmap, width, height, true);
  }
}
