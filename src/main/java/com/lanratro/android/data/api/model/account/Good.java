/*
 * Describes one good as an id, a title and two string lists named image and url. The constructor
 * throws if any reference argument is null and stores the lists as given, without copying them, so
 * later changes made to those lists through other references show up here and in equals and
 * hashCode. Equality needs all four fields to match, and the lists are compared element by element
 * through List.equals.
 */
package com.lanratro.android.data.api.model.account;

import java.util.List;

public final class Good {
  private final long id;
  private final List<String> image;
  private final String title;
  private final List<String> url;

  public Good(long id, List<String> image, String title, List<String> url) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(image, "image");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
    this.id = id;
    this.image = image;
    this.title = title;
    this.url = url;
  }

  public final long getId() {
    return this.id;
  }

  public final List<String> getImage() {
    return this.image;
  }

  public final String getTitle() {
    return this.title;
  }

  public final List<String> getUrl() {
    return this.url;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof Good)) {
        Good good = (Good) other;
        if (this.id != good.id) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.image, good.image)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.title, (Object) good.title)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, good.url)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    long l = this.id;
    List list = this.image;
    int j;
    if (list != null) {
      j = list.hashCode();
    } else {
      j = 0;
    }
    // Starts the usual 31-based chain: the id folded to 32 bits times 31, plus the image list's
    // hash, then times 31 again, ready for the title.
    int i = (j + (int) (l ^ l >>> 32) * 31) * 31;
    String str = this.title;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    }
    j = (j + i) * 31;
    list = this.url;
    if (list != null) {
      i = list.hashCode();
    } else {
      i = 0;
    }
    // The result is ((idHash * 31 + imageHash) * 31 + titleHash) * 31 + urlHash, and int overflow
    // wraps without error.
    return i + j;
  }

  public String toString() {
    return "Good(id="
        + this.id
        + ", image="
        + this.image
        + ", title="
        + this.title
        + ", url="
        + this.url
        + ")";
  }
}
