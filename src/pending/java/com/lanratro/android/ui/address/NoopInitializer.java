package com.lanratro.android.ui.address;

/**
 * 始终返回 null 的默认值提供者.
 */
final class NoopInitializer extends d.e.b.j implements d.e.a.a_2 {
  public static final NoopInitializer INSTANCE = new NoopInitializer();

  NoopInitializer() {
    super(0);
  }

  /**
   * Used as the fallback when the api error is parsed, so a failed parse yields null.
   */
  @Override
  public Object a() {
    return nullValue();
  }

  public final Void nullValue() {
    return null;
  }
}
