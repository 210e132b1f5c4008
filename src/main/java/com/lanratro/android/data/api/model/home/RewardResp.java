/*
 * Holds a reward amount, a point count and a list of tip strings as final fields, with equals,
 * hashCode and toString all built from those three values, so two instances with the same values
 * compare and hash alike.
 */
package com.lanratro.android.data.api.model.home;

import java.util.List;

public final class RewardResp {

    private final int reward;
    private final int point;
    private final List<String> tips;

    public RewardResp(int reward, int point, List<String> tips) {
        // Rejects a null tips list at construction, so getTips and the other methods always see a
        // non-null list.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tips, "tips");
        this.reward = reward;
        this.point = point;
        this.tips = tips;
    }

    public final int getReward() {
        return reward;
    }

    public final int getPoint() {
        return point;
    }

    public final List<String> getTips() {
        return tips;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RewardResp)) return false;

        RewardResp rewardResp = (RewardResp) other;

        if (reward != rewardResp.reward) return false;
        if (point != rewardResp.point) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(tips, rewardResp.tips)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: reward 1 and point 2 give 31*1+2 = 33, then 33*31 plus the list's hash.
        int result = reward;
        result = 31 * result + point;
        result = 31 * result + (tips != null ? tips.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RewardResp(reward=" + reward + ", point=" + point + ", tips=" + tips + ")";
    }
}
