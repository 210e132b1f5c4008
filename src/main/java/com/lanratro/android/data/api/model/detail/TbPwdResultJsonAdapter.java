/*
 * Reads and writes TbPwd.Result as a JSON object with one string key, "tbpwd". The adapter needs
 * no Moshi instance because it only reads and writes a plain string. Unknown keys are skipped, and
 * the string is required: either an absent key or an explicit null makes fromJson throw
 * NullPointerException.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class TbPwdResultJsonAdapter extends NamedJsonAdapter<TbPwd.Result> {
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("tbpwd");

  public TbPwdResultJsonAdapter() {
    super("KotshiJsonAdapter(TbPwd.Result)");
  }

  @Override public TbPwd.Result fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the object gives a null Result, so the outer TbPwd adapter then
      // reports "result" as missing.
      return reader.nextNull();
    }

    reader.beginObject();
    String tbpwd = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // The null token is consumed so the reader moves forward, but tbpwd stays null and fails
          // the required check below.
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          tbpwd = reader.nextString();
          continue;
        }
        // An unknown key has both its name and its value skipped, and then the loop reads the next
        // key.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    // "tbpwd" is required; fail when the JSON object lacks it
    StringBuilder stringBuilder = null;
    if (tbpwd == null) {
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "tbpwd");
    }
    if (stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    @SuppressWarnings("ConstantConditions")
    TbPwd.Result result = new TbPwd.Result(tbpwd);
    return result;
  }

  @Override public void toJson(JsonWriter writer, TbPwd.Result value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("tbpwd");
      // writer.value writes JSON null when getTbpwd() returns null.
      writer.value(value.getTbpwd());
      writer.endObject();
    }
  }
}
