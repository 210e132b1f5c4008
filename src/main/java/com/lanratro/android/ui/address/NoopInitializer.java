/*
 * A shared zero-argument Kotlin function whose invoke returns null every time;
 * SaveAddressPresenter passes INSTANCE together with an API error.
 */
package com.lanratro.android.ui.address;

/**
 * 始终返回 null 的默认值提供者.
 */
final class NoopInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public static final NoopInitializer INSTANCE = new NoopInitializer();

  NoopInitializer() {
    // 0 is this function's arity.
    super(0);
  }

  @Override
  public Object invoke() {
    return nullValue();
  }

  public final Void nullValue() {
    return null;
  }
}
