/*
 * Describes one row of a settings group: a left title, a right title with its colour string, a
 * redirect url, and a flag for a red point marker. Moshi maps the snake_case JSON keys onto these
 * fields. All four strings must be non-null at construction and in copy, while hasRedPoint is a
 * plain boolean. The class is immutable, and equals and hashCode use all five fields in
 * declaration order.
 */
package com.lanratro.android.data.api.model.account;

public final class Setting {
  private final String leftTitle;
  private final String rightTitle;
  /**
   * Kept as the raw string from the payload; nothing here parses or checks its format.
   */
  private final String rightTitleColor;
  private final String redirectUrl;

  private final boolean hasRedPoint;

  public Setting(
      @com.squareup.moshi.Json(name = "left_title") String leftTitle,
      @com.squareup.moshi.Json(name = "right_title") String rightTitle,
      @com.squareup.moshi.Json(name = "right_title_color") String rightTitleColor,
      @com.squareup.moshi.Json(name = "redirect_url") String redirectUrl,
      @com.squareup.moshi.Json(name = "has_red_point") boolean hasRedPoint) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(leftTitle, "leftTitle");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rightTitle, "rightTitle");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rightTitleColor, "rightTitleColor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(redirectUrl, "redirectUrl");
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.rightTitleColor = rightTitleColor;
    this.redirectUrl = redirectUrl;
    this.hasRedPoint = hasRedPoint;
  }

  public final String getLeftTitle() {
    return this.leftTitle;
  }

  public final String getRightTitle() {
    return this.rightTitle;
  }

  public final String getRightTitleColor() {
    return this.rightTitleColor;
  }

  /**
   * Returns a fresh Setting because the fields are final. Passing this row's own strings with true
   * yields the same row with its red point turned on.
   */
  public final Setting copy(
      @com.squareup.moshi.Json(name = "left_title") String leftTitle,
      @com.squareup.moshi.Json(name = "right_title") String rightTitle,
      @com.squareup.moshi.Json(name = "right_title_color") String rightTitleColor,
      @com.squareup.moshi.Json(name = "redirect_url") String redirectUrl,
      @com.squareup.moshi.Json(name = "has_red_point") boolean hasRedPoint) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(leftTitle, "leftTitle");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rightTitle, "rightTitle");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(rightTitleColor, "rightTitleColor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(redirectUrl, "redirectUrl");
    return new Setting(leftTitle, rightTitle, rightTitleColor, redirectUrl, hasRedPoint);
  }

  public final String getRedirectUrl() {
    return this.redirectUrl;
  }

  public final boolean getHasRedPoint() {
    return this.hasRedPoint;
  }

  /**
   * Strings compare with areEqual, so two rows match only when all four texts and the red point
   * flag agree.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof Setting)) {
        Setting setting = (Setting) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.leftTitle, (Object) setting.leftTitle)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.rightTitle, (Object) setting.rightTitle)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.rightTitleColor, (Object) setting.rightTitleColor)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.redirectUrl, (Object) setting.redirectUrl)) {
          return false;
        }
        // Booleans compare directly, so a row that differs only in the red point is not equal.
        if (this.hasRedPoint != setting.hasRedPoint) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    String str = this.leftTitle;
    int m;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    }
    int i = m * 31;
    String str1 = this.rightTitle;
    int k;
    if (str1 != null) {
      k = str1.hashCode();
    } else {
      k = 0;
    }
    int j = (k + i) * 31;
    str1 = this.rightTitleColor;
    if (str1 != null) {
      m = str1.hashCode();
    } else {
      m = 0;
    }
    m = (m + j) * 31;
    str1 = this.redirectUrl;
    if (str1 != null) {
      k = str1.hashCode();
    } else {
      k = 0;
    }
    k = (k + m) * 31;
    // The boolean adds 1 for true and 0 for false, so toggling hasRedPoint while the strings stay
    // the same changes the hash by exactly 1.
    m = this.hasRedPoint ? 1 : 0;
    return k + m;
  }

  public String toString() {
    return "Setting(leftTitle="
        + this.leftTitle
        + ", rightTitle="
        + this.rightTitle
        + ", rightTitleColor="
        + this.rightTitleColor
        + ", redirectUrl="
        + this.redirectUrl
        + ", hasRedPoint="
        + this.hasRedPoint
        + ")";
  }
}
