/*
 * Collects the arguments for the crop screen and packs them into an Intent that starts
 * CropImageActivity. Callers set the URI, the circle flag and the aspect parts, then call build.
 * Values never set go out as null, false and 0.
 */
package com.lanratro.android.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CropBuilder {
  private Uri uri;
  private boolean cropCircle;
  private int aspectX;
  private int aspectY;
  /**
   * No setter changes this, so every Intent that build returns carries true for the fixed aspect
   * ratio.
   */
  private boolean fixAspectRatio = true;
  private final Context context;

  public CropBuilder(Context context) {
    this.context = context;
  }

  public final void setUri(Uri uri) {
    this.uri = uri;
  }

  public final void setCropCircle(boolean cropCircle) {
    this.cropCircle = cropCircle;
  }

  public final void setAspectX(int aspectX) {
    this.aspectX = aspectX;
  }

  public final void setAspectY(int aspectY) {
    this.aspectY = aspectY;
  }

  public final Intent build() {
    Intent intent = new Intent(this.context, CropImageActivity.class);
    // The cast picks the Parcelable overload of putExtra, which Uri implements.
    intent.putExtra("crop_args_image_uri", (Parcelable) this.uri);
    intent.putExtra("crop_args_crop_circle", this.cropCircle);
    intent.putExtra("crop_args_fix_aspectratio", this.fixAspectRatio);
    intent.putExtra("crop_args_aspectratio_x", this.aspectX);
    intent.putExtra("crop_args_aspectratio_y", this.aspectY);
    return intent;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final Companion Companion = new Companion(null);
}
