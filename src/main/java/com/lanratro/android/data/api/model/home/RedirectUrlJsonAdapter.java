/*
 * Converts a one-key JSON wrapper, {"result": {...}}, to and from RedirectUrl for Moshi. The inner
 * object is read and written by a Moshi adapter for RedirectUrl.Result, which the constructor
 * resolves once. Reading fails unless result is present and that adapter returns a non-null value.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class RedirectUrlJsonAdapter extends NamedJsonAdapter {
  /**
   * A single name, so selectName returns 0 for "result" and -1 for anything else.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("result");
  private final JsonAdapter<RedirectUrl.Result> resultAdapter;

  public RedirectUrlJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RedirectUrl)");
    this.resultAdapter = moshi.adapter(RedirectUrl.Result.class);
  }

  /**
   * Returns null for a JSON null; otherwise it consumes one object, skipping every key other than
   * result.
   */
  public RedirectUrl readRedirectUrl(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (RedirectUrl) reader.nextNull();
    }

    reader.beginObject();

    RedirectUrl.Result result = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          reader.nextName();
          reader.skipValue();
          continue; }
        case 0: {
          // A JSON null here goes to the delegate, and a null return is reported as missing by the
          // check after the loop.
          result = resultAdapter.fromJson(reader);
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    if (result == null)	 exception = KotshiUtils.appendNullableError(exception, "result");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RedirectUrl(
      result
    );
  }

  /**
   * Always writes the result key, passing the nested value to the same delegate used for reading.
   */
  public void writeRedirectUrl(JsonWriter writer, RedirectUrl value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("result"); resultAdapter.toJson(writer, value.getResult());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeRedirectUrl(writer, (RedirectUrl) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readRedirectUrl(reader);
  }
}
