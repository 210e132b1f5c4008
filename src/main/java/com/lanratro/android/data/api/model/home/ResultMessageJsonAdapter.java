/*
 * Converts a reward description object to and from ResultMessage for Moshi. The reader matches six
 * keys by index and needs id, title and type. The type value goes through a Moshi adapter for
 * RewardType, resolved once in the constructor; the other five keys are read and written directly.
 * The writer emits the same six keys in the same order.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class ResultMessageJsonAdapter extends NamedJsonAdapter {
  /**
   * Positions are case numbers: "goods_id" is 1 and feeds the productId property, and "type" is 5.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("id", "goods_id", "amount", "image", "title", "type");
  private final JsonAdapter<RewardType> typeAdapter;

  public ResultMessageJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ResultMessage)");
    this.typeAdapter = moshi.adapter(RewardType.class);
  }

  /**
   * Returns null for a JSON null; otherwise it consumes one object. It throws NullPointerException
   * naming whichever of id, title and type are missing.
   */
  public ResultMessage readResultMessage(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
     return (ResultMessage) reader.nextNull();
    }

    reader.beginObject();

    // id is a primitive paired with idIsSet, so "id": 0 counts as present while "id": null or no
    // id counts as missing.
    int id = 0;
    boolean idIsSet = false;
    // productId and amount are Integer, so they may stay null and reach ResultMessage as null.
    Integer productId = null;
    Integer amount = null;
    String image = null;
    String title = null;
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
            // nextInt makes the reader throw for a fraction or a value outside int range.
            id = reader.nextInt();
            idIsSet = true;
          }
          continue; }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            productId = reader.nextInt();
          }
          continue; }
        case 2: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            amount = reader.nextInt();
          }
          continue; }
        case 3: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            image = reader.nextString();
          }
          continue; }
        case 4: {
          if (reader.peek() == JsonReader.Token.NULL) {
             reader.nextNull();
          } else {
            title = reader.nextString();
          }
          continue; }
        case 5: {
          // Whatever RewardType adapter Moshi supplies decides how the type token maps to a value.
          // A null result is reported as missing below.
          type = typeAdapter.fromJson(reader);
          continue; }
      }
    }
    reader.endObject();
    StringBuilder exception = null;
    // Collects every missing name into one message. For example, an object with only id gives a
    // single error naming title and type.
    if (!idIsSet) exception = KotshiUtils.appendNullableError(exception, "id");
    if (title == null)	 exception = KotshiUtils.appendNullableError(exception, "title");
    if (type == null)	 exception = KotshiUtils.appendNullableError(exception, "type");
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
   * Writes keys in options order, so productId goes out under goods_id to match what the reader
   * expects.
   */
  public void writeResultMessage(JsonWriter writer, ResultMessage value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("id"); writer.value(value.getId());
    writer.name("goods_id"); writer.value(value.getProductId());
    writer.name("amount"); writer.value(value.getAmount());
    writer.name("image"); writer.value(value.getImage());
    writer.name("title"); writer.value(value.getTitle());
    writer.name("type"); typeAdapter.toJson(writer, value.getType());
    writer.endObject();
  }

  /**
   * Moshi-facing entry points that cast to and from ResultMessage.
   */
  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeResultMessage(writer, (ResultMessage) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readResultMessage(reader);
  }
}
