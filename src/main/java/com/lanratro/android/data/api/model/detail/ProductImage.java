/*
 * Immutable value holding an image's pixel width, pixel height and URL, with field-by-field
 * equality, hashing and a readable string form.
 */
package com.lanratro.android.data.api.model.detail;

import kotlin.jvm.internal.Intrinsics;

public final class ProductImage {
    private final int width;
    private final int height;

    private final java.lang.String url;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final java.lang.String getUrl() {
        return url;
    }

    public ProductImage(int width, int height, java.lang.String url) {
        super();
        this.width = width;
        this.height = height;
        this.url = url;
    }

    /**
     * Returns true for the same reference, and otherwise only when the other object is a
     * ProductImage whose width, height and url all match; url is compared null-safely.
     */
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof ProductImage)) {
                return false;
            }
            ProductImage image = (ProductImage) other;
            if (width != image.width || height != image.height || !Intrinsics.areEqual(url, image.url)) {
                return false;
            }
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // Uses the usual 31 multiplier, so width 2, height 3 and a null url give (2*31+3)*31 =
        // 2015.
        int result = (width * 31 + height) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "ProductImage(width=" + width + ", height=" + height + ", url=" + url + ")";
    }
}
