package com.lanratro.android.spider.event;

import java.util.Map;

/**
 * Immutable record of trace id, span id, program id, program name and a string-keyed content map.
 * It is built only through the nested Builder, whose build() requires traceId, programId and
 * programName and leaves spanId and content nullable. equals and hashCode follow that split,
 * dereferencing the three required fields directly. The map is kept by reference throughout, so
 * changes the caller makes to it later show up in content(), equals, hashCode and toString.
 */
final class AutoValue_ProgramEvent extends ProgramEvent {

  private final String traceId;
  private final String spanId;
  private final String programId;
  private final String programName;
  private final Map<String, Object> content;

  private AutoValue_ProgramEvent(
      String traceId,
      String spanId,
      String programId,
      String programName,
      Map<String, Object> content) {
    this.traceId = traceId;
    this.spanId = spanId;
    this.programId = programId;
    this.programName = programName;
    // Stored as passed, with no copy or wrapping.
    this.content = content;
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
  public String programId() {
    return programId;
  }

  @Override
  public String programName() {
    return programName;
  }

  @Override
  public Map<String, Object> content() {
    return content;
  }

  @Override
  public String toString() {
    return "ProgramEvent{"
        + "traceId=" + traceId + ", "
        + "spanId=" + spanId + ", "
        + "programId=" + programId + ", "
        + "programName=" + programName + ", "
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProgramEvent can compare equal if its accessors return equal values.
    if (o instanceof ProgramEvent) {
      ProgramEvent that = (ProgramEvent) o;
      // content uses Map.equals, which compares entries without regard to iteration order; a null
      // map equals only a null map.
      return (this.traceId.equals(that.traceId()))
          && ((this.spanId == null) ? (that.spanId() == null) : this.spanId.equals(that.spanId()))
          && (this.programId.equals(that.programId()))
          && (this.programName.equals(that.programName()))
          && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in declaration order is folded in by multiplying by 1000003 and XORing its hash,
    // or 0 for null spanId or content. Because Map.hashCode sums entry hashes, two maps with the
    // same entries hash the same.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= traceId.hashCode();
    h$ *= 1000003;
    h$ ^= (spanId == null) ? 0 : spanId.hashCode();
    h$ *= 1000003;
    h$ ^= programId.hashCode();
    h$ *= 1000003;
    h$ ^= programName.hashCode();
    h$ *= 1000003;
    h$ ^= (content == null) ? 0 : content.hashCode();
    return h$;
  }

  static final class Builder implements ProgramEvent.Builder {
    private String traceId;
    private String spanId;
    private String programId;
    private String programName;
    private Map<String, Object> content;
    Builder() {
    }
    /**
     * Shares source's content map rather than copying it.
     */
    Builder(ProgramEvent source) {
      this.traceId = source.traceId();
      this.spanId = source.spanId();
      this.programId = source.programId();
      this.programName = source.programName();
      this.content = source.content();
    }
    @Override
    public ProgramEvent.Builder traceId(String traceId) {
      this.traceId = traceId;
      return this;
    }
    @Override
    public ProgramEvent.Builder spanId(String spanId) {
      this.spanId = spanId;
      return this;
    }
    @Override
    public ProgramEvent.Builder programId(String programId) {
      this.programId = programId;
      return this;
    }
    @Override
    public ProgramEvent.Builder programName(String programName) {
      this.programName = programName;
      return this;
    }
    @Override
    public ProgramEvent.Builder content(Map<String, Object> content) {
      this.content = content;
      return this;
    }
    @Override
    public ProgramEvent build() {
      // Names of unset required fields are appended in order. If only traceId is set, the message
      // is "Missing required properties: programId programName".
      String missing = "";
      if (traceId == null) {
        missing += " traceId";
      }
      if (programId == null) {
        missing += " programId";
      }
      if (programName == null) {
        missing += " programName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ProgramEvent(
          this.traceId,
          this.spanId,
          this.programId,
          this.programName,
          this.content);
    }
  }

}
