/*
 * Reads and writes TbPwd as a JSON object with one key, "result". The nested object is delegated
 * to the Moshi adapter for TbPwd.Result. Other keys are skipped on input, and a result that ends
 * up null makes fromJson throw NullPointerException.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class TbPwdJsonAdapter extends NamedJsonAdapter<TbPwd> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("result");

  private final JsonAdapter<TbPwd.Result> resultAdapter;

  public TbPwdJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(TbPwd)");
    // The adapter is looked up once here and reused for every call, so Moshi must be able to
    // supply one for TbPwd.Result when this adapter is built.
    this.resultAdapter = moshi.adapter(TbPwd.Result.class);
  }

  @Override public TbPwd fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null decodes to a null TbPwd instead of failing.
      return reader.nextNull();
    }

    reader.beginObject();
    TbPwd.Result result = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // The value is passed on as-is. If the delegate returns null, for example for a JSON
          // null, the required check below throws.
          result = resultAdapter.fromJson(reader);
          continue;
        }
        // Keys other than "result" are skipped together with their values, so extra fields from
        // the server do not break parsing.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    // "result" is required; fail when the JSON object lacks it
    StringBuilder stringBuilder = null;
    if (result == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "result");
    }
    if (stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    @SuppressWarnings("ConstantConditions")
    TbPwd result_ = new TbPwd(result);
    return result_;
  }

  @Override public void toJson(JsonWriter writer, TbPwd value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("result");
      // The delegate writes a nested object here, or null when getResult() returns null.
      resultAdapter.toJson(writer, value.getResult());
      writer.endObject();
    }
  }
}
