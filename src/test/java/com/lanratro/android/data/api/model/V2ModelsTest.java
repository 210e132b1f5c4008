/*
 * Runs under Robolectric so that Parcel works, and checks the Moshi instance from the app's
 * converter module against the later JSON shapes. It covers list elements whose class is chosen by
 * a type key, keys read into differently named getters, an unknown type failing with its name, and
 * missing required activity-card fields reported together. It also checks that a Feed keeps its
 * later fields through a Parcel round trip and through copy.
 */
package com.lanratro.android.data.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.lanratro.android.data.api.model.channel.ChannelLinkItem;
import com.lanratro.android.data.api.model.explore.ExploreBannerModel;
import com.lanratro.android.data.api.model.explore.ExploreRankingModel;
import com.lanratro.android.data.api.model.explore.ExploreResp;
import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.FeedCard;
import com.lanratro.android.data.api.model.home.HomeFeedTypeModel;
import com.lanratro.android.data.api.model.home.HomeRecommendInterestTypeModel;
import com.lanratro.android.di.ConverterModule_ProvideConverterFactory;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The later version's JSON shapes, read through the app's Moshi. */
@RunWith(RobolectricTestRunner.class)
public class V2ModelsTest {
  /**
   * Shared feed JSON, reused as a home list element, as a ranking entry and as a standalone Feed;
   * the asserts below expect its values, such as id 1003 and fav_num 7.
   */
  private static final String FEED = "{\"id\":\"1003\",\"cover\":\"c.jpg\",\"height\":1280,\"width\":720,"
      + "\"fav_num\":7,\"share_num\":1,\"fav\":true,\"channel_name\":\"美食\",\"first_frame\":\"ff.jpg\","
      + "\"user_name\":\"小厨\",\"user_id\":\"u1\",\"avatar\":\"a.png\",\"type\":\"SOLITAIRE\","
      + "\"master_feed_id\":\"1001\",\"channel_id\":11,\"comment_count\":2,\"followed\":false,"
      + "\"properties\":{\"floor\":2,\"allow_solitaire\":true},"
      + "\"label\":{\"label_enum\":\"ACTIVITY\",\"label_icon_url\":\"l.png\"},"
      + "\"hot_comment\":{\"id\":501,\"has_liked\":false,\"like_count\":3,\"content\":\"看饿了\","
      + "\"author\":{\"nick_name\":\"整理师\"}}}";

  /**
   * Comes from the same provider the app uses, so these tests exercise the app's registered
   * adapters.
   */
  private final Moshi moshi = ConverterModule_ProvideConverterFactory.provideConverter();

