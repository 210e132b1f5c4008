/*
 * Converts one explore user to and from JSON by reading its three optional string fields directly,
 * so it needs no Moshi instance and no nested adapters. Keys are matched by index into options,
 * and the values are collected into locals. The locals are passed to the User constructor in its
 * own parameter order, which differs from the options order.
 */
package com.lanratro.android.data.api.model.explore;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a user of the explore page's user section: id, name and avatar, all optional.
 */
public final class ExploreUserModelUserJsonAdapter extends NamedJsonAdapter {
  /**
   * The index order is nickName 0, avatar 1, id 2; the switch cases below depend on it.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("nickName", "avatar", "id");

  public ExploreUserModelUserJsonAdapter() {
    super("KotshiJsonAdapter(ExploreUserModel.User)");
  }

  public ExploreUserModel.User readExploreUserModelUser(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String nickName = null;
    String avatar = null;
    String id = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A JSON null is consumed and leaves the field null; nextString also returns numbers as
          // text, so "id": 7 reads as "7".
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else nickName = reader.nextString();
          continue;
        }
        case 1: {
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else avatar = reader.nextString();
          continue;
        }
        case 2: {
          // Index 2 is id, not the first constructor argument.
          if (reader.peek() == JsonReader.Token.NULL) reader.nextNull();
          else id = reader.nextString();
          continue;
        }
        // Keys not in options are skipped, so extra server fields never fail the parse.
        default: {
          reader.nextName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // The locals are reordered into the constructor's id, nickName, avatar order; for example,
    // {"id":"7","nickName":null} gives User("7", null, null).
    return new ExploreUserModel.User(id, nickName, avatar);
  }

  public void writeExploreUserModelUser(JsonWriter writer, ExploreUserModel.User value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Written in constructor order rather than options order; the reader matches keys by name, so
    // either order reads back.
    writer.name("id"); writer.value(value.getId());
    writer.name("nickName"); writer.value(value.getNickName());
    writer.name("avatar"); writer.value(value.getAvatar());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeExploreUserModelUser(writer, (ExploreUserModel.User) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreUserModelUser(reader);
  }
}
