/*
 * Immutable record of an avatar URL, a text and a redirect URL, built from JSON objects whose
 * avatar_url and redirect_url keys the @Json names tie to constructor parameters.
 * BroadCastJsonAdapter reads and writes it, and equals, hashCode and toString cover all three
 * fields.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class BroadCast {
  private final String avatarUrl;
  private final String text;
  private final String redirectUrl;

  public BroadCast(
      @Json(name = "avatar_url") String avatarUrl,
      String text,
      @Json(name = "redirect_url") String redirectUrl) {
    // avatarUrl and text are rejected when null; redirectUrl is stored unchecked and may be null.
    Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
    Intrinsics.checkParameterIsNotNull(text, "text");
    this.avatarUrl = avatarUrl;
    this.text = text;
    this.redirectUrl = redirectUrl;
  }

  public final String getAvatarUrl() {
    return avatarUrl;
  }

  public final String getText() {
    return text;
  }

  public final String getRedirectUrl() {
    return redirectUrl;
  }

  /**
   * Builds a new instance with the same null checks as the constructor; none of the receiver's
   * fields are read.
   */
  public final BroadCast copy(
      @Json(name = "avatar_url") String avatarUrl,
      String text,
      @Json(name = "redirect_url") String redirectUrl) {
    Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
    Intrinsics.checkParameterIsNotNull(text, "text");
    return new BroadCast(avatarUrl, text, redirectUrl);
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof BroadCast) {
        BroadCast other = (BroadCast) obj;
        if (Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)
            && Intrinsics.areEqual(this.text, other.text)
            && Intrinsics.areEqual(this.redirectUrl, other.redirectUrl)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds the field hashes with 31: with hashes a, b and c the result is 961a + 31b + c, and a
   * null field counts as 0.
   */
  @Override public int hashCode() {
    int result = avatarUrl != null ? avatarUrl.hashCode() : 0;
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (redirectUrl != null ? redirectUrl.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "BroadCast(avatarUrl=" + this.avatarUrl + ", text=" + this.text + ", redirectUrl=" + this.redirectUrl + ")";
  }
}
