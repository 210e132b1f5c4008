/*
 * Converts ShareResult.ShareContent to and from a JSON object with Moshi, using the Kotshi
 * named-adapter base class. fromJson reads the keys in any order into local variables and skips
 * unknown keys. It requires only "url" and then builds the value through the constructor. The
 * nested mini_program object and the types string list are handed to adapters obtained from Moshi
 * at construction. toJson always writes all nine keys in a fixed order, including null ones.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class ShareContentJsonAdapter extends NamedJsonAdapter<ShareResult.ShareContent> {
  /**
   * The position of each name here is the index that selectName returns, so cases 0 to 8 in
   * fromJson must stay in the same order as this list.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of("trigger", "content", "image", "url",
      "title", "trace_id", "mini_program", "types", "share_type");

  private final JsonAdapter<ShareResult.MiniProgram> miniProgramAdapter;

  private final JsonAdapter<List<String>> typesAdapter;

  public ShareContentJsonAdapter(Moshi moshi) {
    // The name passed to the base class is the text the adapter reports in its toString.
    super("KotshiJsonAdapter(ShareResult.ShareContent)");
    this.miniProgramAdapter = moshi.adapter(ShareResult.MiniProgram.class);
    // Types.newParameterizedType builds the List<String> type so that Moshi supplies a list
    // adapter rather than a raw one.
    this.typesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
  }

  @Override public ShareResult.ShareContent fromJson(JsonReader reader)
      throws IOException {
    // A JSON null in place of the whole object gives a null ShareContent rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }

    reader.beginObject();
    // When "trigger" is missing or null it stays false, because a primitive boolean cannot hold
    // null.
    boolean trigger = false;
    String content = null;
    String image = null;
    String url = null;
    String title = null;
    String traceId = null;
    ShareResult.MiniProgram miniProgram = null;
    List<String> types = null;
    String shareType = null;
    while (reader.hasNext()) {
      switch (reader.selectName(OPTIONS)) {
        case 0: {
          // An explicit JSON null is consumed and skipped, so the field keeps its default, which
          // is the same result as an absent key.
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          trigger = reader.nextBoolean();
          continue;
        }
        case 1: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          content = reader.nextString();
          continue;
        }
        case 2: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          image = reader.nextString();
          continue;
        }
        case 3: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          url = reader.nextString();
          continue;
        }
        case 4: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          title = reader.nextString();
          continue;
        }
        case 5: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          traceId = reader.nextString();
          continue;
        }
        case 6: {
          // No null check is made here: a JSON null is passed on to the mini-program adapter, and
          // whatever it returns is stored.
          miniProgram = miniProgramAdapter.fromJson(reader);
          continue;
        }
        case 7: {
          types = typesAdapter.fromJson(reader);
          continue;
        }
        case 8: {
          if (
          reader.peek() == JsonReader.Token.NULL
          ) {
            reader.nextNull();
            continue;
          }
          shareType = reader.nextString();
          continue;
        }
        // selectName returns -1 for a key that is not in OPTIONS. The name and its whole value are
        // skipped, and the loop goes on to the next key.
        case -1: {
          reader.skipName();
          reader.skipValue();
          break;
        }
      }
    }

    reader.endObject();
    // "url" is required; fail when the JSON object lacks it
    StringBuilder stringBuilder = null;
    if (url == null) {
      // A missing url and an explicit null url both reach this point. The property name goes into
      // the error message, while the builder stays null when nothing is missing.
      stringBuilder = KotshiUtils.appendNullableError(stringBuilder, "url");
    }
    if (stringBuilder != null) {
      throw new NullPointerException(stringBuilder.toString());
    }
    @SuppressWarnings("ConstantConditions")
    ShareResult.ShareContent result = new ShareResult.ShareContent(trigger, content, image, url,
        title, traceId, miniProgram, types, shareType);
    return result;
  }

  @Override public void toJson(JsonWriter writer, ShareResult.ShareContent value)
      throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("trigger");
      // writer.value writes a JSON null for a null string, so every optional field is still
      // emitted with its key.
      writer.value(value.getTrigger());
      writer.name("content");
      writer.value(value.getContent());
      writer.name("image");
      writer.value(value.getImage());
      writer.name("url");
      writer.value(value.getUrl());
      writer.name("title");
      writer.value(value.getTitle());
      writer.name("trace_id");
      writer.value(value.getTraceId());
      writer.name("mini_program");
      // The nested adapters write the mini_program object and the types array, including a null
      // value when the field is null.
      miniProgramAdapter.toJson(writer, value.getMiniProgram());
      writer.name("types");
      typesAdapter.toJson(writer, value.getTypes());
      writer.name("share_type");
      writer.value(value.getShareType());
      writer.endObject();
    }
  }
}
