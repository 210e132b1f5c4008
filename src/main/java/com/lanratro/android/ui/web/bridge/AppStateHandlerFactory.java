/*
 * Dagger factory for AppStateHandler: one shared factory instance, and every get call builds a new
 * handler that has no dependencies.
 */
package com.lanratro.android.ui.web.bridge;

public final class AppStateHandlerFactory implements dagger.internal.Factory {
  private static final AppStateHandlerFactory INSTANCE = new AppStateHandlerFactory();

  public AppStateHandler get() {
    return createHandler();
  }

  public static AppStateHandlerFactory getInstance() {
    return INSTANCE;
  }

  public static AppStateHandler createHandler() {
    return new AppStateHandler();
  }
}
