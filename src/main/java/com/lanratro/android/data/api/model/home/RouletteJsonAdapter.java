/*
 * Converts one roulette prize object to and from Roulette for Moshi. The reader matches seven keys
 * by index and needs only id and type. The type value goes through a Moshi adapter for RewardType
 * resolved in the constructor; the other six keys are read and written directly. The writer emits
 * all seven keys in the same order.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class RouletteJsonAdapter extends NamedJsonAdapter {
  /**
   * Positions are case numbers: "goods_id" is 1 and feeds productId, "amount" is 5 and "type" is
   * 6.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "goods_id", "image", "title", "description", "amount", "type");
  private final JsonAdapter<RewardType> typeAdapter;

  public RouletteJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(Roulette)");
    this.typeAdapter = moshi.adapter(RewardType.class);
  }

  /**
   * Returns null for a JSON null; otherwise it reads one object. It throws NullPointerException
   * when id or type is missing.
   */
  public Roulette readRoulette(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (Roulette) reader.nextNull();
    }

    reader.beginObject();

    int id = 0;
    boolean idIsSet = false;
    // productId is a Long here and is read with nextLong, so goods_id values beyond int range are
    // accepted.
    Long productId = null;
    String image = null;
    String title = null;
    String description = null;
    Integer amount = null;
    RewardType type = null;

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
            // idIsSet is what makes id required; a missing or null id leaves it false and is
            // reported after the loop.
            id = reader.nextInt();
            idIsSet = true;
          }
          continue; }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            productId = reader.nextLong();
          }
          continue; }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            image = reader.nextString();
          }
          continue; }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            title = reader.nextString();
          }
          continue; }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            description = reader.nextString();
          }
          continue; }
        case 5: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            amount = reader.nextInt();
          }
          continue; }
        case 6: {
          // The type token goes to the RewardType delegate even when null, and a null result fails
          // the check below.
          type = typeAdapter.fromJson(reader);
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    // Only id and type are checked, so {"id": 3, "type": ...} alone yields a Roulette whose other
    // five properties are null.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (type == null)	 exception = KotshiUtils.appendNullableError(exception, "type");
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
   * Writes keys in options order, with productId under goods_id and type through the same delegate
   * used for reading.
   */
  public void writeRoulette(JsonWriter writer, Roulette value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("goods_id"); writer.value(value.getProductId());
    writer.name("image"); writer.value(value.getImage());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("description"); writer.value(value.getDescription());
    writer.name("amount"); writer.value(value.getAmount());
    writer.name("type"); typeAdapter.toJson(writer, value.getType());
    writer.endObject();
  }

  /**
   * Moshi-facing entry points that cast to and from Roulette.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeRoulette(writer, (Roulette) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readRoulette(reader);
  }
}
