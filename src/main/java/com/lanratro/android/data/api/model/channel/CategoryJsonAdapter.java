/*
 * Moshi adapter turning a JSON object with "id" and "name" into a Category and back, with the
 * generic fromJson and toJson entry points forwarding to readCategory and writeCategory. Both keys
 * are required, and reading fails with a NullPointerException naming every one that was absent or
 * null.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class CategoryJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
    /**
     * Index 0 is id and index 1 is name, matching the switch cases.
     */
    private static final com.squareup.moshi.JsonReader.Options options = com.squareup.moshi.JsonReader.Options.of("id", "name");

    public CategoryJsonAdapter() {
        super("KotshiJsonAdapter(Category)");
    }

    public Category readCategory(JsonReader reader) throws IOException {
        if(reader.peek() == JsonReader.Token.NULL)  {
            return reader.nextNull();
        }
        reader.beginObject();
        // id starts at 0, so id_isSet is what separates a missing id from a real id of 0.
        long id_value = 0;
        boolean id_isSet = false;
        String name_value = null;
        boolean name_isSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    // nextLong accepts a JSON number, or a numeric string, that fits a long
                    // exactly.
                    id_value = reader.nextLong();
                    id_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        continue;
                    }
                    name_value = reader.nextString();
                    name_isSet = true;
                    continue;
                }
                // Unrecognised keys are read and their values skipped, because selectName leaves
                // them unconsumed on a miss.
                default: {
                    reader.nextName();
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // For example, {"name":"x"} alone reaches here with id_isSet false, so the throw names id
        // only.
        StringBuilder exception = null;
        if(!id_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(null, "id");
        }
        if(!name_isSet) {
            exception = se.ansman.kotshi.KotshiUtils.appendNullableError(exception, "name");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.Category(id_value, name_value);
    }

    public void writeCategory(JsonWriter writer,
                              com.lanratro.android.data.api.model.channel.Category value) throws IOException {
        // null is written as a JSON null instead of an object.
        if(value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("id");
        writer.value(value.getId());
        writer.name("name");
        writer.value(value.getName());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeCategory(writer, (Category) value);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return readCategory(reader);
    }
}
