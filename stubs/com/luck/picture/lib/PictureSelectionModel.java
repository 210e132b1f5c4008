package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Stand-in for PictureSelector's {@code PictureSelectionModel} (the library is not served): the
 * gallery's options. The system's picker that {@link #forResult} opens picks one picture and
 * offers no camera, crop or compression of its own, so those options are accepted and not used.
 */
public final class PictureSelectionModel {
  private final Fragment fragment;

  PictureSelectionModel(Fragment fragment) {
    this.fragment = fragment;
  }

  public PictureSelectionModel theme(int themeStyleId) {
    return this;
  }

  public PictureSelectionModel imageSpanCount(int imageSpanCount) {
    return this;
  }

  public PictureSelectionModel selectionMode(int selectionMode) {
    return this;
  }

  public PictureSelectionModel previewImage(boolean enablePreview) {
    return this;
  }

  public PictureSelectionModel isCamera(boolean isCamera) {
    return this;
  }

  public PictureSelectionModel enableCrop(boolean enableCrop) {
    return this;
  }

  public PictureSelectionModel compress(boolean compress) {
    return this;
  }

  public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
    return this;
  }

  public PictureSelectionModel showCropFrame(boolean show) {
    return this;
  }

  public PictureSelectionModel showCropGrid(boolean show) {
    return this;
  }

  public PictureSelectionModel circleDimmedLayer(boolean circle) {
    return this;
  }

  public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
    return this;
  }

  /** Opens the system's image picker for the fragment's result under the request code. */
  public void forResult(int requestCode) {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
        .setType("image/*")
        .addCategory(Intent.CATEGORY_OPENABLE);
    fragment.startActivityForResult(intent, requestCode);
  }
}
