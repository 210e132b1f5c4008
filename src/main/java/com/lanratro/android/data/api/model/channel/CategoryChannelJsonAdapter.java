/*
 * Moshi adapter converting between a JSON channel object with eight keys and CategoryChannel,
 * delegating the nested feed_list array to a List<Feed> adapter fetched from the Moshi instance in
 * the constructor. readCategoryChannel walks the object once, storing each recognised value in a
 * local. It then checks that id, count, channel_icon and name were present and non-null before
 * building the object. The other four fields are optional and pass through as null, and
 * writeCategoryChannel emits all eight keys in the same order as the options table.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.lanratro.android.data.api.model.home.Feed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class CategoryChannelJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
    /**
     * Each name's index is its switch case below, so reordering this list requires renumbering the
     * cases.
     */
    private static final com.squareup.moshi.JsonReader.Options options = com.squareup.moshi.JsonReader.Options.of("id", "count", "channel_icon", "feed_list", "name", "back_ground", "description", "url");

    private final com.squareup.moshi.JsonAdapter<List<Feed>> feedListAdapter;

    public CategoryChannelJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(CategoryChannel)");
        // The feed adapter comes from the Moshi instance passed in, so element conversion for the
        // list follows whatever that instance resolves for Feed.
        feedListAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[] {Feed.class}));
    }

    public CategoryChannel readCategoryChannel(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL)  {
            return reader.nextNull();
        }
        reader.beginObject();
        // Primitive fields default to 0, which cannot tell "absent" from a real 0, so the separate
        // isSet flags record presence.
        long channelId_value = 0;
        boolean channelId_isSet = false;
        int count_value = 0;
        boolean count_isSet = false;
        String channelIcon_value = null;
        boolean channelIcon_isSet = false;
        List<com.lanratro.android.data.api.model.home.Feed> feeds_value = null;
        String name_value = null;
        boolean name_isSet = false;
        String backGround_value = null;
        String description_value = null;
        String url_value = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    channelId_value = reader.nextLong();
                    channelId_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // count is read with nextInt, which throws if the JSON number does not fit in
                    // an int or has a fraction.
                    count_value = reader.nextInt();
                    count_isSet = true;
                    continue;
                }
                case 2: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    channelIcon_value = reader.nextString();
                    channelIcon_isSet = true;
                    continue;
                }
                // feed_list has no null check or flag here: any token is handed to the list
                // adapter, and a missing key simply leaves feeds null.
                case 3: {
                    feeds_value = feedListAdapter.fromJson(reader);
                    continue;
                }
                case 4: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    name_value = reader.nextString();
                    name_isSet = true;
                    continue;
                }
                // back_ground, description and url have no flag and are never checked, so absent
                // or null values reach the constructor as null.
                case 5: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    backGround_value = reader.nextString();
                    continue;
                }
                case 6: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    description_value = reader.nextString();
                    continue;
                }
                case 7: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    url_value = reader.nextString();
                    continue;
                }
                default: {
                    reader.nextName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // The error text uses property names such as channelIcon rather than the JSON key
        // channel_icon. Every missing required field is appended before the single throw.
        StringBuilder exception = null;
        if(!channelId_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(null, "id");
        }
        if(!count_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(exception, "count");
        }
        if(!channelIcon_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(exception, "channelIcon");
        }
        if(!name_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(exception, "name");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.CategoryChannel(channelId_value, count_value, channelIcon_value, feeds_value, name_value, backGround_value, description_value, url_value);
    }

    public void writeCategoryChannel(JsonWriter writer,
                                     com.lanratro.android.data.api.model.channel.CategoryChannel value) throws IOException {
        // A null channel is written as JSON null rather than as an object.
        if(value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("count");
        writer.value(value.getCount());
        writer.name("channel_icon");
        writer.value(value.getChannelIcon());
        writer.name("feed_list");
        // feeds are written through the same list adapter used for reading, so both directions
        // share one Feed conversion.
        feedListAdapter.toJson(writer, value.getFeeds());
        writer.name("name");
        writer.value(value.getName());
        writer.name("back_ground");
        writer.value(value.getBackGround());
        writer.name("description");
        writer.value(value.getDescription());
        writer.name("url");
        writer.value(value.getUrl());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeCategoryChannel(writer, (CategoryChannel) value);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return readCategoryChannel(reader);
    }
}
