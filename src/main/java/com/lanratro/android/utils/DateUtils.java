/*
 * Static forwarders to DateUtilsKt for price and time formatting, query parsing, bitmap scaling
 * and plain image loading sit beside two Fresco helpers written out here. loadBlurred gives Fresco
 * a request with a BlurPostProcessor and installs a new controller on the view. loadBitmap fetches
 * a decoded image without any view and reports it through a Kotlin callback on the UI thread.
 */
package com.lanratro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The functions of DateUtils.kt under the class name callers use, plus the image helpers they
 * call through it.
 */
public final class DateUtils {
  private DateUtils() {
  }

  public static String formatPrice(int price) {
    return DateUtilsKt.formatPrice(price);
  }

  /**
   * Another name for formatPrice, with the same result.
   */
  public static String format(int price) {
    return DateUtilsKt.formatPrice(price);
  }

  public static String formatTimestamp(long timeInMillis) {
    return DateUtilsKt.formatTime(timeInMillis);
  }

  public static Map<String, String> parseQuery(String url) {
    return DateUtilsKt.parseQuery(url);
  }

  public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
    return DateUtilsKt.scaleBitmap(origin, ratio);
  }

  public static void loadImage(SimpleDraweeView view, String url) {
    DateUtilsKt.loadImage(view, url);
  }

  /** Shows the image blurred, e.g. a header background made from the avatar. */
  public static void loadBlurred(SimpleDraweeView view, String url, int iterations, int radius) {
    // A null url clears the view and returns before Uri.parse is reached.
    if (url == null) {
      view.setImageURI((Uri) null);
      return;
    }
    // radius and iterations go to BlurPostProcessor in that order, together with the view's
    // context; larger values blur more.
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setPostprocessor(new BlurPostProcessor(radius, view.getContext(), iterations))
        .build();
    // Passing the old controller lets Fresco reuse it instead of allocating a new one, which helps
    // in recycled list rows.
    view.setController(Fresco.newDraweeControllerBuilder()
        .setOldController(view.getController())
        .setImageRequest(request)
        .build());
  }

  /**
   * Decodes the image at about width x height and hands it to the callback on the UI thread; a
   * failed load hands over null. The callback gets its own copy, which it may keep.
   */
  public static void loadBitmap(Context context, String url, int width, int height,
      final Function1<? super Bitmap, Unit> callback) {
    // ResizeOptions lets Fresco decode at about the requested size instead of the source's full
    // size.
    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setResizeOptions(new ResizeOptions(width, height))
        .build();
    // UiThreadImmediateExecutorService runs both callbacks on the main thread, at once when the
    // result already arrives there, so the callback may touch views.
    Fresco.getImagePipeline().fetchDecodedImage(request, context).subscribe(
        new BaseBitmapDataSubscriber() {
          @Override protected void onNewResultImpl(Bitmap bitmap) {
            // The pipeline's bitmap is valid only inside this method, so it is copied. For
            // example, a 300x300 result becomes a new 300x300 ARGB_8888 bitmap that the caller
            // owns.
            callback.invoke(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
          }

          @Override
          protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // A failure gives the same null as a missing bitmap, so the caller cannot tell the two
            // cases apart.
            callback.invoke(null);
          }
        }, UiThreadImmediateExecutorService.getInstance());
  }
}
