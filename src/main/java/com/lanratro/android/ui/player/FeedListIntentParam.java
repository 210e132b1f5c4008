/*
 * Carries the settings for opening the feed list screen as a Parcelable: a back-button flag, which
 * FeedSource supplies feeds, an id, a start position, preloaded feeds and a page number. The
 * Companion factories fill these per source, using position -1, an empty list and page 0 when
 * nothing is preloaded. writeToParcel and the Parcel constructor must use the same field order,
 * and CREATOR rebuilds instances through that constructor. equals, hashCode and toString cover all
 * six fields, while id, position and page can be changed after construction.
 */
package com.lanratro.android.ui.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.ui.feed.FeedSourceContract.FeedSource;

import java.util.ArrayList;

public final class FeedListIntentParam implements Parcelable {

  private final boolean showBackBtn;

  private final FeedSource feedSource;

  /**
   * May be null, as forLikeList and forHomepage pass null; writeString and readString carry null
   * through.
   */
  private String id;

  /**
   * Factories that pass no preloaded list set this to -1.
   */
  private int position;

  public final boolean getShowBackBtn() {
    return this.showBackBtn;
  }

  public final FeedSource getFeedSource() {
    return this.feedSource;
  }

  public final String getId() {
    return this.id;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final int getPosition() {
    return this.position;
  }

  public final void setPosition(int position) {
    this.position = position;
  }

  /**
   * Only forLikeList passes a page other than 0.
   */
  private int page;

  public static final FeedListIntentParam.Companion Companion = new FeedListIntentParam.Companion();

  public static final Parcelable.Creator<FeedListIntentParam> CREATOR = new Parcelable.Creator<FeedListIntentParam>() {
    @Override
    public FeedListIntentParam createFromParcel(Parcel source) {
      return new FeedListIntentParam(source);
    }

    @Override
    public FeedListIntentParam[] newArray(int size) {
      return new FeedListIntentParam[size];
    }
  };

  public final ArrayList<Feed> getFeedList() {
    return this.feedList;
  }

  /**
   * The reference is final but the list is not copied; getFeedList returns this same list.
   */
  private final ArrayList<Feed> feedList;

  public final int getPage() {
    return this.page;
  }

  public final void setPage(int page) {
    this.page = page;
  }

  public FeedListIntentParam(Parcel source) {
    // Any value other than 1 reads as false.
    this.showBackBtn = 1 == source.readInt();
    // Restored by ordinal, so reordering FeedSource constants changes what existing parcels mean,
    // and an out-of-range value throws ArrayIndexOutOfBoundsException.
    this.feedSource = FeedSource.values()[source.readInt()];
    this.id = source.readString();
    this.position = source.readInt();
    // Must match writeTypedList in writeToParcel; the list is read with Feed.CREATOR.
    this.feedList = source.createTypedArrayList(Feed.CREATOR);
    this.page = source.readInt();
  }

  public FeedListIntentParam(boolean showBackBtn, FeedSource feedSource, String id, int position, ArrayList<Feed> feedList, int page) {
    this.showBackBtn = showBackBtn;
    this.feedSource = feedSource;
    this.id = id;
    this.position = position;
    this.feedList = feedList;
    this.page = page;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FeedListIntentParam)) {
      return false;
    }
    FeedListIntentParam param = (FeedListIntentParam) o;
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
    return this.showBackBtn == param.showBackBtn
            && kotlin.jvm.internal.Intrinsics.areEqual(this.feedSource, param.feedSource)
            && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.id, (Object) param.id)
            && this.position == param.position
            && kotlin.jvm.internal.Intrinsics.areEqual(this.feedList, param.feedList)
            && this.page == param.page;
  }

  @Override
  public int hashCode() {
    // Example with showBackBtn true and every other field null or 0: 31, then 961, then 923521,
    // then 28629151.
    int result = (this.showBackBtn ? 1 : 0) * 31;
    result = (result + (this.feedSource != null ? this.feedSource.hashCode() : 0)) * 31;
    result = ((result + (this.id != null ? this.id.hashCode() : 0)) * 31 + this.position) * 31;
    return (result + (this.feedList != null ? this.feedList.hashCode() : 0)) * 31 + this.page;
  }

  @Override
  public String toString() {
    return "FeedListIntentParam(showBackBtn=" + this.showBackBtn + ", feedSource=" + this.feedSource + ", id=" + this.id
            + ", position=" + this.position + ", feedList=" + this.feedList + ", page=" + this.page + ")";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.showBackBtn ? 1 : 0);
    // feedSource must be non-null here, since ordinal() is called on it directly.
    dest.writeInt(this.feedSource.ordinal());
    dest.writeString(this.id);
    dest.writeInt(this.position);
    // Writes the list size followed by each Feed, in the position the constructor reads it.
    dest.writeTypedList(this.feedList);
    dest.writeInt(this.page);
  }

  public static final class Companion {
    public final FeedListIntentParam forFeedProfile(String id) {
      return new FeedListIntentParam(true, FeedSource.FEED_PROFILE, id, -1, new ArrayList<Feed>(), 0);
    }

    public final FeedListIntentParam forSource(String id, FeedSource feedSource) {
      return new FeedListIntentParam(true, feedSource, id, -1, new ArrayList<Feed>(), 0);
    }

    public final FeedListIntentParam forFeedList(ArrayList<Feed> feedList, int position, String id, FeedSource feedSource) {
      return new FeedListIntentParam(true, feedSource, id, position, feedList, 0);
    }

    public final FeedListIntentParam forLikeList(ArrayList<Feed> feedList, int position, int page) {
      // The only factory that passes both a null id and a caller-supplied page.
      return new FeedListIntentParam(true, FeedSource.LIKE_LIST, null, position, feedList, page);
    }

    public final FeedListIntentParam forHomepage() {
      // The only factory that hides the back button.
      return new FeedListIntentParam(false, FeedSource.HOMEPAGE, null, -1, new ArrayList<Feed>(), 0);
    }

    public final FeedListIntentParam forExploreList(String id) {
      return new FeedListIntentParam(true, FeedSource.EXPLORE_LIST, id, -1, new ArrayList<Feed>(), 0);
    }

    /** The name FeedActivity uses for forFeedProfile. */
    public final FeedListIntentParam createForProfile(String id) {
      return forFeedProfile(id);
    }

    /** The name GoodsFeedActivity uses for forSource. */
    public final FeedListIntentParam createWithSource(String id, FeedSource feedSource) {
      return forSource(id, feedSource);
    }

    private Companion() {
    }
  }
}
