package com.lanratro.android.data.api.model.channel;

import com.d.a.k;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;
import com.lanratro.android.data.api.model.home.Feed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON adapter for CategoryChannel. The case numbers follow the order of names in options, so the
 * two must change together.
 */
public final class CategoryChannelJsonAdapter extends g.a.a.b_2 {
    private static final com.d.a.k.a_2 options = com.d.a.k.a_2.a("id", "count", "channel_icon", "feed_list", "name", "back_ground", "description", "url");

    private final com.d.a.f_2<List<Feed>> feedListAdapter;

    public CategoryChannelJsonAdapter(s moshi) {
        super("KotshiJsonAdapter(CategoryChannel)");
        // Resolves the List<Feed> adapter once per instance. The feed_list key is read and written
        // through this adapter, not by hand.
        feedListAdapter = moshi.a(u.a(List.class, new Type[] {Feed.class}));
    }

    public CategoryChannel readCategoryChannel(k reader) throws IOException {
        if(reader.h() == k.b_2.NULL)  {
            return reader.m();
        }
        reader.e();
        // The zero defaults are placeholders only. The isSet flags, not these values, decide
        // whether id and count were present.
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
        while (reader.g()) {
            switch (reader.a(options)) {
                case 0: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    // The id is read as a long and the count as an int. A numeric value outside
                    // the range of its type fails inside the reader.
                    channelId_value = reader.o();
                    channelId_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    count_value = reader.p();
                    count_isSet = true;
                    continue;
                }
                case 2: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    channelIcon_value = reader.k();
                    channelIcon_isSet = true;
                    continue;
                }
                case 3: {
                    // Unlike the other fields, a JSON null isn't filtered here. Whatever the list
                    // adapter returns, null included, is kept, and feed_list is never checked as
                    // required.
                    feeds_value = feedListAdapter.b(reader);
                    continue;
                }
                case 4: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    name_value = reader.k();
                    name_isSet = true;
                    continue;
                }
                // background, description and url have no isSet flag, so they stay optional. A
                // missing or null value reaches the constructor as null.
                case 5: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    backGround_value = reader.k();
                    continue;
                }
                case 6: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    description_value = reader.k();
                    continue;
                }
                case 7: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    url_value = reader.k();
                    continue;
                }
                default: {
                    reader.i();
                    reader.q();
                }
            }
        }
        reader.f();
        StringBuilder exception = null;
        // Only id, count, channelIcon and name are required. The message uses the Java field name
        // channelIcon rather than the JSON key channel_icon.
        if(!channelId_isSet) {
            exception = g.a.a.a_2.a(null, "id");
        }
        if(!count_isSet) {
            exception = g.a.a.a_2.a(exception, "count");
        }
        if(!channelIcon_isSet) {
            exception = g.a.a.a_2.a(exception, "channelIcon");
        }
        if(!name_isSet) {
            exception = g.a.a.a_2.a(exception, "name");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.CategoryChannel(channelId_value, count_value, channelIcon_value, feeds_value, name_value, backGround_value, description_value, url_value);
    }

    public void writeCategoryChannel(p writer,
                                     com.lanratro.android.data.api.model.channel.CategoryChannel value) throws IOException {
        if(value == null) {
            writer.e();
            return;
        }
        // Writes every field in a fixed order, null strings included. The field order on output
        // doesn't need to match options.
        writer.c();
        writer.a("id");
        writer.a(value.getChannelId());
        writer.a("count");
        writer.a(value.getCount());
        writer.a("channel_icon");
        writer.b(value.getChannelIcon());
        writer.a("feed_list");
        feedListAdapter.a(writer, value.getFeeds());
        writer.a("name");
        writer.b(value.getName());
        writer.a("back_ground");
        writer.b(value.getBackGround());
        writer.a("description");
        writer.b(value.getDescription());
        writer.a("url");
        writer.b(value.getUrl());
        writer.d();
    }

    @Override
    public void a(p writer, Object value) throws IOException {
        writeCategoryChannel(writer, (CategoryChannel) value);
    }

    @Override
    public Object b(k reader) throws IOException {
        return readCategoryChannel(reader);
    }
}
