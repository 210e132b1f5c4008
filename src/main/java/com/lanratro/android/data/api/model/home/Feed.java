/*
 * Holds one home feed item as an immutable set of display fields plus a few counters that change
 * in place (likes, like state, comments, follow state), and carries it between Android components
 * as a Parcelable. It is built either from the eighteen core values, from those plus the author,
 * chain and decoration members, or from a Parcel written by writeToParcel. The Parcel constructor
 * and writeToParcel must list the fields in exactly the same order, because a Parcel stores values
 * by position and not by name. Equality, hashing, toString and copy work on the eighteen core
 * values, so two feeds that differ only in the other members compare equal.
 */
package com.lanratro.android.data.api.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * the bean class of feed.
 */
public final class Feed implements Parcelable {

  private final String id;
  /**
   * Not final, like fav, so a like can be shown without rebuilding the feed; both take part in
   * equals and hashCode, so changing either one changes the feed's hash code.
   */
  private int favNum;
  private boolean fav;
  private final String cover;
  private final String animationCover;
  private final String video;
  private final int height;
  private final int width;
  private final String title;
  private final String text;
  private final String userName;
  private final int shareNum;
  private final List<VideoProduct> videoProducts;
  private final String channelName;
  private final String channelIcon;
  private final String channelUrl;
  private final String firstFrame;
  private final Integer playCount;
  /**
   * The later version's members: each is optional in the JSON (null, 0 or false when absent) and
   * travels in the parcel after playCount. commentCount and followed change in place, as favNum
   * and fav do, but take no part in equals and hashCode.
   */
  private String userId;
  private String avatar;
  private String type;
  private String masterFeedId;
  private Long channelId;
  private int commentCount;
  private Boolean followed;
  private Integer solitaireNum;
  private String chains;
  private String excellenceIconUrl;
  private FeedProperties properties;
  private FeedLabel label;
  private HotComment hotComment;

  /**
   * Sets only the eighteen core fields; userId and the members after it keep Java's defaults
   * (null, 0) until the longer constructor assigns them.
   */
  public Feed(
      @NotNull String id,
      @NotNull String cover,
      @Json(name = "animation_cover") String animationCover,
      String video,
      int height,
      int width,
      String title,
      String text,
      @Json(name = "user_name") String userName,
      @Json(name = "fav_num") int favNum,
      @Json(name = "share_num") int shareNum,
      boolean fav,
      @Json(name = "mount_list") List<VideoProduct> videoProducts,
      @Json(name = "channel_name") @NotNull String channelName,
      @Json(name = "channel_icon") String channelIcon,
      @Json(name = "channel_url") String channelUrl,
      @Json(name = "first_frame") @NotNull String firstFrame,
      @Json(name = "play_count") Integer playCount) {
    this.id = id;
    this.cover = cover;
    this.animationCover = animationCover;
    this.video = video;
    this.height = height;
    this.width = width;
    this.title = title;
    this.text = text;
    this.userName = userName;
    this.favNum = favNum;
    this.shareNum = shareNum;
    this.fav = fav;
    this.videoProducts = videoProducts;
    this.channelName = channelName;
    this.channelIcon = channelIcon;
    this.channelUrl = channelUrl;
    this.firstFrame = firstFrame;
    this.playCount = playCount;
  }

  /**
   * A feed with the later version's members as well; the first eighteen are those of the
   * constructor above.
   */
  public Feed(
      @NotNull String id,
      @NotNull String cover,
      String animationCover,
      String video,
      int height,
      int width,
      String title,
      String text,
      String userName,
      int favNum,
      int shareNum,
      boolean fav,
      List<VideoProduct> videoProducts,
      @NotNull String channelName,
      String channelIcon,
      String channelUrl,
      @NotNull String firstFrame,
      Integer playCount,
      String userId,
      String avatar,
      String type,
      String masterFeedId,
      Long channelId,
      int commentCount,
      Boolean followed,
      Integer solitaireNum,
      String chains,
      String excellenceIconUrl,
      FeedProperties properties,
      FeedLabel label,
      HotComment hotComment) {
    // Java requires this(...) to come first, so the final core fields are set by the short
    // constructor and only the non-final extra members are filled in here.
    this(id, cover, animationCover, video, height, width, title, text, userName, favNum, shareNum,
        fav, videoProducts, channelName, channelIcon, channelUrl, firstFrame, playCount);
    this.userId = userId;
    this.avatar = avatar;
    this.type = type;
    this.masterFeedId = masterFeedId;
    this.channelId = channelId;
    this.commentCount = commentCount;
    this.followed = followed;
    this.solitaireNum = solitaireNum;
    this.chains = chains;
    this.excellenceIconUrl = excellenceIconUrl;
    this.properties = properties;
    this.label = label;
    this.hotComment = hotComment;
  }

