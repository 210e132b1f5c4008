/*
 * Carries one tag string, set once and exposed read-only.
 */
package com.lanratro.android.event;

public final class TagEvent {
  private final String tag;

  public TagEvent(String tag) {
    this.tag = tag;
  }

  public final String getTag() {
    return this.tag;
  }
}
