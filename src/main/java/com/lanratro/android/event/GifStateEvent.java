/*
 * Holds one boolean, makeGif, fixed when the event is built.
 */
package com.lanratro.android.event;

public final class GifStateEvent {
  private final boolean makeGif;

  public GifStateEvent(boolean makeGif) {
    this.makeGif = makeGif;
  }

  public final boolean getMakeGif() {
    return this.makeGif;
  }
}
