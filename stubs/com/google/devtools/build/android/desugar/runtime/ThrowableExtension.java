package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugar runtime's ThrowableExtension (injected by D8/desugar, not a Maven
 * artifact): prints the throwable's stack trace.
 */
public final class ThrowableExtension {
  private ThrowableExtension() {
  }

  public static void printStackTrace(Throwable throwable) {
    throwable.printStackTrace();
  }
}
