/*
 * Converts a reward response object to and from RewardResp for Moshi. It reads two integers,
 * reward and point, plus a tips array of strings through a Moshi list adapter made once in the
 * constructor. All three properties are required, and the writer emits them in the same order.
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

public final class RewardRespJsonAdapter extends NamedJsonAdapter {
  /**
   * Positions are case numbers: "reward" 0, "point" 1, "tips" 2.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("reward", "point", "tips");
  private final JsonAdapter<List<String>> stringsAdapter;

  public RewardRespJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(RewardResp)");
    // The List<String> type is built with Types so Moshi produces an adapter for a JSON array of
    // strings.
    this.stringsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{String.class}));
  }

  /**
   * Returns null for a JSON null; otherwise it consumes one object. It throws NullPointerException
   * naming whichever of reward, point and tips are missing.
   */
  public RewardResp readRewardResp(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (RewardResp) reader.nextNull();
    }

    reader.beginObject();

    // reward and point are primitives, so their IsSet flags tell "reward": 0, which is valid,
    // apart from a missing or null reward, which is an error.
    int reward = 0;
    boolean rewardIsSet = false;
    int point = 0;
    boolean pointIsSet = false;
    List<String> tips = null;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1: {
          reader.nextName();
          reader.skipValue();
          continue; }
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            reward = reader.nextInt();
            rewardIsSet = true;
          }
          continue; }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            point = reader.nextInt();
            pointIsSet = true;
          }
          continue; }
        case 2: {
          // The tips token, null included, goes to the list adapter. An empty array passes the
          // check below, while a null result fails it.
          tips = stringsAdapter.fromJson(reader);
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    // All failures go into one message. For example, {"reward": 5} is rejected with an error
    // naming point and tips together.
    if (!rewardIsSet) exception = KotshiUtils.appendNullableError(exception, "reward");
    if (!pointIsSet) exception = KotshiUtils.appendNullableError(exception, "point");
    if (tips == null)	 exception = KotshiUtils.appendNullableError(exception, "tips");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new RewardResp(
      reward
     ,point
     ,tips
    );
  }

  /**
   * Writes the three keys in options order, with tips passed through the same list adapter used
   * for reading.
   */
  public void writeRewardResp(JsonWriter writer, RewardResp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("reward"); writer.value(value.getReward());
    writer.name("point"); writer.value(value.getPoint());
    writer.name("tips"); stringsAdapter.toJson(writer, value.getTips());
    writer.endObject();
  }

  /**
   * Moshi-facing entry points that cast to and from RewardResp.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeRewardResp(writer, (RewardResp) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readRewardResp(reader);
  }
}
