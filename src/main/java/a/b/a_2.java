/*
 * The private constructor lets only the nested c_2 and b_2 extend a_2, so every outcome is one of
 * those two. Their package-private fields are read directly by b_2.a.
 */
package a.b;

/**
 * The outcome of a computation, under the name its callers use: the value it gave ({@link c_2})
 * or what it threw ({@link b_2}). {@code a.b.b_2.a(outcome, orElse)} unwraps it.
 */
public abstract class a_2<T> {
  private a_2() {
  }

  /** The computation gave a value. */
  public static final class c_2<T> extends a_2<T> {
    final T value;

    public c_2(T value) {
      this.value = value;
    }
  }

  /** The computation threw. */
  public static final class b_2<T> extends a_2<T> {
    final Throwable throwable;

    public b_2(Throwable throwable) {
      this.throwable = throwable;
    }
  }
}
