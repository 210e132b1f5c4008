package com.lanratro.android.data.api.model.channel;

import com.d.a.k;
import com.d.a.p;

import java.io.IOException;

/**
 * JSON adapter for Category. Index 0 is id and 1 is name, following the order in options.
 */
public final class CategoryJsonAdapter extends g.a.a.b_2 {
    private static final com.d.a.k.a_2 options = com.d.a.k.a_2.a("id", "name");

    public CategoryJsonAdapter() {
        super("KotshiJsonAdapter(Category)");
    }

    public Category readCategory(k reader) throws IOException {
        if(reader.h() == k.b_2.NULL)  {
            return reader.m();
        }
        reader.e();
        long id_value = 0;
        boolean id_isSet = false;
        String name_value = null;
        boolean name_isSet = false;
        while (reader.g()) {
            switch (reader.a(options)) {
                case 0: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    // The id is read as a long to match the primitive field. A null id leaves it
                    // unset, which causes a failure below even though 0 was preassigned.
                    id_value = reader.o();
                    id_isSet = true;
                    continue;
                }
                case 1: {
                    if(reader.h() == k.b_2.NULL) {
                        reader.m();
                        continue;
                    }
                    name_value = reader.k();
                    name_isSet = true;
                    continue;
                }
                // Skips an unrecognized key and its value, so only id and name affect the result.
                default: {
                    reader.i();
                    reader.q();
                }
            }
        }
        reader.f();
        StringBuilder exception = null;
        // Both missing keys are reported together in one NullPointerException message, in the
        // order id then name.
        if(!id_isSet) {
            exception = g.a.a.a_2.a(null, "id");
        }
        if(!name_isSet) {
            exception = g.a.a.a_2.a(exception, "name");
        }
        if(exception != null) {
            throw new NullPointerException(exception.toString());
        }
        return new com.lanratro.android.data.api.model.channel.Category(id_value, name_value);
    }

    /**
     * A null Category is written as a JSON null instead of an empty object.
     */
    public void writeCategory(p writer,
                              com.lanratro.android.data.api.model.channel.Category value) throws IOException {
        if(value == null) {
            writer.e();
            return;
        }
        writer.c();
        writer.a("id");
        writer.a(value.getId());
        writer.a("name");
        writer.b(value.getName());
        writer.d();
    }

    @Override
    public void a(p writer, Object value) throws IOException {
        writeCategory(writer, (Category) value);
    }

    @Override
    public Object b(k reader) throws IOException {
        return readCategory(reader);
    }
}
