/*
 * Holds an access token, read from the JSON key access_token, together with an openid string. Both
 * strings must be non-null at construction and in copy, and the object is immutable and compares
 * and hashes by both.
 */
package com.lanratro.android.data.api.model.account;

public final class WeChatToken {
  private final String accessToken;
  private final String openid;

  public WeChatToken(@com.squareup.moshi.Json(name = "access_token") String accessToken, String openid) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(openid, "openid");
    this.accessToken = accessToken;
    this.openid = openid;
  }

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getOpenid() {
    return this.openid;
  }

  /**
   * Returns a new token with the given values instead of changing this one, and checks both
   * strings first.
   */
  public final WeChatToken copy(
      @com.squareup.moshi.Json(name = "access_token") String accessToken, String openid) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(openid, "openid");
    return new WeChatToken(accessToken, openid);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof WeChatToken)) {
        WeChatToken token = (WeChatToken) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.accessToken, (Object) token.accessToken)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.openid, (Object) token.openid)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    String str = this.accessToken;
    int j;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    }
    int i = j * 31;
    str = this.openid;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    }
    // The result is accessTokenHash * 31 + openidHash, so swapping the two strings usually changes
    // the hash, and equals also treats the swapped pair as different.
    return i + j;
  }

  public String toString() {
    return "WeChatToken(accessToken="
        + this.accessToken
        + ", openid="
        + this.openid
        + ")";
  }
}
