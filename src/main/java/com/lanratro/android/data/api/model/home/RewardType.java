/*
 * Reward kinds; Moshi reads the JSON string "INTEGRAL" as COIN and "GOODS" as GOODS.
 */
package com.lanratro.android.data.api.model.home;

public enum RewardType {
  @com.squareup.moshi.Json(name = "INTEGRAL") COIN,
  @com.squareup.moshi.Json(name = "GOODS") GOODS;
}
