/*
 * a decides by runtime class alone: a c_2 gives back its stored value, which may itself be null.
 * Every other outcome, b_2 included, runs orElse.
 */
package a.b;

import kotlin.jvm.functions.Function0;

/**
 * The getOrElse helper for {@link a_2}, kept under the name its callers use: the value a
 * successful outcome holds, or the fallback's when the computation threw.
 */
public final class b_2 {
  private b_2() {
  }

  public static <T> T a(a_2<? extends T> outcome, Function0<? extends T> orElse) {
    return outcome instanceof a_2.c_2 ? ((a_2.c_2<? extends T>) outcome).value : orElse.invoke();
  }
}
