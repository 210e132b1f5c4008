package com.lanratro.android.ui.base;

import d.e.b.i;

final class LazyImpl<T, R> implements d.f.a_2<T, R> {
  private Object value;
  private final d.e.a.c_2<T, d.h.e_2<?>, R> initializer;

  @Override
  public R a(T thisRef, d.h.e_2<?> property) {
    i.b(property, "property");
    // A sentinel, not null, marks the unset state, so a null result is cached too and the
    // initializer runs at most once. There is no locking.
    if (i.a(this.value, LazyImpl.UninitializedValue.INSTANCE)) {
      this.value = this.initializer.a(thisRef, property);
    }

    return (R)this.value;
  }

  public LazyImpl(d.e.a.c_2<? super T, ? super d.h.e_2<?>, ? extends R> initializer) {
    i.b(initializer, "initializer");
    this.initializer = (d.e.a.c_2<T, d.h.e_2<?>, R>) (d.e.a.c_2) initializer;
    this.value = LazyImpl.UninitializedValue.INSTANCE;
  }

  /**
   * 标记 value 尚未初始化.
   */
  private static final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
  }
}
