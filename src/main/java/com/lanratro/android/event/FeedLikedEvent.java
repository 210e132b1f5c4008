/*
 * Holds a single position, fixed when the event is made.
 */
package com.lanratro.android.event;

public final class FeedLikedEvent {
  private final int position;

  public FeedLikedEvent(int position) {
    this.position = position;
  }

  public final int getPosition() {
    return this.position;
  }
}
