package com.lanratro.android.data.api.model.home;

import com.d.a.k;
import com.d.a.p;

import g.a.a.a_2;
import g.a.a.b_2;

import java.io.IOException;

/**
 * Hand-written adapter for Action: type, title and url are required, and sub_title is optional.
 */
public final class ActionJsonAdapter extends b_2 {

  /**
   * The index of each name here is the case number that reader.a returns in readAction.
   */
  private static final k.a_2 options = k.a_2.a("type", "title", "sub_title", "url");

  public ActionJsonAdapter() {
    super("KotshiJsonAdapter(Action)");
  }

  public Action readAction(k reader) throws IOException {
    // A JSON null yields a null Action instead of an error.
    if (reader.h() == k.b_2.NULL) return (Action) reader.m();
    reader.e();
    int type = 0;
    boolean _set_type = false;
    String title = null;
    String subTitle = null;
    String url = null;

    while (reader.g()) {
      switch (reader.a(options)) {
        case 0: {
          // An explicit null for type is consumed and leaves _set_type false, so it is reported as
          // missing.
          if (reader.h() == k.b_2.NULL) reader.m();
          else {
            type = reader.p();
            _set_type = true;
          }
          break;
        }
        case 1: {
          if (reader.h() == k.b_2.NULL) reader.m();
          else title = reader.k();
          break;
        }
        case 2: {
          if (reader.h() == k.b_2.NULL) reader.m();
          else subTitle = reader.k();
          break;
        }
        case 3: {
          if (reader.h() == k.b_2.NULL) reader.m();
          else url = reader.k();
          break;
        }
        // Unknown keys have their name and value skipped so the loop stays aligned.
        default: reader.i();
          reader.q();
      }
    }
    reader.f();

    // Collect the names of required properties that were absent
    StringBuilder missingProperties = null;
    // A flag is needed because the int type defaults to 0, which could also be a real value.
    if (!_set_type) missingProperties = a_2.a(missingProperties, "type");
    if (title == null) missingProperties = a_2.a(missingProperties, "title");
    if (url == null) missingProperties = a_2.a(missingProperties, "url");
    // All missing names are reported together in one exception, not just the first one found.
    if (missingProperties != null) {
      throw new NullPointerException(missingProperties.toString());
    }

    Action value = new Action(type, title, subTitle, url);
    return value;
  }

  public void writeAction(p writer, Action value) throws IOException {
    if (value == null) {
      writer.e();
      return;
    }
    writer.c();
    writer.a("type");
    writer.a(value.getType());
    writer.a("title");
    writer.b(value.getTitle());
    writer.a("sub_title");
    writer.b(value.getSubTitle());
    writer.a("url");
    writer.b(value.getUrl());
    writer.d();
  }

  @Override public void a(p writer, Object value) throws IOException {
    writeAction(writer, (Action) value);
  }

  @Override public Object b(k reader) throws IOException {
    return readAction(reader);
  }
}
