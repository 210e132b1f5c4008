/*
 * Moshi adapter between a JSON object with width, height and url keys and ProductImage. fromJson
 * reads the keys into temporaries, checks that all three were supplied and then builds the object
 * through its constructor; toJson writes the same keys back from the getters.
 */
package com.lanratro.android.data.api.model.detail;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

public final class ProductImageJsonAdapter extends NamedJsonAdapter<ProductImage> {
  private static final JsonReader.Options options = JsonReader.Options.of("width", "height", "url");

  public ProductImageJsonAdapter() {
    super("KotshiJsonAdapter(ProductImage)");
  }

  @Override public ProductImage fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ProductImage) reader.nextNull();
    } else {
      reader.beginObject();
      // The _Set flags tell a width or height of 0 that was sent apart from one that never
      // appeared.
      int width_Temp = 0;
      boolean width_Set = false;
      int height_Temp = 0;
      boolean height_Set = false;
      String url_Temp = null;
      while (reader.hasNext()) {
        switch (reader.selectName(options)) {
          case 0:
            // A JSON null is consumed without setting the flag, so it is reported as missing
            // later.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              width_Temp = reader.nextInt();
              width_Set = true;
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              height_Temp = reader.nextInt();
              height_Set = true;
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              url_Temp = reader.nextString();
            }
            break;
          // Keys other than the three options are consumed and their values skipped.
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      StringBuilder nullFields = null;
      // For {"width":0,"url":"u"} width passes because its flag is set, but height is appended and
      // the NullPointerException names it.
      nullFields = !width_Set ? KotshiUtils.appendNullableError(nullFields, "width") : nullFields;
      nullFields = !height_Set ? KotshiUtils.appendNullableError(nullFields, "height") : nullFields;
      nullFields = url_Temp == null ? KotshiUtils.appendNullableError(nullFields, "url") : nullFields;
      if (nullFields != null) {
        throw new NullPointerException(nullFields.toString());
      }
      return new ProductImage(width_Temp, height_Temp, url_Temp);
    }
  }

  @Override public void toJson(JsonWriter writer, ProductImage value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("width");
      writer.value(value.getWidth());
      writer.name("height");
      writer.value(value.getHeight());
      writer.name("url");
      writer.value(value.getUrl());
      writer.endObject();
    }
  }
}
