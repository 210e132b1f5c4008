package com.lanratro.android.data.api.model.home;

/**
 * Constants are bound to the JSON strings given in their annotations, so COIN is read from
 * "INTEGRAL".
 */
public enum RewardType {
  @com.d.a.e_2(a = "INTEGRAL") COIN,
  @com.d.a.e_2(a = "GOODS") GOODS;
}