  /**
   * Reads the fields in the order writeToParcel wrote them; adding, removing or reordering a field
   * on one side only would shift every later read onto the wrong value or type.
   */
  public Feed(Parcel in) {
    this.id = in.readString();
    this.cover = in.readString();
    this.animationCover = in.readString();
    this.video = in.readString();
    this.height = in.readInt();
    this.width = in.readInt();
    this.title = in.readString();
    this.text = in.readString();
    this.userName = in.readString();
    this.favNum = in.readInt();
    this.shareNum = in.readInt();
    // writeToParcel stores fav as the byte 1 or 0, so any nonzero byte reads back as true.
    this.fav = in.readByte() != 0;
    // When writeTypedList was given a null list it writes a length of -1, and createTypedArrayList
    // then returns null, so a missing product list stays null rather than becoming empty.
    this.videoProducts = in.createTypedArrayList(VideoProduct.CREATOR);
    this.channelName = in.readString();
    this.channelIcon = in.readString();
    this.channelUrl = in.readString();
    this.firstFrame = in.readString();
    // anything other than an Integer is read as a missing play count
    Object playCount = in.readValue(Integer.class.getClassLoader());
    this.playCount = playCount instanceof Integer ? (Integer) playCount : null;
    this.userId = in.readString();
    this.avatar = in.readString();
    this.type = in.readString();
    this.masterFeedId = in.readString();
    // writeValue stores a type tag before the value, so a null channelId written by writeToParcel
    // reads back as null here; a non-Long tag is also turned into null.
    Object channelId = in.readValue(Long.class.getClassLoader());
    this.channelId = channelId instanceof Long ? (Long) channelId : null;
    // commentCount is a plain int on both sides, so it cannot be null and reads back as 0 when it
    // was never set.
    this.commentCount = in.readInt();
    Object followed = in.readValue(Boolean.class.getClassLoader());
    this.followed = followed instanceof Boolean ? (Boolean) followed : null;
    Object solitaireNum = in.readValue(Integer.class.getClassLoader());
    this.solitaireNum = solitaireNum instanceof Integer ? (Integer) solitaireNum : null;
    this.chains = in.readString();
    this.excellenceIconUrl = in.readString();
    // The three nested objects are read with their own class loaders; each comes back null when
    // writeParcelable was given null.
    this.properties = in.readParcelable(FeedProperties.class.getClassLoader());
    this.label = in.readParcelable(FeedLabel.class.getClassLoader());
    this.hotComment = in.readParcelable(HotComment.class.getClassLoader());
  }

  @NotNull public String getId() {
    return id;
  }

  @NotNull public String getCover() {
    return cover;
  }

  public String getAnimationCover() {
    return animationCover;
  }

