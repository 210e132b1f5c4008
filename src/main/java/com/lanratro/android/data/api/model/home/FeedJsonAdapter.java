/*
 * Converts a feed entry between a JSON object and a Feed instance for Moshi, as a Kotshi
 * NamedJsonAdapter. readFeed walks the object once and matches each key against the options table
 * by index. It keeps each value in a local, checks the required ones, then calls the Feed
 * constructor with all 31 values in a fixed order. writeFeed emits the same 31 keys in the same
 * order from the Feed getters. Nested values (mount_list, properties, label, hot_comment) go
 * through Moshi adapters that the constructor resolves once and that reading and writing share.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class FeedJsonAdapter extends NamedJsonAdapter {
  /**
   * Each name's position is the case number in readFeed. For example, "mount_list" sits at
   * position 12, so selectName returns 12 and case 12 reads the product list. Adding, removing or
   * reordering a name shifts every later index, so the switch has to change with it.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "cover", "animation_cover", "video", "height", "width", "title", "text", "user_name", "fav_num", "share_num", "fav", "mount_list", "channel_name", "channel_icon", "channel_url", "first_frame", "play_count", "user_id", "avatar", "type", "master_feed_id", "channel_id", "comment_count", "followed", "solitaire_num", "chains", "excellence_icon_url", "properties", "label", "hot_comment");
  /**
   * Delegate adapters for the nested values; they are final and set once, so every read and write
   * uses the same instances.
   */
  private final JsonAdapter<List<VideoProduct>> videoProductsAdapter;
  private final JsonAdapter<FeedProperties> propertiesAdapter;
  private final JsonAdapter<FeedLabel> labelAdapter;
  private final JsonAdapter<HotComment> hotCommentAdapter;

  public FeedJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Feed)");
    // List.class alone loses the element type, so the parameterized List<VideoProduct> type is
    // built to get an adapter that reads an array of VideoProduct objects.
    this.videoProductsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{VideoProduct.class}));
    this.propertiesAdapter = moshi.adapter(FeedProperties.class);
    this.labelAdapter = moshi.adapter(FeedLabel.class);
    this.hotCommentAdapter = moshi.adapter(HotComment.class);
  }

  /**
   * Returns null for a JSON null; otherwise it consumes exactly one object and returns a Feed. It
   * throws NullPointerException naming every missing required property, and the reader throws on
   * tokens of the wrong kind.
   */
  public Feed readFeed(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     // nextNull consumes the null token and returns null; the cast only fits that null to the
     // return type.
     return (Feed) reader.nextNull();
    }

    reader.beginObject();

    String id = null;
    String cover = null;
    String animationCover = null;
    String video = null;
    // Each primitive is paired with an IsSet flag because 0 or false cannot tell an absent key
    // from a real value. The flag, not the value, is what the required check after the loop tests.
    int height = 0;
    boolean heightIsSet = false;
    int width = 0;
    boolean widthIsSet = false;
    String title = null;
    String text = null;
    String userName = null;
    int favNum = 0;
    boolean favNumIsSet = false;
    int shareNum = 0;
    boolean shareNumIsSet = false;
    boolean fav = false;
    boolean favIsSet = false;
    List<VideoProduct> videoProducts = null;
    String channelName = null;
    String channelIcon = null;
    String channelUrl = null;
    String firstFrame = null;
    // Wrapper-typed locals (Integer, Long, Boolean) stay null when the key is absent or null, and
    // Feed receives that null unchanged.
    Integer playCount = null;
    // The later version's members (cases 18 to 30): all optional.
    String userId = null;
    String avatar = null;
    String type = null;
    String masterFeedId = null;
    Long channelId = null;
    // commentCount has no IsSet flag and is never checked, so a missing or null comment_count
    // becomes 0 rather than an error.
    int commentCount = 0;
    Boolean followed = null;
    Integer solitaireNum = null;
    String chains = null;
    String excellenceIconUrl = null;
    FeedProperties properties = null;
    FeedLabel label = null;
    HotComment hotComment = null;

    // Keys may come in any order. If a key repeats, the later value overwrites the earlier one,
    // because each case only assigns.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // selectName returns -1 for a key not in options without consuming it. nextName takes the
        // key and skipValue drops its value, including whole nested arrays or objects, which keeps
        // the reader in step.
        case -1: {
          reader.nextName();
          reader.skipValue();
          continue; }
        case 0: {
          // A JSON null is consumed and leaves the local at its default. For a required key such
          // as id, a null therefore counts the same as a missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            id = reader.nextString();
          }
          continue; }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            cover = reader.nextString();
          }
          continue; }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            animationCover = reader.nextString();
          }
          continue; }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            video = reader.nextString();
          }
          continue; }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            // nextInt makes the reader throw for a number with a fraction or one outside int
            // range.
            height = reader.nextInt();
            heightIsSet = true;
          }
          continue; }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            width = reader.nextInt();
            widthIsSet = true;
          }
          continue; }
        case 6: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            title = reader.nextString();
          }
          continue; }
        case 7: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            text = reader.nextString();
          }
          continue; }
        case 8: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            userName = reader.nextString();
          }
          continue; }
        case 9: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            favNum = reader.nextInt();
            favNumIsSet = true;
          }
          continue; }
        case 10: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            shareNum = reader.nextInt();
            shareNumIsSet = true;
          }
          continue; }
        case 11: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            fav = reader.nextBoolean();
            favIsSet = true;
          }
          continue; }
        case 12: {
          // There is no null check here: the token, null included, goes straight to the list
          // adapter, and whatever it returns is stored.
          videoProducts = videoProductsAdapter.fromJson(reader);
          continue; }
        case 13: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            channelName = reader.nextString();
          }
          continue; }
        case 14: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            channelIcon = reader.nextString();
          }
          continue; }
        case 15: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            channelUrl = reader.nextString();
          }
          continue; }
        case 16: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            firstFrame = reader.nextString();
          }
          continue; }
        case 17: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            playCount = reader.nextInt();
          }
          continue; }
        case 18: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            userId = reader.nextString();
          }
          continue; }
        case 19: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            avatar = reader.nextString();
          }
          continue; }
        case 20: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            type = reader.nextString();
          }
          continue; }
        case 21: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            masterFeedId = reader.nextString();
          }
          continue; }
        case 22: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            // channel_id is read with nextLong, so ids beyond int range are kept.
            channelId = reader.nextLong();
          }
          continue; }
        case 23: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            commentCount = reader.nextInt();
          }
          continue; }
        case 24: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            followed = reader.nextBoolean();
          }
          continue; }
        case 25: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            solitaireNum = reader.nextInt();
          }
          continue; }
        case 26: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            chains = reader.nextString();
          }
          continue; }
        case 27: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            excellenceIconUrl = reader.nextString();
          }
          continue; }
        case 28: {
          properties = propertiesAdapter.fromJson(reader);
          continue; }
        case 29: {
          label = labelAdapter.fromJson(reader);
          continue; }
        case 30: {
          hotComment = hotCommentAdapter.fromJson(reader);
          continue; }
      }
    }
    // endObject consumes the closing brace, leaving the reader just past this object for a caller
    // reading an enclosing array or object.
    reader.endObject();
    // Each check passes in the builder so far and keeps the one returned, so every missing name
    // lands in one message. For example, a body lacking both cover and width yields a single
    // NullPointerException naming both. The message uses property names such as favNum, not JSON
    // keys such as fav_num.
    StringBuilder exception = null;
    if (id == null)	 exception = KotshiUtils.appendNullableError(exception, "id");
    if (cover == null)	 exception = KotshiUtils.appendNullableError(exception, "cover");
    if (!heightIsSet) exception = KotshiUtils.appendNullableError(exception, "height");
    if (!widthIsSet) exception = KotshiUtils.appendNullableError(exception, "width");
    if (!favNumIsSet) exception = KotshiUtils.appendNullableError(exception, "favNum");
    if (!shareNumIsSet) exception = KotshiUtils.appendNullableError(exception, "shareNum");
    if (!favIsSet) exception = KotshiUtils.appendNullableError(exception, "fav");
    if (channelName == null)	 exception = KotshiUtils.appendNullableError(exception, "channelName");
    if (firstFrame == null)	 exception = KotshiUtils.appendNullableError(exception, "firstFrame");
    if (exception != null) throw new NullPointerException(exception.toString());
    // Arguments must follow the Feed constructor's parameter order. Swapping two of the same type,
    // such as title and text, would still compile but put each value in the other's place.
    return new Feed(
      id
     ,cover
     ,animationCover
     ,video
     ,height
     ,width
     ,title
     ,text
     ,userName
     ,favNum
     ,shareNum
     ,fav
     ,videoProducts
     ,channelName
     ,channelIcon
     ,channelUrl
     ,firstFrame
     ,playCount
     ,userId
     ,avatar
     ,type
     ,masterFeedId
     ,channelId
     ,commentCount
     ,followed
     ,solitaireNum
     ,chains
     ,excellenceIconUrl
     ,properties
     ,label
     ,hotComment
    );
  }

  /**
   * Writes all 31 keys on every call, in options order, so readFeed can read the output back. A
   * null from a nullable getter is written as JSON null, or dropped together with its name,
   * depending on the writer's serializeNulls setting.
   */
  public void writeFeed(JsonWriter writer, Feed value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("cover"); writer.value(value.getCover());
    writer.name("animation_cover"); writer.value(value.getAnimationCover());
    writer.name("video"); writer.value(value.getVideo());
    writer.name("height"); writer.value(value.getHeight());
    writer.name("width"); writer.value(value.getWidth());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("text"); writer.value(value.getText());
    writer.name("user_name"); writer.value(value.getUserName());
    writer.name("fav_num"); writer.value(value.getFavNum());
    writer.name("share_num"); writer.value(value.getShareNum());
    writer.name("fav"); writer.value(value.isFav());
    // Nested values are written by the same delegates that read them, keeping the JSON shape
    // symmetric with readFeed.
    writer.name("mount_list"); videoProductsAdapter.toJson(writer, value.getVideoProducts());
    writer.name("channel_name"); writer.value(value.getChannelName());
    writer.name("channel_icon"); writer.value(value.getChannelIcon());
    writer.name("channel_url"); writer.value(value.getChannelUrl());
    writer.name("first_frame"); writer.value(value.getFirstFrame());
    writer.name("play_count"); writer.value(value.getPlayCount());
    writer.name("user_id"); writer.value(value.getUserId());
    writer.name("avatar"); writer.value(value.getAvatar());
    writer.name("type"); writer.value(value.getType());
    writer.name("master_feed_id"); writer.value(value.getMasterFeedId());
    writer.name("channel_id"); writer.value(value.getChannelId());
    writer.name("comment_count"); writer.value(value.getCommentCount());
    writer.name("followed"); writer.value(value.getFollowed());
    writer.name("solitaire_num"); writer.value(value.getSolitaireNum());
    writer.name("chains"); writer.value(value.getChains());
    writer.name("excellence_icon_url"); writer.value(value.getExcellenceIconUrl());
    writer.name("properties"); propertiesAdapter.toJson(writer, value.getProperties());
    writer.name("label"); labelAdapter.toJson(writer, value.getLabel());
    writer.name("hot_comment"); hotCommentAdapter.toJson(writer, value.getHotComment());
    writer.endObject();
  }

  /**
   * Moshi calls this untyped entry point. The cast throws ClassCastException for anything but a
   * Feed, while null passes the cast and is written as JSON null.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeFeed(writer, (Feed) value);
  }

  /**
   * Returns Object because the base class is raw; callers receive a Feed or null.
   */
  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readFeed(reader);
  }
}
