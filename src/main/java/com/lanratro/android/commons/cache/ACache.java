/*
 * Stores strings as files: a put writes an eight-byte deadline followed by the UTF-8 bytes. Every
 * read goes through read, which checks the deadline first and deletes a stale file. getAsString
 * decodes the remaining bytes as text, while getAsObject deserializes them.
 */
package com.lanratro.android.commons.cache;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small key-value cache kept as files in the app's cache dir, one file a key. Each file holds
 * the deadline (epoch millis, 0 for none) and then the value; a value read after its deadline is
 * deleted and reads as absent (null).
 */
public final class ACache {
  public static final String KEY_DEMO_VIDEO_ID = "key_demo_video_id";

  private final File dir;

  private ACache(File dir) {
    this.dir = dir;
  }

  public static ACache get(Context context) {
    File dir = new File(context.getCacheDir(), "ACache");
    dir.mkdirs();
    return new ACache(dir);
  }

  public void put(String key, String value) {
    write(key, value, 0L);
  }

  /** Keeps the value for saveTime seconds. */
  public void put(String key, String value, int saveTime) {
    // The deadline is now plus saveTime seconds, in millis; for example, saveTime 60 at now 1000
    // gives 61000. Multiplying by 1000L keeps the product in long, so a large saveTime does not
    // overflow int.
    write(key, value, System.currentTimeMillis() + saveTime * 1000L);
  }

  public String getAsString(String key) {
    byte[] data = read(key);
    return data == null ? null : new String(data, StandardCharsets.UTF_8);
  }

  /** A value stored in Java serialized form, or null. */
  public Object getAsObject(String key) {
    byte[] data = read(key);
    if (data == null) return null;
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
      return in.readObject();
    } catch (IOException | ClassNotFoundException e) {
      return null;
    }
  }

  private File file(String key) {
    // Uri.encode escapes characters such as slashes, so a key never names a subdirectory.
    return new File(dir, Uri.encode(key));
  }

  private void write(String key, String value, long deadline) {
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
      out.writeLong(deadline);
      out.write(value.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      // A failed write removes the partial file, so a later read does not find a truncated entry.
      file(key).delete();
    }
  }

  private byte[] read(String key) {
    File file = file(key);
    if (!file.exists()) return null;
    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
      long deadline = in.readLong();
      // A deadline of 0 never expires. An entry becomes stale at its deadline exactly, not only
      // after it.
      if (deadline != 0L && System.currentTimeMillis() >= deadline) {
        file.delete();
        return null;
      }
      // The file length minus the eight deadline bytes is the value length; for example, a 13-byte
      // file holds a 5-byte value.
      byte[] data = new byte[(int) file.length() - 8];
      in.readFully(data);
      return data;
    } catch (IOException e) {
      return null;
    }
  }
}
