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
 * Maps a reward response made of reward, point and a list of tip strings.
 */
public final class RewardRespJsonAdapter extends b_2 {
  /**
   * The name index is the case number: reward is 0, point is 1 and tips is 2.
   */
  private static final k.a_2 options = k.a_2.a("reward", "point", "tips");
  private final f_2<List<String>> stringsAdapter;

  public RewardRespJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(RewardResp)");
    this.stringsAdapter = moshi.a(u.a(List.class, new Type[]{String.class}));
  }

  public RewardResp readRewardResp(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (RewardResp) reader.m();
    }

    reader.e();

    // Both ints use IsSet flags, because 0 cannot tell "absent" apart from a real zero value.
    int reward = 0;
    boolean rewardIsSet = false;
    int point = 0;
    boolean pointIsSet = false;
    List<String> tips = null;

    while (reader.g()) {
      switch (reader.a(options)) {
        case -1: {
          reader.i();
          reader.q();
          continue; }
        case 0: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            reward = reader.p();
            rewardIsSet = true;
          }
          continue; }
        case 1: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            point = reader.p();
            pointIsSet = true;
          }
          continue; }
        case 2: {
          // A null tips value is not filtered here. It stays null and is rejected by the required
          // check.
          tips = stringsAdapter.b(reader);
          continue; }
      }
    }
    reader.f();
    // All three fields are required. An empty tips array passes, because only null is rejected.
    StringBuilder exception = null;
    if (!rewardIsSet) exception = a_2.a(exception, "reward");
    if (!pointIsSet) exception = a_2.a(exception, "point");
    if (tips == null)	 exception = a_2.a(exception, "tips");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RewardResp(
      reward
     ,point
     ,tips
    );
  }

  public void writeRewardResp(p writer, RewardResp value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("reward"); writer.a(value.getReward());
    writer.a("point"); writer.a(value.getPoint());
    writer.a("tips"); stringsAdapter.a(writer, value.getTips());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeRewardResp(writer, (RewardResp) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readRewardResp(reader);
  }
}
