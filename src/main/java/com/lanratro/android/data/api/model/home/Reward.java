/*
 * Pairs a reward id with the list of AwardBehavior entries that make up its history. It is an
 * immutable value with no Parcelable support. Equality and hashing cover both fields.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Reward {

  private final long rewardId;
  private final List<AwardBehavior> history;

  public Reward(@Json(name = "reward_id") long rewardId, @NotNull List<AwardBehavior> history) {
    this.rewardId = rewardId;
    this.history = history;
  }

  @NotNull
  public Reward copy(@Json(name = "reward_id") long rewardId, @NotNull List<AwardBehavior> history) {
    return new Reward(rewardId, history);
  }

  @Override public boolean equals(Object o) {
    // rewardId is compared as a primitive long; the history lists are compared with
    // Intrinsics.areEqual, which calls the list's equals when neither list is null.
    return this == o || o instanceof Reward && rewardId == ((Reward) o).rewardId && Intrinsics.areEqual(
        history, ((Reward) o).history);
  }

  @Override public int hashCode() {
    // Folds the 64-bit id into an int by XOR-ing its two halves, then adds the list's hash after
    // multiplying by 31; a null history adds 0.
    int result = (int) (rewardId ^ (rewardId >>> 32));
    result = 31 * result + (history != null ? history.hashCode() : 0);
    return result;
  }

  @NotNull @Override public String toString() {
    return "Reward(rewardId=" + rewardId + ", history=" + history + ")";
  }
}
