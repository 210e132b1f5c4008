/*
 * Moshi adapter that reads and writes ShareResult.MiniProgram as a JSON object with user_name,
 * path, image_url, type and title keys. fromJson collects each key into a temporary, then requires
 * all five before calling the constructor; toJson writes the five keys in the same order as the
 * options table.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class MiniProgramJsonAdapter extends NamedJsonAdapter<ShareResult.MiniProgram> {
  /**
   * The position of each name here is the case number it gets in the switch of fromJson.
   */
  private static final JsonReader.Options options =
      JsonReader.Options.of("user_name", "path", "image_url", "type", "title");

  public MiniProgramJsonAdapter() {
    super("KotshiJsonAdapter(ShareResult.MiniProgram)");
  }

  @Override public ShareResult.MiniProgram fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ShareResult.MiniProgram) reader.nextNull();
    } else {
      reader.beginObject();
      String userName_Temp = null;
      String path_Temp = null;
      String imageUrl_Temp = null;
      // type is a primitive whose default 0 cannot show absence, so type_Set records whether a
      // number was actually read.
      int type_Temp = 0;
      boolean type_Set = false;
      String title_Temp = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case 0:
            // JSON nulls are consumed and leave the field unset, so they fail the required-field
            // check like a missing key.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              userName_Temp = reader.nextString();
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              path_Temp = reader.nextString();
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              imageUrl_Temp = reader.nextString();
            }
            break;
          case 3:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // nextInt fails with an exception for a value that is not an integer within int
              // range.
              type_Temp = reader.nextInt();
              type_Set = true;
            }
            break;
          case 4:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              title_Temp = reader.nextString();
            }
            break;
          // Unknown keys are read and their values skipped, so extra fields in the payload are
          // ignored.
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // For input with only user_name, image_url and title, both path and type are appended and
      // one NullPointerException lists the two names.
      StringBuilder nullFields = null;
      nullFields = userName_Temp == null ? KotshiUtils.appendNullableError(nullFields, "userName") : nullFields;
      nullFields = path_Temp == null ? KotshiUtils.appendNullableError(nullFields, "path") : nullFields;
      nullFields = imageUrl_Temp == null ? KotshiUtils.appendNullableError(nullFields, "imageUrl") : nullFields;
      nullFields = !type_Set ? KotshiUtils.appendNullableError(nullFields, "type") : nullFields;
      nullFields = title_Temp == null ? KotshiUtils.appendNullableError(nullFields, "title") : nullFields;
      if (nullFields != null) {
        throw new NullPointerException(nullFields.toString());
      }
      return new ShareResult.MiniProgram(userName_Temp, path_Temp, imageUrl_Temp, type_Temp,
          title_Temp);
    }
  }

  @Override public void toJson(JsonWriter writer, ShareResult.MiniProgram value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("user_name");
      writer.value(value.getUserName());
      writer.name("path");
      writer.value(value.getPath());
      writer.name("image_url");
      writer.value(value.getImageUrl());
      writer.name("type");
      writer.value(value.getType());
      writer.name("title");
      writer.value(value.getTitle());
      writer.endObject();
    }
  }
}
