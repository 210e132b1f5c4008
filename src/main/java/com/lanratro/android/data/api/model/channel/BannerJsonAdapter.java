package com.lanratro.android.data.api.model.channel;

import com.d.a.k;
import com.d.a.p;

import java.io.IOException;

/**
 * JSON adapter for Banner. The options order fixes the switch indices, with 0 for image and 1 for
 * url.
 */
public final class BannerJsonAdapter extends g.a.a.b_2 {
    private static final com.d.a.k.a_2 options = com.d.a.k.a_2.a("image", "url");

    public BannerJsonAdapter() {
        super("KotshiJsonAdapter(Banner)");
    }

    public Banner readBanner(k reader) throws IOException {
        // A JSON null for the whole object yields null rather than a Banner.
        if(reader.h() == k.b_2.NULL)  {
            return reader.m();
        }
        reader.e();
        String image_value = null;
        boolean image_isSet = false;
        String url_value = null;
        boolean url_isSet = false;
        while (reader.g()) {
            switch (reader.a(options)) {
                case 0: {
                    // An explicit null value is consumed but leaves the field unset, so it is
                    // reported as missing below.
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    image_value = reader.k();
                    image_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    url_value = reader.k();
                    url_isSet = true;
                    continue;
                }
                // Unknown keys have their name and value skipped, so extra server fields don't
                // break parsing.
                default: {
                    reader.i();
                    reader.q();
                }
            }
        }
        reader.f();
        StringBuilder exception = null;
        // Collects every missing field into one message before throwing, rather than failing on
        // the first.
        if(!image_isSet) {
            exception = g.a.a.a_2.a(null, "image");
        }
        if(!url_isSet) {
            exception = g.a.a.a_2.a(exception, "url");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.Banner(image_value, url_value);
    }

    public void writeBanner(p writer,
                            com.lanratro.android.data.api.model.channel.Banner value) throws IOException {
        if(value == null) {
            writer.e();
            return;
        }
        writer.c();
        writer.a("image");
        writer.b(value.getImage());
        writer.a("url");
        writer.b(value.getUrl());
        writer.d();
    }

    @Override
    public void a(p writer, Object value) throws IOException {
        writeBanner(writer, (Banner) value);
    }

    @Override
    public Object b(k reader) throws IOException {
        return readBanner(reader);
    }
}
