/*
 * Converts TabBar objects to and from JSON objects with the keys title, normal_image_url,
 * highlighted_image_url, url and index. readTabBar walks the object once, storing each recognised
 * value and skipping unknown keys. It then checks that all five values arrived before building the
 * TabBar. writeTabBar emits the same five keys from the getters, and the untyped toJson and
 * fromJson overrides delegate to these two methods, casting on write.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class TabBarJsonAdapter extends se.ansman.kotshi.NamedJsonAdapter {
  /**
   * The position of each key here is the index selectName returns, so it must match the case
   * numbers in readTabBar.
   */
  private static final Options OPTIONS =
      Options.of("title", "normal_image_url", "highlighted_image_url", "url", "index");

  public TabBarJsonAdapter() {
    super("KotshiJsonAdapter(TabBar)");
  }

  public TabBar readTabBar(JsonReader reader)
      throws IOException {
    TabBar result;
    // A JSON null token yields a null TabBar rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      result = (TabBar) reader.nextNull();
    } else {
      reader.beginObject();
      // index is a primitive, so this flag is the only way to tell a missing index from a real 0.
      boolean isIndexSet = false;
      String title = null;
      String normalImageUrl = null;
      String highlightedImageUrl = null;
      String url = null;
      int index = 0;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            // An explicit JSON null is consumed but leaves the field unset, so it is reported as
            // missing below, the same as an absent key.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              title = reader.nextString();
            }
            break;
          case 1:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              normalImageUrl = reader.nextString();
            }
            break;
          case 2:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              highlightedImageUrl = reader.nextString();
            }
            break;
          case 3:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              url = reader.nextString();
            }
            break;
          case 4:
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.nextNull();
            } else {
              index = reader.nextInt();
              isIndexSet = true;
            }
            break;
          // For an unmatched key, Moshi's selectName consumes nothing, so the name and then its
          // value must both be read here to keep the reader in step.
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      // Collect the names of required properties missing from the input
      StringBuilder missingProperties = null;
      // Every missing field is gathered before failing, so one exception names them all; the names
      // are the Java property names, e.g. normalImageUrl rather than normal_image_url.
      if (title == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "title");
      }
      if (normalImageUrl == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "normalImageUrl");
      }
      if (highlightedImageUrl == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "highlightedImageUrl");
      }
      if (url == null) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "url");
      }
      if (!isIndexSet) {
        missingProperties = se.ansman.kotshi.KotshiUtils.appendNullableError(missingProperties, "index");
      }
      // Input such as {"title":"Home"} ends here with a NullPointerException naming the other four
      // fields.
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

  public void writeTabBar(JsonWriter writer, TabBar object) throws IOException {
    if (object == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("title");
      writer.value(object.getTitle());
      writer.name("normal_image_url");
      writer.value(object.getNormalImageUrl());
      writer.name("highlighted_image_url");
      writer.value(object.getHighlightedImageUrl());
      writer.name("url");
      writer.value(object.getUrl());
      writer.name("index");
      writer.value(object.getIndex());
      writer.endObject();
    }
  }

  @Override public void toJson(JsonWriter writer, Object object) throws IOException {
    writeTabBar(writer, (TabBar) object);
  }

  @Override public Object fromJson(JsonReader reader) throws IOException {
    return readTabBar(reader);
  }
}
