/*
 * Immutable home-screen action made of an integer type, a title, a subtitle and a URL. It can be
 * built from JSON, where the subtitle comes from the "sub_title" key, or passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: int type, then title, subTitle and url as strings. CREATOR is the static entry
 * point that Android uses to rebuild instances and arrays.
 */
package com.lanratro.android.data.api.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Action implements Parcelable {
    private final int type;

    private final java.lang.String title;

    private final java.lang.String subTitle;

    private final java.lang.String url;

    /**
     * Android finds this field by its name, CREATOR, when it unparcels an Action, so it must stay
     * public, static and non-null.
     */
    public static final com.lanratro.android.data.api.model.home.Action.Creator CREATOR = new Creator();

    public final int getType() {
        return type;
    }

    public final java.lang.String getTitle() {
        return title;
    }

    public final java.lang.String getSubTitle() {
        return subTitle;
    }

    public final java.lang.String getUrl() {
        return url;
    }

    public Action(int type, java.lang.String title, @com.squareup.moshi.Json(name = "sub_title")
    java.lang.String subTitle, java.lang.String url) {
        super();
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.url = url;
    }

    /**
     * Returns a new instance built from the given values; the annotation repeats the JSON mapping
     * used by the constructor.
     */
    public final com.lanratro.android.data.api.model.home.Action copy(int type, java.lang.String title,
    @com.squareup.moshi.Json(name = "sub_title")
    java.lang.String subTitle, java.lang.String url) {
        return new Action(type, title, subTitle, url);
    }

    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (!(other instanceof Action)) {
                return false;
            }
            Action action = (Action) other;
            // The int type is compared with !=, while the three strings are compared null-safely,
            // so two null titles count as equal.
            if (type != action.type || !Intrinsics.areEqual(title, action.title)
                    || !Intrinsics.areEqual(subTitle, action.subTitle) || !Intrinsics.areEqual(url, action.url)) {
                return false;
            }
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        // With type 1 and all strings null this gives 31, then 31*31 = 961, then 961*31 = 29791.
        int result = type * 31;
        result = ((title != null ? title.hashCode() : 0) + result) * 31;
        result = ((subTitle != null ? subTitle.hashCode() : 0) + result) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @java.lang.Override()
    public java.lang.String toString() {
        return "Action(type=" + type + ", title=" + title + ", subTitle=" + subTitle + ", url=" + url + ")";
    }

    @java.lang.Override()
    public int describeContents() {
        // A result of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @java.lang.Override()
    public void writeToParcel(Parcel parcel, int flags) {
        // The read order in Action(Parcel) must match this write order exactly. Swapping two
        // writeString calls would silently swap those fields after unparcelling.
        parcel.writeInt(type);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(url);
    }

    public Action(Parcel parcel) {
        // Java evaluates the arguments from left to right, so the reads take place in the same
        // order as the writes in writeToParcel.
        this(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
    }

    public static final class Creator implements android.os.Parcelable.Creator<Action> {

        /**
         * The constructor is private, so CREATOR is the only instance.
         */
        private Creator() {
            super();
        }

        @java.lang.Override()
        public Action createFromParcel(Parcel parcel) {
            return new Action(parcel);
        }

        @java.lang.Override()
        public Action[] newArray(int size) {
            // Android uses this to create typed arrays when it unparcels a list or array of
            // actions; the elements start as null.
            return new Action[size];
        }
    }
}
