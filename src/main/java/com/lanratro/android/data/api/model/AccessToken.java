/*
 * Immutable value holding one token string, bound to the JSON key access_token; equality, hashing
 * and toString all derive from that string alone.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class AccessToken {
  private final String accessToken;

  /**
   * The Kotlin null check throws at construction, so an instance never holds a null token.
   */
  public AccessToken(@Json(name = "access_token") String accessToken) {
    Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    this.accessToken = accessToken;
  }

  public final String accessToken() {
    return accessToken;
  }

  /**
   * Returns a new instance and leaves this one unchanged; the receiver's own token plays no part.
   */
  public final AccessToken copy(@Json(name = "access_token") String accessToken) {
    Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    return new AccessToken(accessToken);
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof AccessToken) {
        AccessToken token = (AccessToken) o;
        if (Intrinsics.areEqual((Object) accessToken, (Object) token.accessToken)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String accessToken = this.accessToken;
    return accessToken != null ? accessToken.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "AccessToken(accessToken=" + accessToken + ")";
  }
}
