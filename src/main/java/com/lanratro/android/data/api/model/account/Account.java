/*
 * Holds a signed-in account as a user id and an access token, which Moshi's Json annotations read
 * from the JSON keys user_id and access_token. It is immutable, rejects a null token at
 * construction and in copy, and compares, hashes and prints by both fields.
 */
package com.lanratro.android.data.api.model.account;

public final class Account {
  private final long userId;
  private final String accessToken;

  public Account(@com.squareup.moshi.Json(name = "user_id") long userId, @com.squareup.moshi.Json(name = "access_token") String accessToken) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    this.userId = userId;
    this.accessToken = accessToken;
  }

  public final long getUserId() {
    return this.userId;
  }

  /** The later version's name for userId. */
  public final long getId() {
    return getUserId();
  }

  public final String getAccessToken() {
    return this.accessToken;

  }

  /**
   * Builds a new Account from the given values rather than changing this one; the token check here
   * fails before the constructor runs its own.
   */
  public final Account copy(
      @com.squareup.moshi.Json(name = "user_id") long userId, @com.squareup.moshi.Json(name = "access_token") String accessToken) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(accessToken, "accessToken");
    return new Account(userId, accessToken);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof Account)) {
        Account account = (Account) other;
        if (this.userId != account.userId) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.accessToken, (Object) account.accessToken)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    long l = this.userId;
    String str = this.accessToken;
    // An id of 7 with a token hash h gives 7 * 31 + h = 217 + h.
    return (int) (l ^ l >>> 32) * 31 + (str != null ? str.hashCode() : 0);
  }

  public String toString() {
    return "Account(userId=" + this.userId + ", accessToken=" + this.accessToken + ")";
  }
}
