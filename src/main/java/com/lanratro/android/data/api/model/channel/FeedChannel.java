/*
 * Immutable description of a feed channel: a background, a banner list, a name and a description,
 * none of which the constructor checks, so each may be null. The background and banner list take
 * the JSON keys back_ground and banner_list through @Json, while name and description use their
 * own names. equals, hashCode and toString cover all four fields.
 */
package com.lanratro.android.data.api.model.channel;

import java.util.List;

public final class FeedChannel {
    private final String background;

    private final List<Banner> banners;

    private final String name;

    private final String description;

    /**
     * There are no null checks here, unlike the other models in this package, so callers must
     * expect null from every getter.
     */
    public FeedChannel(@com.squareup.moshi.Json(name = "back_ground") String background,
                       @com.squareup.moshi.Json(name = "banner_list") List<Banner> banners, String name, String description) {
        super();
        this.background = background;
        this.banners = banners;
        this.name = name;
        this.description = description;
    }

    public final String getBackground() {
        return this.background;
    }

    public final List<Banner> getBanners() {
        return this.banners;
    }

    public final String getName() {
        return this.name;
    }

    public final FeedChannel copy(@com.squareup.moshi.Json(name = "back_ground") String background,
                                  @com.squareup.moshi.Json(name = "banner_list") List<Banner> banners, String name, String description) {
        return new FeedChannel(background, banners, name, description);
    }

    public String toString() {
        return (((((((("FeedChannel(background=" + this.background) + ", banners=") + this.banners)
                + ", name=") + this.name) + ", description=") + this.description) + ")");
    }

    /**
     * Fields are combined in declaration order as ((background*31 + banners)*31 + name)*31 +
     * description, with 0 for each null field; all four null gives 0.
     */
    public int hashCode() {
        return ((((((this.background != null) ? this.background.hashCode() : 0) * 31) +
                ((this.banners != null) ? this.banners.hashCode() : 0)) * 31) +
                ((this.name != null) ? this.name.hashCode() : 0)) * 31 +
                ((this.description != null) ? this.description.hashCode() : 0);
    }

    /**
     * Each field compares equal when both values are null or equals holds, so two channels with
     * all fields null are equal.
     */
    public boolean equals(Object o) {
        return (((this == o) || ((o instanceof FeedChannel) && (this.background ==
                (((FeedChannel) o).background) || ((this.background != null) && this.background
                .equals(((FeedChannel) o).background))) && (this.banners == (((FeedChannel) o)
                .banners) || ((this.banners != null) && this.banners.equals(((FeedChannel) o)
                .banners))) && (this.name == (((FeedChannel) o).name) || ((this.name != null) && this
                .name.equals(((FeedChannel) o).name))) && (this.description == (((FeedChannel) o)
                .description) || ((this.description != null) && this.description.equals(((FeedChannel)
                o).description)))))
                ? true
                : false);
    }

    public final String getDescription() {
        return description;
    }
}
