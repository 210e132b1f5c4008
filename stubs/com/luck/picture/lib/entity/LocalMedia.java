package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's {@code LocalMedia} (the library is not served): a picked picture,
 * as the path of its copy in the app's cache dir.
 */
public class LocalMedia {
  private final String compressPath;

  public LocalMedia(String compressPath) {
    this.compressPath = compressPath;
  }

  public String getCompressPath() {
    return compressPath;
  }
}
