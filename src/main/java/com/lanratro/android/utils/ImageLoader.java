/*
 * Picks one of three paths from the arguments: clearing, a plain setImageURI, or
 * DateUtilsKt.loadResizedImage. load and loadResized make the same call under other names.
 */
package com.lanratro.android.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads an image into a drawee at a given size in pixels. */
public final class ImageLoader {
  private ImageLoader() {
  }

  /** No url clears the view; without a size the image is shown as it comes. */
  public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
    if (url == null || url.isEmpty()) {
      view.setImageURI((Uri) null);
    } else if (width <= 0 || height <= 0) {
      view.setImageURI(url);
    } else {
      DateUtilsKt.loadResizedImage(view, url, width, height);
    }
  }

  public static void load(SimpleDraweeView view, String url, int width, int height) {
    loadImage(view, url, width, height);
  }

  public static void loadResized(SimpleDraweeView view, String url, int width, int height) {
    loadImage(view, url, width, height);
  }
}
