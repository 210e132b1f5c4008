/*
 * Immutable six-field record of trace id, span id, request id, status code, duration and failure
 * reason. It is created only through the nested Builder, because the constructor is private.
 * build() requires traceId and requestId and leaves the other four nullable. equals and hashCode
 * rely on that split: they dereference the two required fields directly and guard the rest.
 * Builder(NetworkEvent) seeds a builder from an existing instance so a modified copy can be built.
 */
package com.lanratro.android.spider.event;

final class AutoValue_NetworkEvent extends NetworkEvent {

  private final String traceId;
  private final String spanId;
  private final String requestId;
  private final Integer statusCode;
  private final Integer tookMS;
  private final String failedReason;

  /**
   * No null checks here; build() is the only caller and has already verified traceId and
   * requestId.
   */
  private AutoValue_NetworkEvent(
      String traceId,
      String spanId,
      String requestId,
      Integer statusCode,
      Integer tookMS,
      String failedReason) {
    this.traceId = traceId;
    this.spanId = spanId;
    this.requestId = requestId;
    this.statusCode = statusCode;
    this.tookMS = tookMS;
    this.failedReason = failedReason;
  }

  @Override
  public String traceId() {
    return traceId;
  }

  @Override
  public String spanId() {
    return spanId;
  }

  @Override
  public String requestId() {
    return requestId;
  }

  @Override
  public Integer statusCode() {
    return statusCode;
  }

  @Override
  public Integer tookMS() {
    return tookMS;
  }

  @Override
  public String failedReason() {
    return failedReason;
  }

  @Override
  public String toString() {
    return "NetworkEvent{"
        + "traceId=" + traceId + ", "
        + "spanId=" + spanId + ", "
        + "requestId=" + requestId + ", "
        + "statusCode=" + statusCode + ", "
        + "tookMS=" + tookMS + ", "
        + "failedReason=" + failedReason
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any NetworkEvent, not just this class, and reads the other side through its
    // accessors.
    if (o instanceof NetworkEvent) {
      NetworkEvent that = (NetworkEvent) o;
      // traceId and requestId need no null guard because build() guarantees them; the other four
      // count two nulls as equal.
      return (this.traceId.equals(that.traceId()))
          && ((this.spanId == null) ? (that.spanId() == null) : this.spanId.equals(that.spanId()))
          && (this.requestId.equals(that.requestId()))
          && ((this.statusCode == null) ? (that.statusCode() == null) : this.statusCode.equals(that.statusCode()))
          && ((this.tookMS == null) ? (that.tookMS() == null) : this.tookMS.equals(that.tookMS()))
          && ((this.failedReason == null) ? (that.failedReason() == null) : this.failedReason.equals(that.failedReason()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hash is seeded with 1, then for each field in declaration order it is multiplied by 1000003
    // and XORed with the field's hash, or 0 if the field is null. With traceId "a" (hash 97), the
    // first two steps give 1000003 ^ 97 = 999970. Nulls are treated the same way as in equals, so
    // equal instances hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= traceId.hashCode();
    h$ *= 1000003;
    h$ ^= (spanId == null) ? 0 : spanId.hashCode();
    h$ *= 1000003;
    h$ ^= requestId.hashCode();
    h$ *= 1000003;
    h$ ^= (statusCode == null) ? 0 : statusCode.hashCode();
    h$ *= 1000003;
    h$ ^= (tookMS == null) ? 0 : tookMS.hashCode();
    h$ *= 1000003;
    h$ ^= (failedReason == null) ? 0 : failedReason.hashCode();
    return h$;
  }

  static final class Builder implements NetworkEvent.Builder {
    private String traceId;
    private String spanId;
    private String requestId;
    private Integer statusCode;
    private Integer tookMS;
    private String failedReason;
    /**
     * Starts with every field null, so build() fails until both required ids are set.
     */
    Builder() {
    }
    /**
     * Copies each field reference from source, including the null optional ones.
     */
    Builder(NetworkEvent source) {
      this.traceId = source.traceId();
      this.spanId = source.spanId();
      this.requestId = source.requestId();
      this.statusCode = source.statusCode();
      this.tookMS = source.tookMS();
      this.failedReason = source.failedReason();
    }
    @Override
    public NetworkEvent.Builder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }
    @Override
    public NetworkEvent.Builder spanId(String spanId) {
      this.spanId = spanId;
      return this;
    }
    @Override
    public NetworkEvent.Builder requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }
    @Override
    public NetworkEvent.Builder statusCode(Integer statusCode) {
      this.statusCode = statusCode;
      return this;
    }
    @Override
    public NetworkEvent.Builder tookMS(Integer tookMS) {
      this.tookMS = tookMS;
      return this;
    }
    @Override
    public NetworkEvent.Builder failedReason(String failedReason) {
      this.failedReason = failedReason;
      return this;
    }
    @Override
    public NetworkEvent build() {
      // Collects every missing name with a leading space. With both ids unset, the message is
      // "Missing required properties: traceId requestId".
      String missing = "";
      if (traceId == null) {
        missing += " traceId";
      }
      if (requestId == null) {
        missing += " requestId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NetworkEvent(
          this.traceId,
          this.spanId,
          this.requestId,
          this.statusCode,
          this.tookMS,
          this.failedReason);
    }
  }

}
