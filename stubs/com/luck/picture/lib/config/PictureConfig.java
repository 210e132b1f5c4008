package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's {@code PictureConfig} (the library is not served). */
public final class PictureConfig {
  /** Selection mode: one picture. */
  public static final int SINGLE = 1;

  private PictureConfig() {
  }
}
