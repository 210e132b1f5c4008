package com.lanratro.android.data.api.model.home;

import com.d.a.f_2;
import com.d.a.k;
import com.d.a.p;
import com.d.a.s;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;

/**
 * Maps a JSON object holding only "result" to RedirectUrl and back.
 */
public final class RedirectUrlJsonAdapter extends b_2 {
  private static final k.a_2 options = k.a_2.a("result");
  private final f_2<RedirectUrl.Result> resultAdapter;

  public RedirectUrlJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(RedirectUrl)");
    this.resultAdapter = moshi.a(RedirectUrl.Result.class);
  }

  public RedirectUrl readRedirectUrl(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (RedirectUrl) reader.m();
    }

    reader.e();

    RedirectUrl.Result result = null;

    while (reader.g()) {
      switch (reader.a(options)) {
        case -1: {
          reader.i();
          reader.q();
          continue; }
        case 0: {
          // A nested null or an absent key leaves result null, which fails the required check
          // below.
          result = resultAdapter.b(reader);
          continue; }
      }
    }
    reader.f();
    // "result" is the only field, and it is required, so an empty object {} throws.
    StringBuilder exception = null;
    if (result == null)	 exception = a_2.a(exception, "result");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RedirectUrl(
      result
    );
  }

  /**
   * A null RedirectUrl takes a separate branch and writes no object. Otherwise it writes a single
   * "result" key through the nested adapter.
   */
  public void writeRedirectUrl(p writer, RedirectUrl value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("result"); resultAdapter.a(writer, value.getResult());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeRedirectUrl(writer, (RedirectUrl) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readRedirectUrl(reader);
  }
}
