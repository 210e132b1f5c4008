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
 * Maps a JSON object to LotteryResult and back, with every field required.
 */
public final class LotteryResultJsonAdapter extends b_2 {
  /**
   * The index of each name is its case number in readLotteryResult, from "is_success" at 0 to
   * "user_point" at 4.
   */
  private static final k.a_2 options = k.a_2.a("is_success", "result_message", "record_id", "action", "user_point");
  private final f_2<ResultMessage> resultMessageAdapter;
  private final f_2<List<Action>> actionsAdapter;

  public LotteryResultJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(LotteryResult)");
    this.resultMessageAdapter = moshi.a(ResultMessage.class);
    this.actionsAdapter = moshi.a(u.a(List.class, new Type[]{Action.class}));
  }

  public LotteryResult readLotteryResult(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (LotteryResult) reader.m();
    }

    reader.e();

    // success, recordId and userPoint are primitives, so their presence is tracked by IsSet flags.
    // An explicit JSON null leaves the flag false, so it is reported as missing.
    boolean success = false;
    boolean successIsSet = false;
    ResultMessage resultMessage = null;
    long recordId = 0L;
    boolean recordIdIsSet = false;
    List<Action> action = null;
    int userPoint = 0;
    boolean userPointIsSet = false;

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
            success = reader.l();
            successIsSet = true;
          }
          continue; }
        case 1: {
          resultMessage = resultMessageAdapter.b(reader);
          continue; }
        case 2: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            // record_id is read as a long; the other numeric field, user_point, is read as an int.
            recordId = reader.o();
            recordIdIsSet = true;
          }
          continue; }
        case 3: {
          action = actionsAdapter.b(reader);
          continue; }
        case 4: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            userPoint = reader.p();
            userPointIsSet = true;
          }
          continue; }
      }
    }
    reader.f();
    // All five fields are required. The property names are reported, such as "success" for
    // is_success and "action" for the action list.
    StringBuilder exception = null;
    if (!successIsSet) exception = a_2.a(exception, "success");
    if (resultMessage == null)	 exception = a_2.a(exception, "resultMessage");
    if (!recordIdIsSet) exception = a_2.a(exception, "recordId");
    if (action == null)	 exception = a_2.a(exception, "action");
    if (!userPointIsSet) exception = a_2.a(exception, "userPoint");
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
   * Writes keys in options order. Nested values go through their own adapters.
   */
  public void writeLotteryResult(p writer, LotteryResult value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("is_success"); writer.a(value.isSuccess());
    writer.a("result_message"); resultMessageAdapter.a(writer, value.getResultMessage());
    writer.a("record_id"); writer.a(value.getRecordId());
    writer.a("action"); actionsAdapter.a(writer, value.getAction());
    writer.a("user_point"); writer.a(value.getUserPoint());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeLotteryResult(writer, (LotteryResult) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readLotteryResult(reader);
  }
}
