/*
 * Converts VideoAward objects to and from JSON, mapping the keys id, time, reward, tip, login_tip
 * and repeat_max_count onto the id, time, reward, tip, loginTip and maxTime values. readVideoAward
 * reads each recognised key, skips unknown ones, and refuses to build the object unless all six
 * values were present and non-null. writeVideoAward writes the same six keys from the getters.
 * toJson and fromJson just delegate to these, so Moshi can use the adapter through the untyped
 * interface.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class VideoAwardJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  /**
   * Key order fixes the selectName indices 0 to 5 used in the switch; repeat_max_count is index 5
   * and feeds maxTime.
   */
  private static final Options OPTIONS =
      Options.of("id", "time", "reward", "tip", "login_tip", "repeat_max_count");

  public VideoAwardJsonAdapter() {
    super("KotshiJsonAdapter(VideoAward)");
  }

  public VideoAward readVideoAward(JsonReader reader) throws IOException {
    VideoAward result;
    if (reader.peek() == JsonReader.Token.NULL) {
      result = (VideoAward) reader.nextNull();
    } else {
      reader.beginObject();
      // The four numeric fields default to zero, so each has a flag recording whether the input
      // actually supplied it; tip and loginTip are checked by null instead.
      boolean isIdSet = false;
      boolean isTimeSet = false;
      boolean isRewardSet = false;
      boolean isMaxTimeSet = false;
      long id = 0L;
      long time = 0L;
      int reward = 0;
      String tip = null;
      String loginTip = null;
      int maxTime = 0;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // id and time are read as long, so values beyond int range are kept; reward and
              // maxTime use nextInt, which Moshi rejects when the number does not fit an int.
              id = reader.nextLong();
              isIdSet = true;
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              time = reader.nextLong();
              isTimeSet = true;
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              reward = reader.nextInt();
              isRewardSet = true;
            }
            break;
          case 3:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              tip = reader.nextString();
            }
            break;
          case 4:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              loginTip = reader.nextString();
            }
            break;
          case 5:
            // A null repeat_max_count is skipped like an absent one and leads to maxTime being
            // reported missing.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              maxTime = reader.nextInt();
              isMaxTimeSet = true;
            }
            break;
          case -1:
            // selectName leaves an unknown name unread, so both the name and its value are
            // consumed here.
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      // Missing names are accumulated and thrown together; e.g. {"id":1,"time":2} fails naming
      // reward, tip, loginTip and maxTime.
      if (!isIdSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "id");
      }
      if (!isTimeSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "time");
      }
      if (!isRewardSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "reward");
      }
      if (tip == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "tip");
      }
      if (loginTip == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "loginTip");
      }
      if (!isMaxTimeSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "maxTime");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new VideoAward(
        id,
        time,
        reward,
        tip,
        loginTip,
        maxTime);
    }
    return result;
  }

  public void writeVideoAward(JsonWriter writer, VideoAward object)
      throws IOException {
    if (object == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("id");
      writer.value(object.getId());
      writer.name("time");
      writer.value(object.getTime());
      writer.name("reward");
      writer.value(object.getReward());
      writer.name("tip");
      writer.value(object.getTip());
      writer.name("login_tip");
      writer.value(object.getLoginTip());
      // Written back under repeat_max_count, so the output can be read again by readVideoAward.
      writer.name("repeat_max_count");
      writer.value(object.getMaxTime());
      writer.endObject();
    }
  }

  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeVideoAward(writer, (VideoAward) object);
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    return readVideoAward(reader);
  }
}
