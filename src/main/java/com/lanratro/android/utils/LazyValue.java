/*
 * Computes a read-only delegated property value on the first getValue call by running the
 * initializer with the owner and the property. Every later read returns the stored result.
 */
package com.lanratro.android.utils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

final class LazyValue<T, V> implements ReadOnlyProperty<T, V> {
  private final Function2<T, KProperty<?>, V> initializer;

  /** Marks a value that has not been computed yet. */
  private static final class UninitializedMarker {
    public static final UninitializedMarker INSTANCE = new UninitializedMarker();
  }

  /**
   * Holds UninitializedMarker.INSTANCE until the first read. A private marker is used rather than
   * null, so a null result is cached too and the initializer does not run again.
   */
  private Object value;

  public LazyValue(Function2<? super T,? super KProperty<?>,? extends V> initializer) {
    Intrinsics.checkParameterIsNotNull(initializer, "initializer");
    this.initializer = (Function2<T, KProperty<?>, V>) initializer;
    this.value = (Object) UninitializedMarker.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  @Override
  public V getValue(T thisRef, KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(property, "property");
    if(Intrinsics.areEqual(this.value, UninitializedMarker.INSTANCE)){
      this.value = this.initializer.invoke(thisRef, property);
    }
    return (V) this.value;
  }
}
