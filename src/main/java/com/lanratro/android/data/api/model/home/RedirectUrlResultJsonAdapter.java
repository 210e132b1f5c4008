/*
 * Converts the inner {"url", "pid", "trace_id"} object to and from RedirectUrl.Result for Moshi.
 * All three values are plain strings, so the adapter needs no Moshi instance and no delegates.
 * Reading requires url and trace_id; pid may be absent or null.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class RedirectUrlResultJsonAdapter extends NamedJsonAdapter {
  /**
   * Order sets the case numbers: "url" 0, "pid" 1, "trace_id" 2. The JSON key trace_id maps to the
   * traceId property.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("url", "pid", "trace_id");

  /**
   * The constructor takes no Moshi because every property is read and written directly as a
   * string.
   */
  public RedirectUrlResultJsonAdapter() {
    super("KotshiJsonAdapter(RedirectUrl.Result)");
  }

  /**
   * Returns null for a JSON null; otherwise it reads one object and returns a Result. It throws
   * NullPointerException when url or traceId is missing.
   */
  public RedirectUrl.Result readResult(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (RedirectUrl.Result) reader.nextNull();
    }

    reader.beginObject();

    String url = null;
    String pid = null;
    String traceId = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          reader.nextName();
          reader.skipValue();
          continue; }
        case 0: {
          // A null token is consumed and leaves url unset, so an explicit "url": null fails the
          // same way as a missing url.
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            url = reader.nextString();
          }
          continue; }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            pid = reader.nextString();
          }
          continue; }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            traceId = reader.nextString();
          }
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    // Only url and traceId are checked, so {"url": "x", "trace_id": "y"} succeeds with a null pid.
    // Without trace_id, the message names traceId.
    if (url == null)	 exception = KotshiUtils.appendNullableError(exception, "url");
    if (traceId == null)	 exception = KotshiUtils.appendNullableError(exception, "traceId");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RedirectUrl.Result(
      url
     ,pid
     ,traceId
    );
  }

  /**
   * Writes all three keys in options order. A null pid is written as null, or omitted, depending
   * on the writer's serializeNulls setting.
   */
  public void writeResult(JsonWriter writer, RedirectUrl.Result value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("url"); writer.value(value.getUrl());
    writer.name("pid"); writer.value(value.getPid());
    writer.name("trace_id"); writer.value(value.getTraceId());
    writer.endObject();
  }

  /**
   * Moshi-facing entry points that cast to and from RedirectUrl.Result.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeResult(writer, (RedirectUrl.Result) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readResult(reader);
  }
}
