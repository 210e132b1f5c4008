/*
 * Immutable response holding a list of Banner and a list of Category, both required to be
 * non-null, mapped from the JSON keys banner_list and category_list by @Json on the constructor
 * parameters. Equality, hash and toString use both lists, so two responses are equal only when
 * their lists are element-wise equal.
 */
package com.lanratro.android.data.api.model.channel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChannelResp {
    private final List<Banner> banners;

    private final List<Category> categories;

    /**
     * Each list is checked for null and kept by reference; an empty list passes.
     */
    public ChannelResp(@com.squareup.moshi.Json(name = "banner_list") List<Banner> banners,
                       @com.squareup.moshi.Json(name = "category_list") List<Category> categories) {
        super();
        Intrinsics.checkParameterIsNotNull(banners, "banners");
        this.banners = banners;
        Intrinsics.checkParameterIsNotNull(categories, "categories");
        this.categories = categories;
    }

    public final List<Banner> getBanners() {
        return this.banners;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    /**
     * copy applies the same two null checks before delegating to the constructor.
     */
    public final ChannelResp copy(@com.squareup.moshi.Json(name = "banner_list") List<Banner> banners,
                                  @com.squareup.moshi.Json(name = "category_list") List<Category> categories) {
        Intrinsics.checkParameterIsNotNull(banners, "banners");
        Intrinsics.checkParameterIsNotNull(categories, "categories");
        return new ChannelResp(banners, categories);
    }

    public String toString() {
        return (((("ChannelResp(banners=" + this.banners) + ", categories=") + this.categories) +
                ")");
    }

    /**
     * The hash is the banners hash times 31 plus the categories hash. With two empty lists, each
     * list hash is 1, giving 32.
     */
    public int hashCode() {
        return ((((this.banners != null) ? this.banners.hashCode() : 0) * 31) +
                ((this.categories != null) ? this.categories.hashCode() : 0));
    }

    public boolean equals(Object o) {
        return (((this == o) || ((o instanceof ChannelResp) && (this.banners ==
                (((ChannelResp) o).banners) || ((this.banners != null) && this.banners.equals(
                ((ChannelResp) o).banners))) && (this.categories == (((ChannelResp) o)
                .categories) || ((this.categories != null) && this.categories.equals(((ChannelResp)
                o).categories)))))
                ? true
                : false);
    }
}
