package com.lanratro.android.data.api.model.home;

import com.d.a.k;
import com.d.a.p;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;

/**
 * Maps url, pid and trace_id to RedirectUrl.Result. It has no nested adapters, so its constructor
 * needs no adapter lookup argument.
 */
public final class RedirectUrlResultJsonAdapter extends b_2 {
  /**
   * The name index is the case number: url is 0, pid is 1 and trace_id is 2.
   */
  private static final k.a_2 options = k.a_2.a("url", "pid", "trace_id");

  public RedirectUrlResultJsonAdapter() {
    super("KotshiJsonAdapter(RedirectUrl.Result)");
  }

  /**
   * A key that is present with a JSON null is treated the same as a missing key, because the field
   * stays null.
   */
  public RedirectUrl.Result readResult(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (RedirectUrl.Result) reader.m();
    }

    reader.e();

    String url = null;
    String pid = null;
    String traceId = null;

    while (reader.g()) {
      switch (reader.a(options)) {
        case -1: {
          reader.i();
          reader.q();
          continue; }
        case 0: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            url = reader.k();
          }
          continue; }
        case 1: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            pid = reader.k();
          }
          continue; }
        case 2: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            traceId = reader.k();
          }
          continue; }
      }
    }
    reader.f();
    // url and traceId are required. pid may be absent or null and is passed on as null.
    StringBuilder exception = null;
    if (url == null)	 exception = a_2.a(exception, "url");
    if (traceId == null)	 exception = a_2.a(exception, "traceId");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RedirectUrl.Result(
      url
     ,pid
     ,traceId
    );
  }

  /**
   * Always writes all three keys, so a null pid is still emitted under its key.
   */
  public void writeResult(p writer, RedirectUrl.Result value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("url"); writer.b(value.getUrl());
    writer.a("pid"); writer.b(value.getPid());
    writer.a("trace_id"); writer.b(value.getTraceId());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeResult(writer, (RedirectUrl.Result) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readResult(reader);
  }
}
