/*
 * Converts VideoProduct objects to and from JSON. Scalar fields are read directly from the reader,
 * while the action array goes to a list adapter that the Moshi instance supplies once at
 * construction, so this adapter needs a Moshi to be built. readVideoProduct fills locals from
 * recognised keys, skips unknown ones, and throws if any of id, title, image, price, fav or action
 * is absent; url, description and tip may stay null. writeVideoProduct writes all nine keys, using
 * the same list adapter for action, and toJson/fromJson delegate to the two methods.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public final class VideoProductJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  private static final Options OPTIONS =
      Options.of("mount_id", "title", "url", "image", "description", "price", "fav_mount", "tip", "action");

  /**
   * Resolved once from Moshi for List<Action> and reused by both read and write, so the format of
   * each Action element is whatever adapter Moshi holds for Action.
   */
  private final com.squareup.moshi.JsonAdapter<List<Action>> actionsAdapter;

  public VideoProductJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(VideoProduct)");
    actionsAdapter =
        moshi.adapter(Types.newParameterizedType(List.class, new Type[]{com.lanratro.android.data.api.model.home.Action.class}));
  }

  public VideoProduct readVideoProduct(JsonReader reader)
      throws IOException {
    VideoProduct result;
    if (reader.peek() == JsonReader.Token.NULL) {
      result = (VideoProduct) reader.nextNull();
    } else {
      reader.beginObject();
      // Only price and fav are primitives, so only they need set-flags; the other fields use null
      // to mean not supplied.
      boolean isPriceSet = false;
      boolean isFavSet = false;
      String id = null;
      String title = null;
      String url = null;
      String image = null;
      String description = null;
      int price = 0;
      boolean fav = false;
      String tip = null;
      List<Action> actions = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // The JSON key mount_id supplies the id value.
              id = reader.nextString();
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              title = reader.nextString();
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              url = reader.nextString();
            }
            break;
          case 3:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              image = reader.nextString();
            }
            break;
          case 4:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              description = reader.nextString();
            }
            break;
          case 5:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              price = reader.nextInt();
              isPriceSet = true;
            }
            break;
          case 6:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              // fav_mount must be a JSON boolean; a number or string here makes nextBoolean throw.
              fav = reader.nextBoolean();
              isFavSet = true;
            }
            break;
          case 7:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              tip = reader.nextString();
            }
            break;
          case 8:
            // There is no null check here: the list adapter reads the value itself, and if it
            // returns null for a JSON null, actions stays null and is reported as missing below.
            actions = actionsAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown keys are left unread by selectName, so the name and the value are consumed
            // to move past them.
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      // url, description and tip are not checked, so they reach the VideoProduct constructor as
      // null when absent or null in the input.
      if (id == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "id");
      }
      if (title == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "title");
      }
      if (image == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "image");
      }
      if (!isPriceSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "price");
      }
      if (!isFavSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "fav");
      }
      // An empty array still counts as present; only a null list fails.
      if (actions == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "action");
      }
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new VideoProduct(
        id,
        title,
        url,
        image,
        description,
        price,
        fav,
        tip,
        actions);
    }
    return result;
  }

  public void writeVideoProduct(JsonWriter writer, VideoProduct object)
      throws IOException {
    if (object == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("mount_id");
      writer.value(object.getId());
      writer.name("title");
      writer.value(object.getTitle());
      writer.name("url");
      writer.value(object.getUrl());
      writer.name("image");
      writer.value(object.getImage());
      writer.name("description");
      writer.value(object.getDescription());
      writer.name("price");
      writer.value(object.getPrice());
      writer.name("fav_mount");
      writer.value(object.getFav());
      writer.name("tip");
      writer.value(object.getTip());
      writer.name("action");
      // action is written through the list adapter rather than writer.value, matching how it is
      // read.
      actionsAdapter.toJson(writer, object.getAction());
      writer.endObject();
    }
  }

  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeVideoProduct(writer, (VideoProduct) object);
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    return readVideoProduct(reader);
  }
}
