/*
 * Holds one int position, stored at construction and only read afterwards.
 */
package com.lanratro.android.event;

public final class HomeTabChangedEvent {
  private final int position;

  public HomeTabChangedEvent(int position) {
    this.position = position;
  }

  public final int getPosition() {
    return this.position;
  }
}
