package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's {@code PictureMimeType} (the library is not served). */
public final class PictureMimeType {
  private PictureMimeType() {
  }

  /** The media type of images (the only one offered here). */
  public static int ofImage() {
    return 1;
  }
}
