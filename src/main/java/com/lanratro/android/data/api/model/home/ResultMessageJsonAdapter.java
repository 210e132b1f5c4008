package com.lanratro.android.data.api.model.home;

import com.d.a.f_2;
import com.d.a.k;
import com.d.a.p;
import com.d.a.s;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;

/**
 * Maps a reward result message. goods_id in JSON becomes productId in the model.
 */
public final class ResultMessageJsonAdapter extends b_2 {
  /**
   * The name index is the case number: "id" is 0 and "type" is 5.
   */
  private static final k.a_2 options = k.a_2.a("id", "goods_id", "amount", "image", "title", "type");
  private final f_2<RewardType> typeAdapter;

  public ResultMessageJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(ResultMessage)");
    this.typeAdapter = moshi.a(RewardType.class);
  }

  public ResultMessage readResultMessage(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (ResultMessage) reader.m();
    }

    reader.e();

    // id is a primitive int whose presence is tracked by idIsSet. productId and amount are boxed
    // Integers, so they may stay null.
    int id = 0;
    boolean idIsSet = false;
    Integer productId = null;
    Integer amount = null;
    String image = null;
    String title = null;
    RewardType type = null;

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
            id = reader.p();
            idIsSet = true;
          }
          continue; }
        case 1: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            productId = reader.p();
          }
          continue; }
        case 2: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            amount = reader.p();
          }
          continue; }
        case 3: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            image = reader.k();
          }
          continue; }
        case 4: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            title = reader.k();
          }
          continue; }
        case 5: {
          // type is decoded by the RewardType adapter, and its result is checked for null below.
          type = typeAdapter.b(reader);
          continue; }
      }
    }
    reader.f();
    // id, title and type are required. goods_id, amount and image are optional.
    StringBuilder exception = null;
    if (!idIsSet) exception = a_2.a(exception, "id");
    if (title == null)	 exception = a_2.a(exception, "title");
    if (type == null)	 exception = a_2.a(exception, "type");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ResultMessage(
      id
     ,productId
     ,amount
     ,image
     ,title
     ,type
    );
  }

  /**
   * productId is written under the JSON key goods_id, matching the read side.
   */
  public void writeResultMessage(p writer, ResultMessage value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("id"); writer.a(value.getId());
    writer.a("goods_id"); writer.a(value.getProductId());
    writer.a("amount"); writer.a(value.getAmount());
    writer.a("image"); writer.b(value.getImage());
    writer.a("title"); writer.b(value.getTitle());
    writer.a("type"); typeAdapter.a(writer, value.getType());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeResultMessage(writer, (ResultMessage) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readResultMessage(reader);
  }
}