  public String getVideo() {
    return video;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public String getTitle() {
    return title;
  }

  public String getText() {
    return text;
  }

  public String getUserName() {
    return userName;
  }

  public int getFavNum() {
    return favNum;
  }

  /**
   * Because favNum is part of hashCode, a Feed should not be changed through this setter while it
   * is a key in a hash-based set or map.
   */
  public void setFavNum(int favNum) {
    this.favNum = favNum;
  }

  public int getShareNum() {
    return shareNum;
  }

  public boolean isFav() {
    return fav;
  }

  public void setFav(boolean fav) {
    this.fav = fav;
  }

  public List<VideoProduct> getVideoProducts() {
    return videoProducts;
  }

  public String getChannelName() {
    return channelName;
  }

  public String getChannelIcon() {
    return channelIcon;
  }

  public String getChannelUrl() {
    return channelUrl;
  }

  public String getFirstFrame() {
    return firstFrame;
  }

  public Integer getPlayCount() {
    return playCount;
  }

  /** The later version's name for id. */
  @NotNull public String getFeedId() {
    return getId();
  }

  /** The later version's name for userName, the author's nickname. */
  public String getNickname() {
    return getUserName();
  }

  /** The later version's name for fav: whether the reader likes the feed. */
  public boolean getLiked() {
    return isFav();
  }

  /**
   * Writes the same fav field that setFav writes, so it also changes equals and hashCode.
   */
  public void setLiked(boolean liked) {
    setFav(liked);
  }

  /** Sets whether the reader likes the feed, as setLiked does; the count is left as it is. */
  public void like(boolean liked) {
    setLiked(liked);
  }

  /** The later version's name for favNum, the like count. */
  public int getLikeCount() {
    return getFavNum();
  }

  /**
   * Delegates to setFavNum, so the like count and getFavNum always return the same value.
   */
  public void setLikeCount(int likeCount) {
    setFavNum(likeCount);
  }

  /**
   * The later version's name for the animated cover, which a card loads only when covers may
   * load; otherwise it shows the thumbnail.
   */
  public String getCoverUrl() {
    return getAnimationCover();
  }

  /** The later version's name for the static cover. */
  @NotNull public String getThumbUrl() {
    return getCover();
  }

  /** The author's user id. */
  public String getUserId() {
    return userId;
  }

  /** The author's avatar. */
  public String getAvatar() {
    return avatar;
  }

  /** The later version's other name for avatar. */
  public String getAuthorAvatar() {
    return getAvatar();
  }

  /** "NORMAL" for a feed that starts a chain, "SOLITAIRE" for one added to a chain. */
  public String getType() {
    return type;
  }

  /** For a SOLITAIRE feed, the id of the feed that started its chain. */
  public String getMasterFeedId() {
    return masterFeedId;
  }

  public Long getChannelId() {
    return channelId;
  }

  public int getCommentCount() {
    return commentCount;
  }

  /**
   * commentCount is outside equals and hashCode, so changing it leaves the feed equal to its
   * unchanged copy.
   */
  public void setCommentCount(int commentCount) {
    this.commentCount = commentCount;
  }

  /** Whether the reader follows the author; null when unknown. */
  public Boolean getFollowed() {
    return followed;
  }

  public void setFollowed(Boolean followed) {
    this.followed = followed;
  }

  /** How many feeds were added to this feed's chain. */
  public Integer getSolitaireNum() {
    return solitaireNum;
  }

  /** The nicknames of the chain's authors, joined with ";". */
  public String getChains() {
    return chains;
  }

  public String getExcellenceIconUrl() {
    return excellenceIconUrl;
  }

  public FeedProperties getProperties() {
    return properties;
  }

  public FeedLabel getLabel() {
    return label;
  }

  public HotComment getHotComment() {
    return hotComment;
  }

  /**
   * Parcel and Bundle readers use this to rebuild a Feed; createFromParcel goes through the Parcel
   * constructor, so the two always read the same field order.
   */
  public static final Creator<Feed> CREATOR = new Creator<Feed>() {
    @Override public Feed createFromParcel(Parcel source) {
      return new Feed(source);
    }

    @Override public Feed[] newArray(int size) {
      return new Feed[size];
    }
  };

  /**
   * Builds a new Feed from the arguments; unlike a Kotlin data class copy there are no defaults,
   * so each of these eighteen must be passed, including the unchanged ones. The later version's
   * members are carried over from this feed.
   */
  @NotNull
  public Feed copy(@NotNull String id,
      @NotNull String cover,
      @Json(name = "animation_cover") String animationCover,
      String video,
      int height,
      int width,
      String title,
      String text,
      @Json(name = "user_name") String userName,
      @Json(name = "fav_num") int favNum,
      @Json(name = "share_num") int shareNum,
      boolean fav,
      @Json(name = "mount_list")
      List<VideoProduct> videoProducts,
      @Json(name = "channel_name") @NotNull String channelName,
      @Json(name = "channel_icon") String channelIcon,
      @Json(name = "channel_url") String channelUrl,
      @Json(name = "first_frame") @NotNull String firstFrame,
      @Json(name = "play_count") Integer playCount) {
    // Passes this feed's current userId through hotComment values to the long constructor; the
    // result shares the same nested objects and product list with this feed rather than
    // duplicating them.
    return new Feed(id, cover, animationCover, video, height, width, title, text, userName, favNum,
        shareNum, fav, videoProducts, channelName, channelIcon, channelUrl, firstFrame, playCount,
        userId, avatar, type, masterFeedId, channelId, commentCount, followed, solitaireNum, chains,
        excellenceIconUrl, properties, label, hotComment);
  }

  /**
   * Compares the eighteen core fields with Intrinsics.areEqual, which treats two nulls as equal
   * and otherwise calls equals; userId, commentCount, followed and the other extra members are
   * ignored.
   */
  @Override public boolean equals(Object o) {
    return this == o || o instanceof Feed && Intrinsics.areEqual(id, ((Feed) o).id)
        && Intrinsics.areEqual(cover, ((Feed) o).cover) && Intrinsics.areEqual(animationCover,
        ((Feed) o).animationCover) && Intrinsics.areEqual(video, ((Feed) o).video)
        && height == ((Feed) o).height && width == ((Feed) o).width && Intrinsics.areEqual(title,
        ((Feed) o).title) && Intrinsics.areEqual(text, ((Feed) o).text) && Intrinsics.areEqual(
        userName, ((Feed) o).userName) && favNum == ((Feed) o).favNum && shareNum
        == ((Feed) o).shareNum && fav == ((Feed) o).fav && Intrinsics.areEqual(videoProducts,
        ((Feed) o).videoProducts) && Intrinsics.areEqual(channelName, ((Feed) o).channelName)
        && Intrinsics.areEqual(channelIcon, ((Feed) o).channelIcon) && Intrinsics.areEqual(
        channelUrl, ((Feed) o).channelUrl) && Intrinsics.areEqual(firstFrame, ((Feed) o).firstFrame)
        && Intrinsics.areEqual(playCount, ((Feed) o).playCount);
  }

  /**
   * Folds the same eighteen fields as equals in the same order, multiplying by 31 at each step and
   * letting int overflow wrap; a null field adds 0 and fav adds 1 or 0. Six fields follow fav, so
   * switching fav from false to true adds 31^6 = 887503681 to the result, wrapped to int.
   */
  @Override public int hashCode() {
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (cover != null ? cover.hashCode() : 0);
    result = 31 * result + (animationCover != null ? animationCover.hashCode() : 0);
    result = 31 * result + (video != null ? video.hashCode() : 0);
    result = 31 * result + height;
    result = 31 * result + width;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (userName != null ? userName.hashCode() : 0);
    result = 31 * result + favNum;
    result = 31 * result + shareNum;
    result = 31 * result + (fav ? 1 : 0);
    result = 31 * result + (videoProducts != null ? videoProducts.hashCode() : 0);
    result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
    result = 31 * result + (channelIcon != null ? channelIcon.hashCode() : 0);
    result = 31 * result + (channelUrl != null ? channelUrl.hashCode() : 0);
    result = 31 * result + (firstFrame != null ? firstFrame.hashCode() : 0);
    result = 31 * result + (playCount != null ? playCount.hashCode() : 0);
    return result;
  }

  /**
   * Prints only the eighteen core fields, so the author, chain and nested members never appear in
   * logs made with it.
   */
  @NotNull @Override public String toString() {
    return "Feed(id=" + id + ", cover=" + cover + ", animationCover=" + animationCover + ", video="
        + video + ", height=" + height + ", width=" + width + ", title=" + title + ", text=" + text
        + ", userName=" + userName + ", favNum=" + favNum + ", shareNum=" + shareNum + ", fav="
        + fav + ", videoProducts=" + videoProducts + ", channelName=" + channelName
        + ", channelIcon=" + channelIcon + ", channelUrl=" + channelUrl + ", firstFrame="
        + firstFrame + ", playCount=" + playCount + ")";
  }

  /**
   * Returns 0 because no field is a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The flags are passed on unchanged to the nested Parcelables. Boxed numbers and followed go
   * through writeValue, so a null is written as a tagged null and read back as null by the Parcel
   * constructor.
   */
  @Override public void writeToParcel(@NotNull Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.cover);
    dest.writeString(this.animationCover);
    dest.writeString(this.video);
    dest.writeInt(this.height);
    dest.writeInt(this.width);
    dest.writeString(this.title);
    dest.writeString(this.text);
    dest.writeString(this.userName);
    dest.writeInt(this.favNum);
    dest.writeInt(this.shareNum);
    dest.writeByte(this.fav ? (byte) 1 : (byte) 0);
    dest.writeTypedList(this.videoProducts);
    dest.writeString(this.channelName);
    dest.writeString(this.channelIcon);
    dest.writeString(this.channelUrl);
    dest.writeString(this.firstFrame);
    // Written with writeValue, not writeInt, so a missing play count stays null on the other side
    // instead of becoming 0.
    dest.writeValue(this.playCount);
    dest.writeString(this.userId);
    dest.writeString(this.avatar);
    dest.writeString(this.type);
    dest.writeString(this.masterFeedId);
    dest.writeValue(this.channelId);
    dest.writeInt(this.commentCount);
    dest.writeValue(this.followed);
    dest.writeValue(this.solitaireNum);
    dest.writeString(this.chains);
    dest.writeString(this.excellenceIconUrl);
    // Each of these may be null; writeParcelable records that case and the Parcel constructor's
    // readParcelable returns null for it.
    dest.writeParcelable(this.properties, flags);
    dest.writeParcelable(this.label, flags);
    dest.writeParcelable(this.hotComment, flags);
  }
}
