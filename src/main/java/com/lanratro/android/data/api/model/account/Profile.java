/*
 * Models profile data decoded from JSON: a UserInfo, a list of Setting groups, coin and money
 * counts, and a wallet url, with Moshi mapping user_info, coin, money and wallet_url onto the
 * renamed fields. Each inner list of groups is one group of Setting entries, kept in the order
 * given. The object is immutable, throws on a null userInfo, groups or walletUrl, and compares and
 * hashes by all five fields.
 */
package com.lanratro.android.data.api.model.account;

import java.util.List;

public final class Profile {
  private final UserInfo userInfo;
  /**
   * Stored as the caller's list with no copy; its element lists are compared by content in equals.
   */
  private final List<List<Setting>> groups;
  private final int coinAmount;
  private final int moneyAmount;

  private final String walletUrl;

  public Profile(
      @com.squareup.moshi.Json(name = "user_info") UserInfo userInfo,
      List<? extends List<Setting>> groups,
      @com.squareup.moshi.Json(name = "coin") int coinAmount,
      @com.squareup.moshi.Json(name = "money") int moneyAmount,
      @com.squareup.moshi.Json(name = "wallet_url") String walletUrl) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(groups, "groups");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(walletUrl, "walletUrl");
    this.userInfo = userInfo;
    // The raw cast turns List<? extends List<Setting>> into List<List<Setting>>; it is unchecked
    // but holds, because each element is already a List<Setting>.
    this.groups = (List) groups;
    this.coinAmount = coinAmount;
    this.moneyAmount = moneyAmount;
    this.walletUrl = walletUrl;
  }

  public final UserInfo getUserInfo() {
    return this.userInfo;
  }

  public final List<List<Setting>> getGroups() {
    return this.groups;
  }

  public final int getCoinAmount() {
    return this.coinAmount;
  }

  public final Profile copy(
      @com.squareup.moshi.Json(name = "user_info") UserInfo userInfo,
      List<? extends List<Setting>> groups,
      @com.squareup.moshi.Json(name = "coin") int coinAmount,
      @com.squareup.moshi.Json(name = "money") int moneyAmount,
      @com.squareup.moshi.Json(name = "wallet_url") String walletUrl) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(groups, "groups");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(walletUrl, "walletUrl");
    return new Profile(userInfo, groups, coinAmount, moneyAmount, walletUrl);
  }

  public final int getMoneyAmount() {
    return this.moneyAmount;
  }

  public final String getWalletUrl() {
    return this.walletUrl;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof Profile)) {
        Profile profile = (Profile) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userInfo, profile.userInfo)) {
          return false;
        }
        // Nested lists are compared by content, so two profiles built from separately made but
        // identical group lists compare equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.groups, profile.groups)) {
          return false;
        }
        if (this.coinAmount != profile.coinAmount) {
          return false;
        }
        if (this.moneyAmount != profile.moneyAmount) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.walletUrl, (Object) profile.walletUrl)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    UserInfo info = this.userInfo;
    int k;
    if (info != null) {
      k = info.hashCode();
    } else {
      k = 0;
    }
    int i = k * 31;
    List list = this.groups;
    int j;
    if (list != null) {
      j = list.hashCode();
    } else {
      j = 0;
    }
    // Continues the 31-based chain in field order, where p is userInfoHash * 31 + groupsHash. Coin
    // and money are added as plain ints and then walletUrl's hash, so coin 2 and money 3 give ((p
    // * 31 + 2) * 31 + 3) * 31 + walletHash.
    return (((j + i) * 31 + this.coinAmount) * 31 + this.moneyAmount) * 31
        + (this.walletUrl != null ? this.walletUrl.hashCode() : 0);
  }

  public String toString() {
    return "Profile(userInfo="
        + this.userInfo
        + ", groups="
        + this.groups
        + ", coinAmount="
        + this.coinAmount
        + ", moneyAmount="
        + this.moneyAmount
        + ", walletUrl="
        + this.walletUrl
        + ")";
  }
}
