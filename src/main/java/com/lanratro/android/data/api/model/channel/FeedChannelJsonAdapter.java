/*
 * Moshi adapter between FeedChannel and a JSON object with back_ground, banner_list, name and
 * description, delegating banner_list to a List<Banner> adapter from Moshi. Nothing is required:
 * readFeedChannel keeps whatever recognised keys appear and passes null for the rest, so it does
 * not throw for missing fields. writeFeedChannel emits the four keys in the same order as the
 * options table.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The options order fixes the switch indices: 0 is back_ground, 1 is banner_list, 2 is name and 3
 * is description.
 */
public final class FeedChannelJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter
{ private static final com.squareup.moshi.JsonReader.Options options = com.squareup.moshi.JsonReader.Options.of("back_ground", "banner_list", "name", "description");
    private final com.squareup.moshi.JsonAdapter<List<Banner>> bannerListAdapter;

    public FeedChannelJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(FeedChannel)");
        // Element conversion for banner_list is whatever the supplied Moshi resolves for Banner.
        bannerListAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] {Banner.class}));
    }

    public FeedChannel readFeedChannel(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL)  {
            return reader.nextNull();
        }
        reader.beginObject();
        String background_value = null;
        List<com.lanratro.android.data.api.model.channel.Banner> banners_value = null;
        String name_value = null;
        String description_value = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    // Explicit nulls for the string keys are consumed and leave the local at null,
                    // the same as an absent key.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    background_value = reader.nextString();
                    continue;
                }
                case 1: {
                    // banner_list is handed to the delegate with no null check of its own.
                    banners_value = bannerListAdapter.fromJson(reader);
                    continue;
                }
                case 2: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    name_value = reader.nextString();
                    continue;
                }
                case 3: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    description_value = reader.nextString();
                    continue;
                }
                // Unknown keys are read and then skipped, because selectName leaves the name
                // unconsumed on a miss.
                default: {
                    reader.nextName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // With no required-field check, an empty object {} produces a FeedChannel with all four
        // fields null.
        return new com.lanratro.android.data.api.model.channel.FeedChannel(background_value,
                banners_value, name_value, description_value);
    }

    public void writeFeedChannel(JsonWriter writer,
                                 com.lanratro.android.data.api.model.channel.FeedChannel value) throws IOException {
        // A null FeedChannel is written as JSON null.
        if(value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("back_ground");
        writer.value(value.getBackground());
        writer.name("banner_list");
        bannerListAdapter.toJson(writer, value.getBanners());
        writer.name("name");
        writer.value(value.getName());
        writer.name("description");
        writer.value(value.getDescription());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeFeedChannel(writer, (FeedChannel) value);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return readFeedChannel(reader);
    }
}
