/*
 * Holds three optional Boolean flags read from a JSON response, with Moshi mapping the keys
 * test_case_comment, test_case_channel_page and test_case_roulette_page onto the constructor
 * parameters. Instances are immutable; copy builds a new one, and equals, hashCode and toString
 * cover all three fields with null allowed in each.
 */
package com.lanratro.android.data.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class TestCaseResp {
    /**
     * Each flag is a nullable Boolean, so null is a third state beside true and false, and every
     * method below accepts it.
     */
    private final Boolean testCaseComment;
    private final Boolean testCaseChannelPage;
    private final Boolean testCaseRoulettePage;

    public TestCaseResp(@com.squareup.moshi.Json(name = "test_case_comment") Boolean testCaseComment,
            @com.squareup.moshi.Json(name = "test_case_channel_page") Boolean testCaseChannelPage,
            @com.squareup.moshi.Json(name = "test_case_roulette_page") Boolean testCaseRoulettePage) {
        this.testCaseComment = testCaseComment;
        this.testCaseChannelPage = testCaseChannelPage;
        this.testCaseRoulettePage = testCaseRoulettePage;
    }

    public final Boolean getTestCaseComment() {
        return this.testCaseComment;
    }

    public final Boolean getTestCaseChannelPage() {
        return this.testCaseChannelPage;
    }

    public final Boolean getTestCaseRoulettePage() {
        return this.testCaseRoulettePage;
    }

    /**
     * All three values must be passed; nothing falls back to this instance's fields, so passing
     * null gives a null field in the copy.
     */
    public final TestCaseResp copy(@com.squareup.moshi.Json(name = "test_case_comment") Boolean bool,
            @com.squareup.moshi.Json(name = "test_case_channel_page") Boolean bool2,
            @com.squareup.moshi.Json(name = "test_case_roulette_page") Boolean bool3) {
        return new TestCaseResp(bool, bool2, bool3);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TestCaseResp(testCaseComment=");
        stringBuilder.append(this.testCaseComment);
        stringBuilder.append(", testCaseChannelPage=");
        stringBuilder.append(this.testCaseChannelPage);
        stringBuilder.append(", testCaseRoulettePage=");
        stringBuilder.append(this.testCaseRoulettePage);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        Boolean bool = this.testCaseComment;
        int i = 0;
        // Null fields count as 0 and each step multiplies by 31; for (true, null, false) the
        // result is (1231 * 31 + 0) * 31 + 1237 = 1184228.
        int hashCode = (bool != null ? bool.hashCode() : 0) * 31;
        Boolean bool2 = this.testCaseChannelPage;
        hashCode = (hashCode + (bool2 != null ? bool2.hashCode() : 0)) * 31;
        Boolean bool3 = this.testCaseRoulettePage;
        if (bool3 != null) {
            i = bool3.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public boolean equals(Object obj) {
        // Same reference returns true at once; otherwise the other object must be a TestCaseResp
        // whose fields match pairwise, and Intrinsics.areEqual treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof TestCaseResp) {
                TestCaseResp testCaseResp = (TestCaseResp) obj;
                if (Intrinsics.areEqual(this.testCaseComment, testCaseResp.testCaseComment) && Intrinsics.areEqual(
                        this.testCaseChannelPage, testCaseResp.testCaseChannelPage)
                        && Intrinsics.areEqual(this.testCaseRoulettePage, testCaseResp.testCaseRoulettePage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