  @Test
  public void polymorphicListsAreReadByTheirType() throws Exception {
    // The first element has type FEED and the second INTEREST; the casts that follow hold only if
    // each element became the class its type selects.
    List<FeedCard> cards = moshi.<List<FeedCard>>adapter(Types.newParameterizedType(List.class, FeedCard.class))
        .fromJson("[{\"feed\":" + FEED + ",\"type\":\"FEED\",\"user\":{\"id\":\"u1\"}},"
            + "{\"type\":\"INTEREST\",\"content\":{\"title\":\"选兴趣\",\"interests\":[{\"id\":1,\"name\":\"美食\"}]}}]");

    Feed feed = ((HomeFeedTypeModel) cards.get(0)).getFeed();
    assertEquals("u1", ((HomeFeedTypeModel) cards.get(0)).getUser().getId());
    // Keys map to renamed getters: id gives feedId, fav gives liked and fav_num gives likeCount.
    assertEquals("1003", feed.getFeedId());
    assertTrue(feed.getLiked());
    assertEquals(7, feed.getLikeCount());
    assertEquals("1001", feed.getMasterFeedId());
    assertEquals(Integer.valueOf(2), feed.getProperties().getFloor());
    assertEquals("ACTIVITY", feed.getLabel().getLabelEnum());
    assertEquals("整理师", feed.getHotComment().getAuthor().getNickName());
    // The getter returns a Long here, so the expected value must be Long.valueOf(11); an Integer
    // would not be equal.
    assertEquals(Long.valueOf(11), feed.getChannelId());
    HomeRecommendInterestTypeModel interest = (HomeRecommendInterestTypeModel) cards.get(1);
    assertEquals("美食", interest.getContent().getInterests().get(0).getName());
    ChannelLinkItem link = moshi.adapter(ChannelLinkItem.class)
        .fromJson("{\"link\":{\"url\":\"ssr://channel/list?id=11\",\"title\":\"美食\",\"image\":\"m.png\"}}");
    assertEquals("美食", link.getLink().getTitle());
    assertEquals("m.png", link.getLink().getImage());

    // Inside classificationList, type BANNER and type RANKING pick different classes. The ranking
    // entry reuses FEED, whose user_name comes back through getNickname.
    ExploreResp explore = moshi.adapter(ExploreResp.class).fromJson("{\"classificationList\":["
        + "{\"type\":\"BANNER\",\"dataList\":[{\"image\":\"b.jpg\",\"url\":\"ssr://x\"}]},"
        + "{\"type\":\"RANKING\",\"dataList\":[" + FEED + "]}]}");
    assertTrue(explore.getClassificationList().get(0) instanceof ExploreBannerModel);
    assertEquals("小厨",
        ((ExploreRankingModel) explore.getClassificationList().get(1)).getDataList().get(0).getNickname());

    // A type with no registered class must raise JsonDataException whose message names VIDEO;
    // fail() catches a parse that succeeds anyway.
    try {
      moshi.adapter(ExploreResp.class).fromJson("{\"classificationList\":[{\"type\":\"VIDEO\"}]}");
      fail();
    } catch (JsonDataException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("VIDEO"));
    }
  }

  @Test
  public void missingRequiredFieldsOfAnActivityCardAreAllNamed() throws Exception {
    try {
      // Here id is absent, expireAt is an explicit null and appear is present. The message must
      // name both missing fields at once and not name appear.
      moshi.adapter(ActivityCard.class).fromJson("{\"appear\":2,\"url\":\"ssr://lottery\",\"expireAt\":null}");
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("id"));
      assertTrue(e.getMessage(), e.getMessage().contains("expireAt"));
      assertFalse(e.getMessage(), e.getMessage().contains("appear"));
    }
  }

  @Test
  public void feedKeepsItsLaterMembersThroughAParcelAndACopy() throws Exception {
    Feed feed = moshi.adapter(Feed.class).fromJson(FEED);
    // The parsed feed is changed before it is written, so the round trip is checked against the
    // changed hot comment rather than the JSON value.
    feed.getHotComment().setHasLiked(true);
    Parcel parcel = Parcel.obtain();
    feed.writeToParcel(parcel, 0);
    // Rewinds the parcel so the creator reads from the start of what writeToParcel wrote.
    parcel.setDataPosition(0);

    Feed copy = Feed.CREATOR.createFromParcel(parcel);
    assertEquals("u1", copy.getUserId());
    assertEquals(2, copy.getCommentCount());
    assertEquals(Boolean.FALSE, copy.getFollowed());
    assertEquals(Boolean.TRUE, copy.getProperties().getAllowSolitaire());
    assertEquals(feed.getHotComment(), copy.getHotComment());
    assertEquals("l.png", copy.getLabel().getLabelIconUrl());
    // FEED has no chains key, so chains stays null after the round trip.
    assertNull(copy.getChains());
    parcel.recycle();

    // Passes eighteen arguments, several of them null. The asserts below still expect userId,
    // commentCount and the hot comment of the source feed, none of which is passed here.
    Feed faved = feed.copy(feed.getId(), feed.getCover(), null, null, 1280, 720, null, null, "小厨", 8, 1,
        true, null, "美食", null, null, "ff.jpg", null);
    assertEquals("u1", faved.getUserId());
    assertEquals(2, faved.getCommentCount());
    assertEquals("整理师", faved.getHotComment().getAuthor().getNickName());
  }
}
