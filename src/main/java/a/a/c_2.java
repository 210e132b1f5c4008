/*
 * Unwraps an ApiError by calling orNull on it: a non-null value is returned as it is, and only a
 * null one makes a invoke the fallback and return its result.
 */
package a.a;

import api.error.ApiError;
import kotlin.jvm.functions.Function0;

/**
 * The getOrElse helper, kept under the name its callers use: the wrapped value, or the
 * fallback's when there is none.
 */
public final class c_2 {
  private c_2() {
  }

  public static <T> T a(ApiError<? extends T> value, Function0<? extends T> orElse) {
    T present = value.orNull();
    return present != null ? present : orElse.invoke();
  }
}
