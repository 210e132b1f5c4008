/*
 * Immutable id and name pair with a non-null name; equality and hash use both fields.
 */
package com.lanratro.android.data.api.model.channel;

import kotlin.jvm.internal.Intrinsics;

public final class Category {
    private final long id;

    private final String name;

    public Category(long id, String name) {
        super();
        this.id = id;
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public String toString() {
        return (((("Category(id=" + this.id) + ", name=") + this.name) + ")");
    }

    public int hashCode() {
        // The long id is folded into an int by xoring its high and low 32 bits: id 5 gives 5, and
        // id 2^32 gives 1. That value is multiplied by 31 and the name hash is added.
        return (((int)((this.id ^ (this.id >>> 32)))) * 31) +
                ((this.name != null) ? this.name.hashCode() : 0);
    }

    public boolean equals(Object o) {
        return (((this == o) || ((o instanceof Category) && (this.id == ((Category) o).id) && (this
                .name == (((Category) o).name) || ((this.name != null) && this.name.equals(((Category)
                o).name)))))
                ? true
                : false);
    }
}
