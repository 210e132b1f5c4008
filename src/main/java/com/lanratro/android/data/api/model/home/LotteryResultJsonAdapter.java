/*
 * Converts the JSON outcome of a lottery draw to and from LotteryResult for Moshi. The reader
 * matches the five keys by index, and all five values are required. The nested result_message
 * object and the action array go through Moshi adapters that the constructor resolves once. The
 * writer emits the same keys in the same order, so its output reads back to an equal set of
 * values.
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

public final class LotteryResultJsonAdapter extends NamedJsonAdapter {
  /**
   * Positions are case numbers in readLotteryResult: "is_success" is 0 and "user_point" is 4. The
   * JSON key is_success feeds the success property.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("is_success", "result_message", "record_id", "action", "user_point");
  private final JsonAdapter<ResultMessage> resultMessageAdapter;
  private final JsonAdapter<List<Action>> actionsAdapter;

  public LotteryResultJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(LotteryResult)");
    this.resultMessageAdapter = moshi.adapter(ResultMessage.class);
    // The List<Action> type is built with Types so Moshi knows the element type of the action
    // array.
    this.actionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{Action.class}));
  }

  /**
   * Returns null for a JSON null; otherwise it consumes one object. It throws NullPointerException
   * listing every missing property, since none is optional.
   */
  public LotteryResult readLotteryResult(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (LotteryResult) reader.nextNull();
    }

    reader.beginObject();

    // success, recordId and userPoint are primitives, so their IsSet flags record whether a
    // non-null value was seen. For example, "record_id": null leaves recordIdIsSet false and is
    // reported as missing.
    boolean success = false;
    boolean successIsSet = false;
    ResultMessage resultMessage = null;
    long recordId = 0L;
    boolean recordIdIsSet = false;
    List<Action> action = null;
    int userPoint = 0;
    boolean userPointIsSet = false;

    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        // An unknown key is not consumed by selectName, so it is read with nextName and its value
        // skipped, nested content included.
        case -1: {
          reader.nextName();
          reader.skipValue();
          continue; }
        case 0: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            success = reader.nextBoolean();
            successIsSet = true;
          }
          continue; }
        case 1: {
          // The token goes to the delegate even when it is null. A null result is caught by the
          // required check below.
          resultMessage = resultMessageAdapter.fromJson(reader);
          continue; }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            // record_id is read as a long, so values beyond int range are accepted.
            recordId = reader.nextLong();
            recordIdIsSet = true;
          }
          continue; }
        case 3: {
          action = actionsAdapter.fromJson(reader);
          continue; }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            userPoint = reader.nextInt();
            userPointIsSet = true;
          }
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    // Builds one message covering all missing names in the order checked. For example, a body with
    // only is_success and record_id reports resultMessage, action and userPoint together.
    if (!successIsSet) exception = KotshiUtils.appendNullableError(exception, "success");
    if (resultMessage == null)	 exception = KotshiUtils.appendNullableError(exception, "resultMessage");
    if (!recordIdIsSet) exception = KotshiUtils.appendNullableError(exception, "recordId");
    if (action == null)	 exception = KotshiUtils.appendNullableError(exception, "action");
    if (!userPointIsSet) exception = KotshiUtils.appendNullableError(exception, "userPoint");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new LotteryResult(
      success
     ,resultMessage
     ,recordId
     ,action
     ,userPoint
    );
  }

  /**
   * Writes the five keys in options order, delegating the nested message and the action list to
   * the same adapters used for reading.
   */
  public void writeLotteryResult(JsonWriter writer, LotteryResult value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("is_success"); writer.value(value.isSuccess());
    writer.name("result_message"); resultMessageAdapter.toJson(writer, value.getResultMessage());
    writer.name("record_id"); writer.value(value.getRecordId());
    writer.name("action"); actionsAdapter.toJson(writer, value.getAction());
    writer.name("user_point"); writer.value(value.getUserPoint());
    writer.endObject();
  }

  /**
   * Moshi-facing entry points; the casts throw ClassCastException for a value that is not a
   * LotteryResult.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeLotteryResult(writer, (LotteryResult) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readLotteryResult(reader);
  }
}
