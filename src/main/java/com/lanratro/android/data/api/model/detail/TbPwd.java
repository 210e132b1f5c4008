/*
 * Immutable wrapper around an optional nested Result that carries one tbpwd string. Both classes
 * give value-based equals, hashCode and toString.
 */
package com.lanratro.android.data.api.model.detail;

import kotlin.jvm.internal.Intrinsics;

public final class TbPwd {

    private final com.lanratro.android.data.api.model.detail.TbPwd.Result result;

    public final com.lanratro.android.data.api.model.detail.TbPwd.Result getResult() {
        return result;
    }

    public TbPwd(com.lanratro.android.data.api.model.detail.TbPwd.Result result) {
        super();
        this.result = result;
    }

    /**
     * Returns true for the same reference, and otherwise only for another TbPwd whose result
     * compares equal, with two null results counting as equal.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof TbPwd) {
                TbPwd tbPwd = (TbPwd) other;
                if (Intrinsics.areEqual(result, tbPwd.result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // A null result hashes to 0, which matches equals treating two null results as equal.
        return result != null ? result.hashCode() : 0;
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "TbPwd(result=" + result + ")";
    }

    /**
     * Nested payload that holds only the tbpwd string. Its equality and hashing follow the same
     * null-safe pattern as the outer class.
     */
    public static final class Result {

        private final java.lang.String tbpwd;

        public final java.lang.String getTbpwd() {
            return tbpwd;
        }

        public Result(java.lang.String tbpwd) {
            super();
            this.tbpwd = tbpwd;
        }

        @java.lang.Override()
        public boolean equals(java.lang.Object other) {
            // Another Result is equal only when both tbpwd strings are equal or both are null.
            if (this != other) {
                if (other instanceof Result) {
                    Result result = (Result) other;
                    if (Intrinsics.areEqual(tbpwd, result.tbpwd)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @java.lang.Override()
        public int hashCode() {
            // Delegates to the string's hash, with null mapped to 0.
            return tbpwd != null ? tbpwd.hashCode() : 0;
        }

        @java.lang.Override()
        public java.lang.String toString() {
            return "Result(tbpwd=" + tbpwd + ")";
        }
    }
}
