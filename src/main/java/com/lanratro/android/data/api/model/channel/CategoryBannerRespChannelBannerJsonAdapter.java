/*
 * Converts a channel-home banner to and from a JSON object with two optional string members. Every
 * member may be missing or null, so any object, even {}, reads to a banner. Only a JSON null in
 * place of the whole object gives null. fromJson and toJson cast and forward to the typed methods.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a banner of the channel home: its image and url, both optional.
 */
public final class CategoryBannerRespChannelBannerJsonAdapter extends NamedJsonAdapter {
  /**
   * The indexes are image 0 and url 1, matching the cases below.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("image", "url");

  public CategoryBannerRespChannelBannerJsonAdapter() {
    super("KotshiJsonAdapter(CategoryBannerResp.ChannelBanner)");
  }

  public CategoryBannerResp.ChannelBanner readCategoryBannerRespChannelBanner(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String image = null;
    String url = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // Consuming the null is required so that the loop's next selectName lands on a name.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else image = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else url = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // Example: {"image":"a.png","pos":3} skips "pos" and yields a banner with image "a.png" and
    // url null.
    return new CategoryBannerResp.ChannelBanner(image, url);
  }

  public void writeCategoryBannerRespChannelBanner(JsonWriter writer, CategoryBannerResp.ChannelBanner value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The members are written in the fixed order image, url.
    writer.name("image"); writer.value(value.getImage());
    writer.name("url"); writer.value(value.getUrl());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeCategoryBannerRespChannelBanner(writer, (CategoryBannerResp.ChannelBanner) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readCategoryBannerRespChannelBanner(reader);
  }
}
