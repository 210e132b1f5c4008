/*
 * Converts the channel home to and from a JSON object of two arrays. Each array is handled by a
 * list adapter that Moshi builds over the banner or tab adapter. Reading takes the arrays in
 * either order, skips other keys and then requires both; writing puts banners before tabs. Nothing
 * here catches an element adapter's exception, so one bad tab or banner ends the whole read.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Reads the channel home; banners and tabs are required.
 */
public final class CategoryBannerRespJsonAdapter extends NamedJsonAdapter {
  /**
   * The indexes are banners 0 and tabs 1, matching the cases below.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("banners", "tabs");
  private final JsonAdapter<List<CategoryBannerResp.ChannelBanner>> bannersAdapter;
  private final JsonAdapter<List<CategoryBannerResp.ChannelTab>> tabsAdapter;

  public CategoryBannerRespJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(CategoryBannerResp)");
    // Both list adapters are built once per instance. The parameterized List type makes Moshi
    // return its collection adapter over the element type's adapter.
    this.bannersAdapter = moshi.adapter(Types.newParameterizedType(List.class, CategoryBannerResp.ChannelBanner.class));
    this.tabsAdapter = moshi.adapter(Types.newParameterizedType(List.class, CategoryBannerResp.ChannelTab.class));
  }

  public CategoryBannerResp readCategoryBannerResp(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // null means the key was absent. An empty array yields an empty list, which passes the check
    // below.
    List<CategoryBannerResp.ChannelBanner> banners = null;
    List<CategoryBannerResp.ChannelTab> tabs = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          banners = bannersAdapter.fromJson(reader);
          continue;
        }
        case 1: {
          tabs = tabsAdapter.fromJson(reader);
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
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    // Example: {"banners":[],"extra":1} gives an empty banner list and leaves tabs null, so the
    // message names only "tabs".
    if (banners == null) exception = KotshiUtils.appendNullableError(exception, "banners");
    if (tabs == null) exception = KotshiUtils.appendNullableError(exception, "tabs");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new CategoryBannerResp(banners, tabs);
  }

  public void writeCategoryBannerResp(JsonWriter writer, CategoryBannerResp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Each list goes through its adapter, so every element is written by the banner or tab
    // adapter.
    writer.name("banners"); bannersAdapter.toJson(writer, value.getBanners());
    writer.name("tabs"); tabsAdapter.toJson(writer, value.getTabs());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeCategoryBannerResp(writer, (CategoryBannerResp) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readCategoryBannerResp(reader);
  }
}
