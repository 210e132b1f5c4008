package com.lanratro.android.data.api.model.home;

import com.d.a.f_2;
import com.d.a.k;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Maps a JSON object to Feed and back, reporting every missing required field together in one
 * exception.
 */
public final class FeedJsonAdapter extends b_2 {
  /**
   * The position of each name here is the case number in readFeed, so "id" is case 0 and
   * "play_count" is case 17. Reordering, inserting or removing a name shifts every later case.
   */
  private static final k.a_2 options = k.a_2.a("id", "cover", "animation_cover", "video", "height", "width", "title", "text", "user_name", "fav_num", "share_num", "fav", "mount_list", "channel_name", "channel_icon", "channel_url", "first_frame", "play_count");
  private final f_2<List<VideoProduct>> videoProductsAdapter;

  public FeedJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(Feed)");
    this.videoProductsAdapter = moshi.a(u.a(List.class, new Type[]{VideoProduct.class}));
  }

  /**
   * A JSON null at the top returns whatever the NULL branch yields instead of a Feed. Fields may
   * come in any order, and a repeated key keeps its last value.
   */
  public Feed readFeed(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (Feed) reader.m();
    }

    reader.e();

    String id = null;
    String cover = null;
    String animationCover = null;
    String video = null;
    // Primitive fields default to 0 or false, which cannot mark absence, so each one has an IsSet
    // flag. A key that is present with a null value still leaves its flag false.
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
    Integer playCount = null;

    while (reader.g()) {
      switch (reader.a(options)) {
        // Keys not in options take case -1 and are skipped, so extra server fields never fail the
        // parse.
        case -1: {
          reader.i();
          reader.q();
          continue; }
        case 0: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            id = reader.k();
          }
          continue; }
        case 1: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            cover = reader.k();
          }
          continue; }
        case 2: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            animationCover = reader.k();
          }
          continue; }
        case 3: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            video = reader.k();
          }
          continue; }
        case 4: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            height = reader.p();
            heightIsSet = true;
          }
          continue; }
        case 5: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            width = reader.p();
            widthIsSet = true;
          }
          continue; }
        case 6: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            title = reader.k();
          }
          continue; }
        case 7: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            text = reader.k();
          }
          continue; }
        case 8: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            userName = reader.k();
          }
          continue; }
        case 9: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            favNum = reader.p();
            favNumIsSet = true;
          }
          continue; }
        case 10: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            shareNum = reader.p();
            shareNumIsSet = true;
          }
          continue; }
        case 11: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            fav = reader.l();
            favIsSet = true;
          }
          continue; }
        case 12: {
          // There is no null check on this branch; the list adapter handles a null token, and
          // mount_list is not required below.
          videoProducts = videoProductsAdapter.b(reader);
          continue; }
        case 13: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            channelName = reader.k();
          }
          continue; }
        case 14: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            channelIcon = reader.k();
          }
          continue; }
        case 15: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            channelUrl = reader.k();
          }
          continue; }
        case 16: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            firstFrame = reader.k();
          }
          continue; }
        case 17: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            // playCount is a boxed Integer, so an absent or null play_count stays null and is
            // allowed.
            playCount = reader.p();
          }
          continue; }
      }
    }
    reader.f();
    // Required fields are id, cover, height, width, favNum, shareNum, fav, channelName and
    // firstFrame. Each missing name is added to one message, and a single NullPointerException is
    // thrown only after all of them are checked. The names are the property names, not the JSON
    // keys, such as "favNum" rather than "fav_num".
    StringBuilder exception = null;
    if (id == null)	 exception = a_2.a(exception, "id");
    if (cover == null)	 exception = a_2.a(exception, "cover");
    if (!heightIsSet) exception = a_2.a(exception, "height");
    if (!widthIsSet) exception = a_2.a(exception, "width");
    if (!favNumIsSet) exception = a_2.a(exception, "favNum");
    if (!shareNumIsSet) exception = a_2.a(exception, "shareNum");
    if (!favIsSet) exception = a_2.a(exception, "fav");
    if (channelName == null)	 exception = a_2.a(exception, "channelName");
    if (firstFrame == null)	 exception = a_2.a(exception, "firstFrame");
    if (exception != null) throw new NullPointerException(exception.toString());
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
    );
  }

  /**
   * Writes every key, including optional ones, in the same order as options. A null Feed takes a
   * separate branch and writes no object.
   */
  public void writeFeed(p writer, Feed value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("id"); writer.b(value.getId());
    writer.a("cover"); writer.b(value.getCover());
    writer.a("animation_cover"); writer.b(value.getAnimationCover());
    writer.a("video"); writer.b(value.getVideo());
    writer.a("height"); writer.a(value.getHeight());
    writer.a("width"); writer.a(value.getWidth());
    writer.a("title"); writer.b(value.getTitle());
    writer.a("text"); writer.b(value.getText());
    writer.a("user_name"); writer.b(value.getUserName());
    writer.a("fav_num"); writer.a(value.getFavNum());
    writer.a("share_num"); writer.a(value.getShareNum());
    writer.a("fav"); writer.a(value.isFav());
    writer.a("mount_list"); videoProductsAdapter.a(writer, value.getVideoProducts());
    writer.a("channel_name"); writer.b(value.getChannelName());
    writer.a("channel_icon"); writer.b(value.getChannelIcon());
    writer.a("channel_url"); writer.b(value.getChannelUrl());
    writer.a("first_frame"); writer.b(value.getFirstFrame());
    writer.a("play_count"); writer.a(value.getPlayCount());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeFeed(writer, (Feed) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readFeed(reader);
  }
}
