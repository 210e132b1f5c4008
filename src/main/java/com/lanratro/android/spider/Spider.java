/*
 * Holds the current trace id and span id, which every recorded event copies. PageTracer moves them
 * forward, and Event.track turns a name and a map into a ProgramEvent under them. Every path ends
 * in record while holding the instance lock, and events returns a snapshot copy so callers never
 * iterate the live deque.
 */
package com.lanratro.android.spider;

import com.lanratro.android.spider.event.ProgramEvent;
import com.lanratro.android.spider.event.SpanEvent;
import com.lanratro.android.spider.event.TraceEvent;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * The app's tracing. A created page opens a trace ({@link TraceEvent}), each showing of a page is a
 * span of it ({@link SpanEvent}), and an event tracked by name ({@link #manuallyEvent}) is a
 * {@link ProgramEvent} under the current trace and span. Every event is logged and the last
 * {@value #MAX_EVENTS} are kept in memory; nothing is sent.
 */
public final class Spider {
  static final int MAX_EVENTS = 100;

  private final PageTracer pageTracer = new PageTracer(this);

  private final Deque<Object> events = new ArrayDeque<>();

  /**
   * Set at construction, so events tracked before any page is created still carry a trace id.
   */
  private String traceId = newId();

  /** The span of the page shown last; null until a page is shown in the current trace. */
  private String spanId;

  /** An event named {@code name}; its properties are added with put, and track records it. */
  public Event manuallyEvent(String name) {
    return new Event(name);
  }

  public PageTracer pageTracer() {
    return pageTracer;
  }

  /** The kept events, oldest first. */
  public synchronized List<Object> events() {
    return new ArrayList<>(events);
  }

  synchronized void startTrace() {
    traceId = newId();
    // A new trace has no shown page yet, so clearing the span keeps later events from pointing at
    // the previous page's span.
    spanId = null;
    record(TraceEvent.create(traceId));
  }

  synchronized void startSpan(String ssr, String name) {
    spanId = newId();
    record(SpanEvent.create(traceId, spanId, ssr, System.currentTimeMillis(), name));
  }

  synchronized void track(String name, Map<String, Object> content) {
    record(ProgramEvent.builder()
        .traceId(traceId)
        .spanId(spanId)
        .programId(newId())
        .programName(name)
        .content(content)
        .build());
  }

  /**
   * Called only from synchronized methods, so the deque is never touched without the lock.
   * Example: the 101st record briefly makes the size 101, then the oldest entry is removed,
   * bringing it back to 100.
   */
  private void record(Object event) {
    Timber.i("spider %s", event);
    events.addLast(event);
    if (events.size() > MAX_EVENTS) {
      events.removeFirst();
    }
  }

  private static String newId() {
    return UUID.randomUUID().toString();
  }

  /** A named event being filled in. */
  public final class Event {
    private final String name;

    private final Map<String, Object> content = new LinkedHashMap<>();

    Event(String name) {
      this.name = name;
    }

    public Event put(String key, Object value) {
      content.put(key, value);
      return this;
    }

    /** Records the event with the properties put so far. */
    public void track() {
      // Passes a copy, so puts made on this Event afterwards do not change an event that is
      // already recorded.
      Spider.this.track(name, new LinkedHashMap<>(content));
    }
  }
}
