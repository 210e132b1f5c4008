/*
 * Immutable event that carries one boolean, fixed at construction and read through getEnabled.
 */
package com.lanratro.android.event;

public final class FlagEvent {
  private final boolean enabled;

  public FlagEvent(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean getEnabled() {
    return this.enabled;
  }
}
