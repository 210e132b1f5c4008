/*
 * Builds, for one base class, a Moshi adapter that dispatches on a string label. withSubtype fills
 * a label-to-class map, and create turns that map into a label-to-adapter map at the moment Moshi
 * asks for the base. LabelAdapter reads through the adapter map and writes by matching the value's
 * class against the class map. Both maps keep registration order, so error messages list labels in
 * the order they were added.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The adapter of a polymorphic base, such as a card of a list that mixes kinds: the object's label
 * (its "type") picks the subtype, whose own adapter then reads the whole object and skips the
 * label as an unknown key. Writing puts the label in front of the subtype's members. A missing or
 * unknown label fails the parse, naming the labels this base knows. KotshiModelAdapterFactory
 * holds one per base.
 */
final class TypeLabelJsonAdapterFactory implements JsonAdapter.Factory {
  private final Class<?> base;
  private final String labelKey;
  /**
   * The map is keyed by label, so registering a second class under an existing label replaces the
   * first.
   */
  private final Map<String, Class<?>> subtypes = new LinkedHashMap<>();

  TypeLabelJsonAdapterFactory(Class<?> base, String labelKey) {
    this.base = base;
    this.labelKey = labelKey;
  }

  /**
   * Returns this so that registrations chain, e.g. new TypeLabelJsonAdapterFactory(Base.class,
   * "type").withSubtype(A.class, "A").withSubtype(B.class, "B").
   */
  TypeLabelJsonAdapterFactory withSubtype(Class<?> subtype, String label) {
    subtypes.put(label, subtype);
    return this;
  }

  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Returning null lets Moshi try the next factory. Only the exact base type without qualifier
    // annotations is claimed, so a request for a subtype gets that subtype's own adapter.
    if (!annotations.isEmpty() || !type.equals(base)) return null;
    Map<String, JsonAdapter<Object>> adapters = new LinkedHashMap<>();
    for (Map.Entry<String, Class<?>> subtype : subtypes.entrySet()) {
      adapters.put(subtype.getKey(), moshi.<Object>adapter(subtype.getValue()));
    }
    // nullSafe reads a JSON null as null and writes a null value as null before LabelAdapter sees
    // it. The Object adapter writes the merged map as a JSON object.
    return new LabelAdapter(adapters, moshi.adapter(Object.class)).nullSafe();
  }

  private final class LabelAdapter extends JsonAdapter<Object> {
    private final Map<String, JsonAdapter<Object>> adapters;
    private final JsonAdapter<Object> objectAdapter;

    LabelAdapter(Map<String, JsonAdapter<Object>> adapters, JsonAdapter<Object> objectAdapter) {
      this.adapters = adapters;
      this.objectAdapter = objectAdapter;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
      String label = null;
      // The label may come after other members, so it is looked up on a copy of the reader.
      JsonReader peeked = reader.peekJson();
      try {
        peeked.beginObject();
        while (peeked.hasNext()) {
          // A label whose value is not a string is skipped like any other member, so {"type":5}
          // ends the scan with label still null.
          if (labelKey.equals(peeked.nextName()) && peeked.peek() == JsonReader.Token.STRING) {
            label = peeked.nextString();
            break;
          }
          peeked.skipValue();
        }
      } finally {
        // Closing the copy in finally leaves the original reader untouched, so the chosen adapter
        // starts at the object's opening brace.
        peeked.close();
      }
      // Example: with labels LINK and FEED and key "type", {"link":{},"type":"LINK"} makes the
      // copy skip "link" and find "LINK", and that adapter then reads the whole object. A missing
      // label looks up null, finds no adapter and throws below.
      JsonAdapter<Object> adapter = adapters.get(label);
      if (adapter == null) {
        throw new JsonDataException("Expected one of " + adapters.keySet() + " for key '"
            + labelKey + "' but found " + label + " at path " + reader.getPath());
      }
      return adapter.fromJson(reader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toJson(JsonWriter writer, Object value) throws IOException {
      for (Map.Entry<String, Class<?>> subtype : subtypes.entrySet()) {
        // This is an exact class match: an instance of a subclass of a registered subtype matches
        // no entry and reaches the throw after the loop.
        if (subtype.getValue() != value.getClass()) continue;
        Map<String, Object> labelled = new LinkedHashMap<>();
        labelled.put(labelKey, subtype.getKey());
        // The label is put first and the subtype's members after it, so insertion order makes the
        // label the first member written.
        labelled.putAll((Map<String, Object>) adapters.get(subtype.getKey()).toJsonValue(value));
        objectAdapter.toJson(writer, labelled);
        return;
      }
      throw new IllegalArgumentException(value.getClass() + " is no subtype of " + base);
    }

    @Override
    public String toString() {
      return "TypeLabelJsonAdapter(" + base.getSimpleName() + ")";
    }
  }
}
