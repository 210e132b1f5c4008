/*
 * Immutable pair of an image string and a url string, both required to be non-null by the
 * constructor. equals, hashCode and toString all derive from exactly these two fields, so two
 * banners with equal strings compare equal.
 */
package com.lanratro.android.data.api.model.channel;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
    private final String image;

    private final String url;

    public Banner(String image, String url) {
        super();
        Intrinsics.checkParameterIsNotNull(image, "image");
        this.image = image;
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.url = url;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        return (((("Banner(image=" + this.image) + ", url=") + this.url) + ")");
    }

    /**
     * The hash is the image hash times 31 plus the url hash; for example, hashes 1 and 2 give 33.
     * The null branches yield 0 but cannot trigger once the constructor checks have passed.
     */
    public int hashCode() {
        return ((((this.image != null) ? this.image.hashCode() : 0) * 31) +
                ((this.url != null) ? this.url.hashCode() : 0));
    }

    public boolean equals(Object o) {
        return (((this == o) || ((o instanceof Banner) && (this.image ==
                (((Banner) o).image) || ((this.image != null) && this.image.equals(((Banner) o)
                .image))) && (this.url == (((Banner) o).url) || ((this.url != null) && this.url
                .equals(((Banner) o).url)))))
                ? true
                : false);
    }
}
