/*
 * Two sources, Fish and duck, each carrying a fixed string code that getValue() returns.
 */
package com.lanratro.android.data.api;

import kotlin.jvm.internal.Intrinsics;

public enum  ApiSource {
  Fish("1"),
  duck("4");

  ApiSource(String value) {
    Intrinsics.checkParameterIsNotNull(value, "value");
    this.value = value;
  }

  private final String value;

  public final String getValue() {
    return value;
  }
}
