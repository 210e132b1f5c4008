package com.lanratro.android.data.api.model.home;

import com.d.a.k;
import com.d.a.k.a_2;
import com.d.a.p;

import java.io.IOException;

/**
 * Reads and writes TabBar as one JSON object, mapping snake_case keys to the constructor's
 * properties.
 */
public final class TabBarJsonAdapter extends g.a.a.b_2 {
  /**
   * Key order here fixes the case numbers in readTabBar; inserting or reordering a name shifts
   * every case below.
   */
  private static final a_2 OPTIONS =
      a_2.a("title", "normal_image_url", "highlighted_image_url", "url", "index");

  public TabBarJsonAdapter() {
    super("KotshiJsonAdapter(TabBar)");
  }

  public TabBar readTabBar(k reader)
      throws IOException {
    TabBar result;
    if (reader.h() == k.b_2.NULL) {
      result = (TabBar) reader.m();
    } else {
      reader.e();
      // An int cannot be null, so this flag is what shows whether "index" was really present.
      boolean isIndexSet = false;
      String title = null;
      String normalImageUrl = null;
      String highlightedImageUrl = null;
      String url = null;
      int index = 0;
      while (reader.g()) {
        switch (reader.a(OPTIONS)) {
          case 0:
            // An explicit JSON null is consumed and treated as absent, so it trips the
            // missing-property check below.
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              title = reader.k();
            }
            break;
          case 1:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              normalImageUrl = reader.k();
            }
            break;
          case 2:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              highlightedImageUrl = reader.k();
            }
            break;
          case 3:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              url = reader.k();
            }
            break;
          case 4:
            if (reader.h() == k.b_2.NULL) {
              reader.m();
            } else {
              index = reader.p();
              isIndexSet = true;
            }
            break;
          // Unknown keys are skipped with their values, so extra server fields never fail the
          // parse.
          case -1:
            reader.i();
            reader.q();
            break;
        }
      }
      reader.f();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      if (title == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "title");
      }
      if (normalImageUrl == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "normalImageUrl");
      }
      if (highlightedImageUrl == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "highlightedImageUrl");
      }
      if (url == null) {
        missingProperties = g.a.a.a_2.a(missingProperties, "url");
      }
      // A present index of 0 passes; only an absent or null index is reported.
      if (!isIndexSet) {
        missingProperties = g.a.a.a_2.a(missingProperties, "index");
      }
      // All missing names are reported together in one exception instead of failing on the first.
      if (missingProperties != null) {
        throw new NullPointerException(missingProperties.toString());
      }
      result = new TabBar(
        title,
        normalImageUrl,
        highlightedImageUrl,
        url,
        index);
    }
    return result;
  }

  /**
   * A null object is written as JSON null; otherwise every field is written, including index.
   */
  public void writeTabBar(p writer, TabBar object) throws IOException {
    if (object == null) {
      writer.e();
    } else {
      writer.c();
      writer.a("title");
      writer.b(object.getTitle());
      writer.a("normal_image_url");
      writer.b(object.getNormalImageUrl());
      writer.a("highlighted_image_url");
      writer.b(object.getHighlightedImageUrl());
      writer.a("url");
      writer.b(object.getUrl());
      writer.a("index");
      writer.a(object.getIndex());
      writer.d();
    }
  }

  @Override public void a(p writer, Object object) throws IOException {
    writeTabBar(writer, (TabBar) object);
  }

  @Override public Object b(k reader) throws IOException {
    return readTabBar(reader);
  }
}
