/*
 * Reads and writes the link variant of a category item: a JSON object whose "link" member goes
 * through the Link adapter Moshi supplies. Unknown keys, including a type label when the object is
 * reached through label dispatch, are skipped. A missing link fails the read with a
 * NullPointerException naming it. fromJson and toJson cast and forward.
 */
package com.lanratro.android.data.api.model.channel;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

/**
 * Reads a link item ("LINK"); the link is required.
 */
public final class ChannelLinkItemJsonAdapter extends NamedJsonAdapter {
  /**
   * The only index is link 0; every other key falls to the default branch.
   */
  private static final JsonReader.Options options = JsonReader.Options.of("link");
  private final JsonAdapter<ChannelLinkItem.Link> linkAdapter;

  public ChannelLinkItemJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(ChannelLinkItem)");
    // The Link adapter is looked up once here and reused for every read and write.
    this.linkAdapter = moshi.adapter(ChannelLinkItem.Link.class);
  }

  public ChannelLinkItem readChannelLinkItem(JsonReader reader) throws IOException {
    // A JSON null yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    // Here null means the key was not seen. The check after the loop relies on that.
    ChannelLinkItem.Link link = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0: {
          link = linkAdapter.fromJson(reader);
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
    // Every missing required field is named in one message.
    StringBuilder exception = null;
    // Example: {"type":"LINK","link":{"url":"u"}} skips "type", sets link and passes. Without
    // "link" the read throws, naming it.
    if (link == null) exception = KotshiUtils.appendNullableError(exception, "link");
    if (exception != null) throw new NullPointerException(exception.toString());
    return new ChannelLinkItem(link);
  }

  public void writeChannelLinkItem(JsonWriter writer, ChannelLinkItem value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Only "link" is written. Any label must be added by a wrapping adapter.
    writer.name("link"); linkAdapter.toJson(writer, value.getLink());
    writer.endObject();
  }

  @Override
  public void toJson(JsonWriter writer, Object value) throws IOException {
    writeChannelLinkItem(writer, (ChannelLinkItem) value);
  }

  @Override
  public Object fromJson(JsonReader reader) throws IOException {
    return readChannelLinkItem(reader);
  }
}
