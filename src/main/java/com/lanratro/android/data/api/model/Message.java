/*
 * Immutable record of a message with an optional id and user_id, required content, and optional
 * url and image strings. Only content is null-checked, so every other field may be null, and
 * equals, hashCode and toString handle those nulls field by field.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class Message {
  private final Long id;
  private final Long userId;
  private final String content;
  private final String url;
  private final String image;

  /**
   * Only user_id has an explicit JSON name; the other parameters use their own names as keys.
   */
  public Message(Long id, @Json(name = "user_id") Long userId, String content, String url,
      String image) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    this.id = id;
    this.userId = userId;
    this.content = content;
    this.url = url;
    this.image = image;
  }

  public final Long id() {
    return id;
  }

  public final Long userId() {
    return userId;
  }

  public final String content() {
    return content;
  }

  /**
   * Every argument must be supplied; nothing is carried over from this instance, and content is
   * checked again.
   */
  public final Message copy(Long id, @Json(name = "user_id") Long userId, String content,
      String url, String image) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    return new Message(id, userId, content, url, image);
  }

  public final String url() {
    return url;
  }

  public final String getContent() {
    return content;
  }

  public final String getUrl() {
    return url;
  }

  public final String getImage() {
    return image;
  }

  public final String image() {
    return image;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Message) {
        Message message = (Message) o;
        if (Intrinsics.areEqual(id, message.id) && Intrinsics.areEqual(userId, message.userId)
            && Intrinsics.areEqual((Object) content, (Object) message.content)
            && Intrinsics.areEqual((Object) url, (Object) message.url)
            && Intrinsics.areEqual((Object) image, (Object) message.image)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Long id = this.id;
    // A 31-multiplier chain in the order id, userId, content, url, image, with 0 for a null field.
    // For example, with only content "a" set: 0, 0, (97+0)*31=3007, 3007*31=93217, plus 0 for
    // image gives 93217.
    int hash1 = (id != null ? id.hashCode() : 0) * 31;
    Long userId = this.userId;
    int hash2 = ((userId != null ? userId.hashCode() : 0) + hash1) * 31;
    String content = this.content;
    int hash3 = ((content != null ? content.hashCode() : 0) + hash2) * 31;
    String url = this.url;
    int hash4 = ((url != null ? url.hashCode() : 0) + hash3) * 31;
    String image = this.image;
    return hash4 + (image != null ? image.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "Message(id=" + id + ", userId=" + userId + ", content=" + content + ", url=" + url
        + ", image=" + image + ")";
  }
}
