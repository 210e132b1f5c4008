/*
 * Read-only property that runs its initializer on the first getValue and returns the cached value
 * afterwards. A private sentinel object marks the unset state, so an initializer that returns null
 * has its result stored and is not run again.
 */
package com.lanratro.android.ui.base;

import kotlin.jvm.internal.Intrinsics;

final class LazyImpl<T, R> implements kotlin.properties.ReadOnlyProperty<T, R> {
  private Object value;
  private final kotlin.jvm.functions.Function2<T, kotlin.reflect.KProperty<?>, R> initializer;

  @Override
  public R getValue(T thisRef, kotlin.reflect.KProperty<?> property) {
    Intrinsics.checkParameterIsNotNull(property, "property");
    // Only the sentinel instance matches this check. If the initializer throws, value stays the
    // sentinel and the next read tries again.
    if (Intrinsics.areEqual(this.value, LazyImpl.UninitializedValue.INSTANCE)) {
      this.value = this.initializer.invoke(thisRef, property);
    }

    // Unchecked cast; the stored value came from the initializer, so it has type R.
    return (R)this.value;
  }

  public LazyImpl(kotlin.jvm.functions.Function2<? super T, ? super kotlin.reflect.KProperty<?>, ? extends R> initializer) {
    Intrinsics.checkParameterIsNotNull(initializer, "initializer");
    this.initializer = (kotlin.jvm.functions.Function2<T, kotlin.reflect.KProperty<?>, R>) (kotlin.jvm.functions.Function2) initializer;
    this.value = LazyImpl.UninitializedValue.INSTANCE;
  }

  /**
   * 标记 value 尚未初始化.
   */
  private static final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
  }
}
