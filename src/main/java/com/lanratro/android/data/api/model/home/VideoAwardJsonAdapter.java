package com.lanratro.android.data.api.model.home;

import com.d.a.k;
import com.d.a.k.a_2;
import com.d.a.p;

import java.io.IOException;

/**
 * Reads and writes VideoAward; the JSON key "repeat_max_count" maps to the maxTime property.
 */
public final class VideoAwardJsonAdapter extends g.a.a.b_2 {
  /**
   * Case numbers in readVideoAward follow this key order, so changing it means renumbering the
   * switch.
   */
  private static final a_2 OPTIONS =
      a_2.a("id", "time", "reward", "tip", "login_tip", "repeat_max_count");

  public VideoAwardJsonAdapter() {
    super("KotshiJsonAdapter(VideoAward)");
  }

  public VideoAward readVideoAward(k reader) throws IOException {
    VideoAward result;
    if (reader.h() == k.b_2.NULL) {
      result = (VideoAward) reader.m();
    } else {
      reader.e();
      // Four primitive fields need a flag each, since 0 is both a valid value and the default.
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
      while (reader.g()) {
        switch (reader.a(OPTIONS)) {
          case 0:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              // id and time are read as long, so values beyond the int range such as 3000000000
              // still fit.
              id = reader.o();
              isIdSet = true;
            }
            break;
          case 1:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              time = reader.o();
              isTimeSet = true;
            }
            break;
          case 2:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              reward = reader.p();
              isRewardSet = true;
            }
            break;
          case 3:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              tip = reader.k();
            }
            break;
          case 4:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              loginTip = reader.k();
            }
            break;
          case 5:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              maxTime = reader.p();
              isMaxTimeSet = true;
            }
            break;
          // Unrecognised keys are skipped so that new server fields do not break parsing.
          case -1:
            reader.i();
            reader.q();
            break;
        }
      }
      reader.f();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      if (!isIdSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "id");
      }
      if (!isTimeSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "time");
      }
      if (!isRewardSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "reward");
      }
      if (tip == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "tip");
      }
      if (loginTip == null) {
        // The reported name is the property name loginTip, not the JSON key login_tip.
        missingProperties = g.a.a.a_2.a(missingProperties, "loginTip");
      }
      if (!isMaxTimeSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "maxTime");
      }
      // Every required field here must be present and non-null or the whole object is rejected.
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

  public void writeVideoAward(p writer, VideoAward object)
      throws IOException {
    if (object == null) {
      writer.e();
    } else {
      writer.c();
      writer.a("id");
      writer.a(object.getId());
      writer.a("time");
      writer.a(object.getTime());
      writer.a("reward");
      writer.a(object.getReward());
      writer.a("tip");
      writer.b(object.getTip());
      writer.a("login_tip");
      writer.b(object.getLoginTip());
      // Written under the JSON key again so a round trip through read and write keeps maxTime.
      writer.a("repeat_max_count");
      writer.a(object.getMaxTime());
      writer.d();
    }
  }

  @Override public void a(p writer, Object object) throws IOException {
    writeVideoAward(writer, (VideoAward) object);
  }

  @Override public Object b(k reader) throws IOException {
    return readVideoAward(reader);
  }
}
