/*
 * A stateless Dagger factory, where the shared INSTANCE and the static newInstance let callers get
 * a fresh Spider without allocating a factory.
 */
package com.lanratro.android.spider;

/**
 * Builds a new Spider on every get(); the component keeps one for the app.
 */
public final class SpiderFactory implements dagger.internal.Factory<Spider> {
  private static final SpiderFactory INSTANCE = new SpiderFactory();

  @Override
  public Spider get() {
    return newInstance();
  }

  public static SpiderFactory getInstance() {
    return INSTANCE;
  }

  public static Spider newInstance() {
    return new Spider();
  }
}
