/*
 * Wraps a single tab string, fixed when the event is created.
 */
package com.lanratro.android.event;

public final class TabSelectEvent {
  private final String tab;

  public TabSelectEvent(String tab) {
    this.tab = tab;
  }

  public final String getTab() {
    return this.tab;
  }
}
