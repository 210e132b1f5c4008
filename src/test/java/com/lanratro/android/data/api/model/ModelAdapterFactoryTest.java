/*
 * Plain JUnit test, with no Robolectric, of the generated ModelAdapterFactory. A Moshi holding
 * only that factory reads a list of Feed, including its nested product and action lists, and skips
 * fields it does not know. Missing or null required fields must be reported together in one
 * exception rather than one at a time.
 */
package com.lanratro.android.data.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanratro.android.data.api.model.home.Feed;
import com.lanratro.android.data.api.model.home.VideoProduct;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.util.List;
import org.junit.Test;

public class ModelAdapterFactoryTest {
  private final Moshi moshi =
      new Moshi.Builder().add(ModelAdapterFactory.getDefaultInstance()).build();
  private final JsonAdapter<List<Feed>> feeds =
      moshi.adapter(Types.newParameterizedType(List.class, Feed.class));

  @Test
  public void feedListIsReadThroughTheKotshiAdapters() throws Exception {
    // The "unknown" object with its nested array must be skipped without error. "play_count" is
    // absent, so getPlayCount is null. Keys are snake_case, for example "fav_num" 3 is read by
    // getFavNum.
    List<Feed> list = feeds.fromJson("[{\"id\":\"f1\",\"cover\":\"c.jpg\",\"height\":640,"
        + "\"width\":360,\"fav_num\":3,\"share_num\":1,\"fav\":true,\"channel_name\":\"美食\","
        + "\"first_frame\":\"ff.jpg\",\"unknown\":{\"x\":[1]},\"mount_list\":[{\"mount_id\":\"p1\","
        + "\"title\":\"杯子\",\"image\":\"p.jpg\",\"price\":990,\"fav_mount\":false,\"action\":"
        + "[{\"type\":1,\"title\":\"详情\",\"url\":\"ssr://detail\"}]}]}]");

    Feed feed = list.get(0);
    assertEquals("f1", feed.getId());
    assertEquals(640, feed.getHeight());
    assertEquals(3, feed.getFavNum());
    assertEquals("美食", feed.getChannelName());
    assertNull(feed.getPlayCount());
    VideoProduct product = feed.getVideoProducts().get(0);
    assertEquals(990, product.getPrice());
    assertFalse(product.getFav());
    assertEquals("ssr://detail", product.getAction().get(0).getUrl());
  }

  @Test
  public void missingRequiredFieldsAreAllReportedTogether() throws Exception {
    try {
      // "cover" is an explicit null and "fav" is absent, and both land in one NullPointerException
      // message. "id" is present and valid, so the message must not contain it anywhere.
      feeds.fromJson("[{\"id\":\"f1\",\"cover\":null,\"height\":1,\"width\":1,\"fav_num\":0,"
          + "\"share_num\":0,\"channel_name\":\"c\",\"first_frame\":\"f\"}]");
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("cover"));
      assertTrue(e.getMessage(), e.getMessage().contains("fav"));
      assertFalse(e.getMessage(), e.getMessage().contains("id"));
    }
  }
}
