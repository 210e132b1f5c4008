/*
 * Checks the order and linkage of the events that the app's Spider records. In order: an event
 * tracked before any page, a trace for a created page, a span for that page being shown, and an
 * event tracked while it is shown. The last four entries of spider.events() are read by position,
 * so the four calls must stay in this order and each must add exactly one event. The trace and
 * span ids tie the later entries together.
 */
package com.lanratro.android.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;

import com.lanratro.android.di.AppComponent;
import com.lanratro.android.spider.event.ProgramEvent;
import com.lanratro.android.spider.event.SpanEvent;
import com.lanratro.android.spider.event.TraceEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpiderTest {
  @Test
  public void pagesOpenTracesAndSpansAndTrackedEventsCarryTheirContentUnderThem() {
    Spider spider = AppComponent.from(RuntimeEnvironment.getApplication()).spider();
    // reportPageShown is given "" as the name, so this Fragment's simple class name is what
    // becomes the span name.
    Fragment page = new Fragment();

    spider.manuallyEvent("AppStart").track();
    spider.pageTracer().reportPageCreated(page);
    spider.pageTracer().reportPageShown(page, "ssr://home?index=my", "");
    // A put with a null value still adds its key. Keys keep the order they were put, so "n" comes
    // third.
    spider.manuallyEvent("GuidePageLeap").put("userID", 7L).put("page", "Sex").put("n", null).track();

    List<Object> events = spider.events();
    // Counted from the end: size-4 is the "AppStart" event and size-1 is "GuidePageLeap".
    ProgramEvent before = (ProgramEvent) events.get(events.size() - 4);
    TraceEvent trace = (TraceEvent) events.get(events.size() - 3);
    SpanEvent span = (SpanEvent) events.get(events.size() - 2);
    ProgramEvent event = (ProgramEvent) events.get(events.size() - 1);

    // Before any page is shown an event has no span; the created page starts a new trace.
    assertNull(before.spanId());
    assertNotEquals(before.traceId(), trace.traceId());
    // The shown page is a span of that trace, named by its class when no name is given.
    assertEquals(trace.traceId(), span.traceId());
    assertEquals("ssr://home?index=my", span.ssr());
    assertEquals("Fragment", span.span_name());
    // The tracked event: its name and properties in the order put, under the page's span.
    assertEquals("GuidePageLeap", event.programName());
    Map<String, Object> content = event.content();
    assertEquals(List.of("userID", "page", "n"), new ArrayList<>(content.keySet()));
    assertEquals(7L, content.get("userID"));
    assertEquals("Sex", content.get("page"));
    assertEquals(trace.traceId(), event.traceId());
    assertEquals(span.spanId(), event.spanId());
    // Each tracked event gets its own programId.
    assertNotEquals(before.programId(), event.programId());
  }
}
