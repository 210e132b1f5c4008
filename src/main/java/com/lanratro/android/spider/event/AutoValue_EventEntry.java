/*
 * Immutable pair of an identity string and a raw data string, both required. The constructor
 * throws NullPointerException for a null value, checking identity before rawData, so if both are
 * null the message names identity.
 */
package com.lanratro.android.spider.event;

final class AutoValue_EventEntry extends EventEntry {

  private final String identity;
  private final String rawData;

  AutoValue_EventEntry(
      String identity,
      String rawData) {
    if (identity == null) {
      throw new NullPointerException("Null identity");
    }
    this.identity = identity;
    if (rawData == null) {
      throw new NullPointerException("Null rawData");
    }
    this.rawData = rawData;
  }

  @Override
  public String identity() {
    return identity;
  }

  @Override
  public String rawData() {
    return rawData;
  }

  @Override
  public String toString() {
    // Values are printed unquoted, for example EventEntry{identity=a, rawData=b}.
    return "EventEntry{"
        + "identity=" + identity + ", "
        + "rawData=" + rawData
        + "}";
  }

}
