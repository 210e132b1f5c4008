package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a banner of the channel home.
 */
public final class CategoryBannerRespChannelBannerJsonAdapter extends NamedJsonAdapter {

  public CategoryBannerRespChannelBannerJsonAdapter() {
    super("KotshiJsonAdapter(CategoryBannerResp.ChannelBanner)");
  }

  public CategoryBannerResp.ChannelBanner readCategoryBannerRespChannelBanner(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // No member is read yet: every key is skipped.
    while (reader.hasNext()) {
      reader.nextName();
      reader.skipValue();
    }
    reader.endObject();
    return new CategoryBannerResp.ChannelBanner();
  }

  public void writeCategoryBannerRespChannelBanner(JsonWriter writer, CategoryBannerResp.ChannelBanner value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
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
