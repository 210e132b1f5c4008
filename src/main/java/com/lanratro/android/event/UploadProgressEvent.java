/*
 * Reports upload progress as a percentage, a message and a status. PullService posts 0 first, then
 * each new percent up to 99 while writing, and finally 100 once the feed is published, always
 * passing the publish type as the status that all three getters return.
 */
package com.lanratro.android.event;

public final class UploadProgressEvent {
  private final int progress;
  private final String message;
  private final int status;

  public UploadProgressEvent(int progress, String message, int status) {
    this.progress = progress;
    this.message = message;
    this.status = status;
  }

  public final int getProgress() {
    return this.progress;
  }

  public final String getMessage() {
    return this.message;
  }

  public final int getStatus() {
    return this.status;
  }

  /** The same value as status, under the name some screens read. */
  public final int getAction() {
    return this.status;
  }

  /** The same value as status, under the name some screens read. */
  public final int getState() {
    return this.status;
  }
}
