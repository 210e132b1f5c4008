/*
 * Immutable record of a video reward, with @Json mapping login_tip to loginTip and
 * repeat_max_count to maxTime, while the other fields use their own names. tip and loginTip are
 * checked for null in the constructor and in copy, and equals, hashCode and toString cover all six
 * fields.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAward {
  private final long id;
  private final long time;
  private final int reward;
  private final String tip;
  private final String loginTip;
  private final int maxTime;

  public VideoAward(long id, long time, int reward, String tip,
      @Json(name = "login_tip") String loginTip, @Json(name = "repeat_max_count") int maxTime) {
    // A null tip or loginTip throws here, and the fields are final, so both getters never return
    // null.
    Intrinsics.checkParameterIsNotNull(tip, "tip");
    Intrinsics.checkParameterIsNotNull(loginTip, "loginTip");
    this.id = id;
    this.time = time;
    this.reward = reward;
    this.tip = tip;
    this.loginTip = loginTip;
    this.maxTime = maxTime;
  }

  public final long getId() {
    return id;
  }

  public final long getTime() {
    return time;
  }

  public final int getReward() {
    return reward;
  }

  public final VideoAward copy(long id, long time, int reward, String tip,
      @Json(name = "login_tip") String loginTip, @Json(name = "repeat_max_count") int maxTime) {
    Intrinsics.checkParameterIsNotNull(tip, "tip");
    Intrinsics.checkParameterIsNotNull(loginTip, "loginTip");
    return new VideoAward(id, time, reward, tip, loginTip, maxTime);
  }

  public final String getTip() {
    return tip;
  }

  public final String getLoginTip() {
    return loginTip;
  }

  @Override public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof VideoAward)) return false;
      VideoAward videoAward = (VideoAward) other;
      // Long and int fields are compared with ==, and the two strings through Intrinsics.areEqual;
      // any mismatch returns false at once.
      if (!(id == videoAward.id)) return false;
      if (!(time == videoAward.time)) return false;
      if (!(reward == videoAward.reward)) return false;
      if (!Intrinsics.areEqual((Object) tip, (Object) videoAward.tip)) return false;
      if (!Intrinsics.areEqual((Object) loginTip, (Object) videoAward.loginTip)) return false;
      if (!(maxTime == videoAward.maxTime)) return false;
    }
    return true;
  }

  public final int getMaxTime() {
    return maxTime;
  }

  @Override public int hashCode() {
    // Each long is folded to an int by XOR of its upper and lower 32 bits, as Long.hashCode does:
    // id 0x100000002 gives 0x100000003 before the cast and 3 after it.
    int result = (int) (id ^ (id >>> 32));
    result = result * 31 + (int) (time ^ (time >>> 32));
    // The remaining fields follow in the same order as equals, each added after the running result
    // is multiplied by 31.
    result = result * 31;
    result = result + reward;
    result = result * 31;
    result = result + (tip != null ? tip.hashCode() : 0);
    result = result * 31;
    result = result + (loginTip != null ? loginTip.hashCode() : 0);
    result = result * 31;
    result = result + maxTime;
    return result;
  }

  @Override public String toString() {
    return "VideoAward(id=" + id
        + ", time="
        + time
        + ", reward="
        + reward
        + ", tip="
        + tip
        + ", loginTip="
        + loginTip
        + ", maxTime="
        + maxTime
        + ")";
  }
}
