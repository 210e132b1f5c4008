/*
 * Immutable reply to an award request, holding a success flag, an optional ResultMessage, the
 * user's point total and a list of Action items. Its is_success and user_point keys are mapped
 * through @Json on the constructor. Equality, hashing and toString compare all four fields, with
 * the list compared by its own equals.
 */
package com.lanratro.android.data.api.model.home;

import kotlin.jvm.internal.Intrinsics;

public final class AwardResponse {
    private final boolean isSuccess;

    private final com.lanratro.android.data.api.model.home.ResultMessage resultMessage;
    private final int userPoint;

    private final java.util.List<com.lanratro.android.data.api.model.home.Action> actions;

    /**
     * The getter is named isSuccess after the field instead of using a get prefix.
     */
    public final boolean isSuccess() {
        return isSuccess;
    }

    public final com.lanratro.android.data.api.model.home.ResultMessage getResultMessage() {
        return resultMessage;
    }

    public final int getUserPoint() {
        return userPoint;
    }

    public final java.util.List<com.lanratro.android.data.api.model.home.Action> getActions() {
        return actions;
    }

    public AwardResponse(@com.squareup.moshi.Json(name = "is_success")
    boolean isSuccess, com.lanratro.android.data.api.model.home.ResultMessage resultMessage,
    @com.squareup.moshi.Json(name = "user_point")
    int userPoint, java.util.List<com.lanratro.android.data.api.model.home.Action> actions) {
        super();
        this.isSuccess = isSuccess;
        this.resultMessage = resultMessage;
        this.userPoint = userPoint;
        this.actions = actions;
    }

    public final com.lanratro.android.data.api.model.home.AwardResponse copy(@com.squareup.moshi.Json(name = "is_success")
    boolean isSuccess, com.lanratro.android.data.api.model.home.ResultMessage resultMessage,
    @com.squareup.moshi.Json(name = "user_point")
    int userPoint, java.util.List<com.lanratro.android.data.api.model.home.Action> actions) {
        return new AwardResponse(isSuccess, resultMessage, userPoint, actions);
    }

    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof AwardResponse)) {
                return false;
            }
            AwardResponse response = (AwardResponse) other;
            // The actions lists are compared with List.equals, so both lists must hold equal
            // Action items in the same order.
            if (isSuccess != response.isSuccess || !Intrinsics.areEqual(resultMessage, response.resultMessage)
                    || userPoint != response.userPoint || !Intrinsics.areEqual(actions, response.actions)) {
                return false;
            }
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // The boolean counts as 1 or 0. With isSuccess true, a null resultMessage, userPoint 5 and
        // null actions: 31, then (31*31+5)*31 = 29946.
        int result = (isSuccess ? 1 : 0) * 31;
        result = (((resultMessage != null ? resultMessage.hashCode() : 0) + result) * 31 + userPoint) * 31;
        return result + (actions != null ? actions.hashCode() : 0);
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "AwardResponse(isSuccess=" + isSuccess + ", resultMessage=" + resultMessage + ", userPoint="
                + userPoint + ", actions=" + actions + ")";
    }
}
