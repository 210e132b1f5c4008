/*
 * Moshi adapter for ShareResult that handles only the outer object with its single result key and
 * hands the nested value to the ShareContent adapter obtained from Moshi. fromJson fails unless a
 * result was produced, and toJson writes the wrapper around the delegated output.
 */
package com.lanratro.android.data.api.model.detail;

import com.lanratro.android.data.api.model.detail.ShareResult.ShareContent;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class ShareResultJsonAdapter extends NamedJsonAdapter<ShareResult> {
  private static final JsonReader.Options options = JsonReader.Options.of("result");
  private final JsonAdapter<ShareContent> contentAdapter;

  public ShareResultJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ShareResult)");
    // The nested adapter is looked up once per instance, and moshi.adapter throws if Moshi cannot
    // supply one for ShareContent.
    this.contentAdapter = moshi.adapter(ShareContent.class);
  }

  @Override public ShareResult fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ShareResult) reader.nextNull();
    } else {
      reader.beginObject();
      ShareContent result_Temp = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case 0:
            // JSON nulls are not special-cased here; whatever the content adapter returns, null
            // included, is kept, and a later duplicate key overwrites it.
            result_Temp = contentAdapter.fromJson(reader);
            break;
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      StringBuilder nullFields = null;
      // A missing or null result raises a NullPointerException naming result instead of reaching
      // the constructor's check.
      nullFields = result_Temp == null ? KotshiUtils.appendNullableError(nullFields, "result") : nullFields;
      if (nullFields != null) {
        throw new NullPointerException(nullFields.toString());
      }
      return new ShareResult(result_Temp);
    }
  }

  @Override public void toJson(JsonWriter writer, ShareResult value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("result");
      contentAdapter.toJson(writer, value.getResult());
      writer.endObject();
    }
  }
}
