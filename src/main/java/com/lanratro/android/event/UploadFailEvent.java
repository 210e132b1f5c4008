/*
 * Reports a failed upload with a status and whether it was saved locally; PullService passes the
 * publish type as the status and false for savedLocally.
 */
package com.lanratro.android.event;

public final class UploadFailEvent {
  private final int status;
  private final boolean savedLocally;

  public UploadFailEvent(int status, boolean savedLocally) {
    this.status = status;
    this.savedLocally = savedLocally;
  }

  public final int getStatus() {
    return this.status;
  }

  public final boolean getSavedLocally() {
    return this.savedLocally;
  }
}
