/*
 * Wraps a value that may be null. of maps every null to the one shared NONE, so there is only one
 * empty instance, and orNull hands the value back for a.a.c_2.a to test. equals and hashCode
 * follow the wrapped value alone.
 */
package api.error;

/**
 * A value that may be absent: the error body a failed request parsed into, or a stored value.
 * {@code a.a.c_2.a(apiError, orElse)} unwraps it.
 */
public final class ApiError<T> {
  private static final ApiError<Object> NONE = new ApiError<>(null);

  private final T value;

  private ApiError(T value) {
    this.value = value;
  }

  @SuppressWarnings("unchecked")
  public static <T> ApiError<T> of(T value) {
    // The unchecked cast cannot fail, because NONE holds null, which fits any T.
    return value == null ? (ApiError<T>) NONE : new ApiError<>(value);
  }

  public T orNull() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ApiError && java.util.Objects.equals(value, ((ApiError<?>) o).value);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(value);
  }

  @Override
  public String toString() {
    return value == null ? "None" : "Some(" + value + ")";
  }
}
