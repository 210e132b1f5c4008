/*
 * Converts the explore page response to and from JSON by passing its single list of sections to a
 * List<ExploreItem> adapter from Moshi. This adapter does no per-section dispatch itself; each
 * element goes to whatever adapter Moshi supplies for the abstract ExploreItem. Unlike the section
 * adapters, it requires nothing.
 */
package com.lanratro.android.data.api.model.explore;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Reads a page of the explore page; each section is read by its type.
 */
public final class ExploreRespJsonAdapter extends NamedJsonAdapter {
  private static final JsonReader.Options options = JsonReader.Options.of("classificationList");
  private final JsonAdapter<List<ExploreItem>> classificationListAdapter;

  public ExploreRespJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ExploreResp)");
    // The element type is abstract, so the Moshi instance has to supply an adapter able to pick a
    // concrete section.
    this.classificationListAdapter = moshi.adapter(Types.newParameterizedType(List.class, ExploreItem.class));
  }

  public ExploreResp readExploreResp(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    List<ExploreItem> classificationList = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          // A repeated classificationList key replaces the earlier list.
          classificationList = classificationListAdapter.fromJson(reader);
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
    // With no required check, {} gives ExploreResp(null), so callers must handle a null list.
    return new ExploreResp(classificationList);
  }

  public void writeExploreResp(JsonWriter writer, ExploreResp value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The key is always written, even when the list is null; the list adapter decides what value
    // follows it.
    writer.name("classificationList"); classificationListAdapter.toJson(writer, value.getClassificationList());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeExploreResp(writer, (ExploreResp) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readExploreResp(reader);
  }
}
