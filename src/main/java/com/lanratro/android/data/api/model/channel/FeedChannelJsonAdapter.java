package com.lanratro.android.data.api.model.channel;

import com.d.a.k;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON adapter for FeedChannel. No field is required, so the reader never throws for missing keys.
 */
public final class FeedChannelJsonAdapter extends g.a.a.b_2
{ private static final com.d.a.k.a_2 options = com.d.a.k.a_2.a("back_ground", "banner_list", "name", "description");
    private final com.d.a.f_2<List<Banner>> bannerListAdapter;

    public FeedChannelJsonAdapter(s moshi) {
        super("KotshiJsonAdapter(FeedChannel)");
        bannerListAdapter = moshi.a(u.a(List.class, new Type[] {Banner.class}));
    }

    public FeedChannel readFeedChannel(k reader) throws IOException {
        if(reader.h() == k.b_2.NULL)  {
            return reader.m();
        }
        reader.e();
        String background_value = null;
        List<com.lanratro.android.data.api.model.channel.Banner> banners_value = null;
        String name_value = null;
        String description_value = null;
        while (reader.g()) {
            switch (reader.a(options)) {
                case 0: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    background_value = reader.k();
                    continue;
                }
                case 1: {
                    // A banner_list value is passed to the list adapter as is. An absent key
                    // leaves banners null.
                    banners_value = bannerListAdapter.b(reader);
                    continue;
                }
                case 2: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    name_value = reader.k();
                    continue;
                }
                case 3: {
                    // An explicit JSON null is consumed and the field keeps its null default, the
                    // same result as an absent key.
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    description_value = reader.k();
                    continue;
                }
                default: {
                    reader.i();
                    reader.q();
                }
            }
        }
        // There is no missing-field check here, because every FeedChannel field is nullable.
        reader.f();
        return new com.lanratro.android.data.api.model.channel.FeedChannel(background_value,
                banners_value, name_value, description_value);
    }

    public void writeFeedChannel(p writer,
                                 com.lanratro.android.data.api.model.channel.FeedChannel value) throws IOException {
        if(value == null) {
            writer.e();
            return;
        }
        // The output keys match the input names, so a written object reads back into an equal
        // FeedChannel.
        writer.c();
        writer.a("back_ground");
        writer.b(value.getBackground());
        writer.a("banner_list");
        bannerListAdapter.a(writer, value.getBanners());
        writer.a("name");
        writer.b(value.getName());
        writer.a("description");
        writer.b(value.getDescription());
        writer.d();
    }

    @Override
    public void a(p writer, Object value) throws IOException {
        writeFeedChannel(writer, (FeedChannel) value);
    }

    @Override
    public Object b(k reader) throws IOException {
        return readFeedChannel(reader);
    }
}
