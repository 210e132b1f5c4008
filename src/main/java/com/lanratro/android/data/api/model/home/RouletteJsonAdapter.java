package com.lanratro.android.data.api.model.home;

import com.d.a.f_2;
import com.d.a.k;
import com.d.a.p;
import com.d.a.s;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;

/**
 * Maps a roulette entry. In this model goods_id is read as a long, while ResultMessage reads
 * goods_id as an int.
 */
public final class RouletteJsonAdapter extends b_2 {
  /**
   * The name index is the case number: id is 0, goods_id is 1 and type is 6.
   */
  private static final k.a_2 options = k.a_2.a("id", "goods_id", "image", "title", "description", "amount", "type");
  private final f_2<RewardType> typeAdapter;

  public RouletteJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(Roulette)");
    this.typeAdapter = moshi.a(RewardType.class);
  }

  public Roulette readRoulette(k reader) throws IOException {
    if (reader.h() == k.b_2.NULL) {
     return (Roulette) reader.m();
    }

    reader.e();

    // Only id uses a flag. The other scalars are nullable references, so null itself marks them as
    // absent.
    int id = 0;
    boolean idIsSet = false;
    Long productId = null;
    String image = null;
    String title = null;
    String description = null;
    Integer amount = null;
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
            // The boxed Long keeps a missing goods_id null instead of turning it into 0.
            productId = reader.o();
          }
          continue; }
        case 2: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            image = reader.k();
          }
          continue; }
        case 3: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            title = reader.k();
          }
          continue; }
        case 4: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            description = reader.k();
          }
          continue; }
        case 5: {
          if (reader.h() == k.b_2.NULL) {
             reader.m();
          } else {
            amount = reader.p();
          }
          continue; }
        case 6: {
          type = typeAdapter.b(reader);
          continue; }
      }
    }
    reader.f();
    // Only id and type are required. An entry with just these two fields is valid.
    StringBuilder exception = null;
    if (!idIsSet) exception = a_2.a(exception, "id");
    if (type == null)	 exception = a_2.a(exception, "type");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new Roulette(
      id
     ,productId
     ,image
     ,title
     ,description
     ,amount
     ,type
    );
  }

  /**
   * Writes every key in options order, so a null optional field is still written under its key.
   */
  public void writeRoulette(p writer, Roulette value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("id"); writer.a(value.getId());
    writer.a("goods_id"); writer.a(value.getProductId());
    writer.a("image"); writer.b(value.getImage());
    writer.a("title"); writer.b(value.getTitle());
    writer.a("description"); writer.b(value.getDescription());
    writer.a("amount"); writer.a(value.getAmount());
    writer.a("type"); typeAdapter.a(writer, value.getType());
    writer.d();
  }

  @Override
  public void a(p writer, Object value) throws IOException {
    writeRoulette(writer, (Roulette) value);
  }

  @Override
  public Object b(k reader) throws IOException {
    return readRoulette(reader);
  }
}
