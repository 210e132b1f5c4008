package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for the desugar runtime (injected by D8/desugar, not a library): the call the
 * desugared code makes, forwarded to the platform.
 */
public final class ThrowableExtension {
  private ThrowableExtension() {
  }

  public static void printStackTrace(Throwable throwable) {
    throwable.printStackTrace();
  }
}
