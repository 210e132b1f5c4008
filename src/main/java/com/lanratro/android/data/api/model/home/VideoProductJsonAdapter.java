package com.lanratro.android.data.api.model.home;

import com.d.a.k;
import com.d.a.k.a_2;
import com.d.a.p;
import com.d.a.s;
import com.d.a.u;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads and writes VideoProduct; the action list goes through a List<Action> adapter obtained from
 * the given moshi.
 */
public final class VideoProductJsonAdapter extends g.a.a.b_2 {
  /**
   * These names fix the switch case numbers; "mount_id" maps to id and "fav_mount" to fav.
   */
  private static final a_2 OPTIONS =
      a_2.a("mount_id", "title", "url", "image", "description", "price", "fav_mount", "tip", "action");

  private final com.d.a.f_2<List<Action>> actionsAdapter;

  public VideoProductJsonAdapter(s moshi) {
    super("KotshiJsonAdapter(VideoProduct)");
    // The List<Action> adapter is looked up once here and reused for every read and write.
    actionsAdapter =
        moshi.a(u.a(List.class, new Type[]{com.lanratro.android.data.api.model.home.Action.class}));
  }

  public VideoProduct readVideoProduct(k reader)
      throws IOException {
    VideoProduct result;
    if (reader.h() == k.b_2.NULL) {
      result = (VideoProduct) reader.m();
    } else {
      reader.e();
      // price and fav are primitives, so these flags separate an absent key from a value of 0 or
      // false.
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
      while (reader.g()) {
        switch (reader.a(OPTIONS)) {
          case 0:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              id = reader.k();
            }
            break;
          case 1:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              title = reader.k();
            }
            break;
          case 2:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              url = reader.k();
            }
            break;
          case 3:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              image = reader.k();
            }
            break;
          case 4:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              description = reader.k();
            }
            break;
          case 5:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              price = reader.p();
              isPriceSet = true;
            }
            break;
          case 6:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              fav = reader.l();
              isFavSet = true;
            }
            break;
          case 7:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              tip = reader.k();
            }
            break;
          // Unlike the other keys, action is passed straight to the list adapter, which is left to
          // handle a JSON null itself.
          case 8:
            actions = actionsAdapter.b(reader);
            break;
          case -1:
            reader.i();
            reader.q();
            break;
        }
      }
      reader.f();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      // url, description and tip may be absent or null; only id, title, image, price, fav and
      // action are required.
      if (id == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "id");
      }
      if (title == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "title");
      }
      if (image == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "image");
      }
      if (!isPriceSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "price");
      }
      if (!isFavSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "fav");
      }
      // An empty action array passes; only a missing or null one is reported.
      if (actions == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "action");
      }
      // Names of all absent required fields are joined into one message before throwing.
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

  public void writeVideoProduct(p writer, VideoProduct object)
      throws IOException {
    if (object == null) {
      writer.e();
    } else {
      writer.c();
      writer.a("mount_id");
      writer.b(object.getId());
      writer.a("title");
      writer.b(object.getTitle());
      writer.a("url");
      writer.b(object.getUrl());
      writer.a("image");
      writer.b(object.getImage());
      writer.a("description");
      writer.b(object.getDescription());
      writer.a("price");
      writer.a(object.getPrice());
      writer.a("fav_mount");
      writer.a(object.getFav());
      writer.a("tip");
      writer.b(object.getTip());
      // Written through the same list adapter used for reading, keeping the JSON shape symmetric.
      writer.a("action");
      actionsAdapter.a(writer, object.getAction());
      writer.d();
    }
  }

  @Override public void a(p writer, Object object) throws IOException {
    writeVideoProduct(writer, (VideoProduct) object);
  }

  @Override public Object b(k reader) throws IOException {
    return readVideoProduct(reader);
  }
}
