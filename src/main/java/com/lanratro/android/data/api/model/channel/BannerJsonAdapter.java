/*
 * Moshi adapter that reads a JSON object with "image" and "url" string keys into a Banner, and
 * writes a Banner back out with the same keys. The untyped fromJson and toJson overrides forward
 * to readBanner and writeBanner, which hold all the logic. Both keys are required: a missing or
 * null value for either ends reading with a NullPointerException instead of a Banner.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class BannerJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
    /**
     * Index order here fixes the switch cases below: 0 is image and 1 is url.
     */
    private static final com.squareup.moshi.JsonReader.Options options = com.squareup.moshi.JsonReader.Options.of("image", "url");

    public BannerJsonAdapter() {
        super("KotshiJsonAdapter(Banner)");
    }

    public Banner readBanner(JsonReader reader) throws IOException {
        // A JSON null in place of the object yields null rather than a Banner.
        if(reader.peek() == JsonReader.Token.NULL)  {
            return reader.nextNull();
        }
        reader.beginObject();
        String image_value = null;
        boolean image_isSet = false;
        String url_value = null;
        boolean url_isSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    // An explicit null is consumed but leaves image_isSet false, so it fails the
                    // same way as a missing key.
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    image_value = reader.nextString();
                    image_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    url_value = reader.nextString();
                    url_isSet = true;
                    continue;
                }
                // selectName returns -1 without consuming an unknown name, so the name is read and
                // its value skipped to keep the reader in step.
                default: {
                    reader.nextName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Missing fields are collected into one message before throwing, so a response lacking
        // both keys names both.
        StringBuilder exception = null;
        if(!image_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(null, "image");
        }
        if(!url_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(exception, "url");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.Banner(image_value, url_value);
    }

    public void writeBanner(JsonWriter writer,
                            com.lanratro.android.data.api.model.channel.Banner value) throws IOException {
        if(value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("image");
        writer.value(value.getImage());
        writer.name("url");
        writer.value(value.getUrl());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeBanner(writer, (Banner) value);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return readBanner(reader);
    }
}
