/*
 * Holds one tab described by the server as an immutable value: four required strings and an int
 * index, set once in the constructor and exposed only through getters.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tab the server describes: its title, its two images and the link it opens.
 */
public final class TabBar {
  private final String title;
  private final String normalImageUrl;
  private final String highlightedImageUrl;
  private final String url;
  private final int index;

  public TabBar(String title, @Json(name = "normal_image_url") String normalImageUrl,
      @Json(name = "highlighted_image_url") String highlightedImageUrl, String url, int index) {
    // Each check throws at construction if its argument is null, so no TabBar ever holds a null
    // title, image URL or link; index needs no check because an int cannot be null.
    Intrinsics.checkParameterIsNotNull(title, "title");
    Intrinsics.checkParameterIsNotNull(normalImageUrl, "normalImageUrl");
    Intrinsics.checkParameterIsNotNull(highlightedImageUrl, "highlightedImageUrl");
    Intrinsics.checkParameterIsNotNull(url, "url");
    this.title = title;
    this.normalImageUrl = normalImageUrl;
    this.highlightedImageUrl = highlightedImageUrl;
    this.url = url;
    this.index = index;
  }

  public final String getTitle() {
    return title;
  }

  public final String getNormalImageUrl() {
    return normalImageUrl;
  }

  public final String getHighlightedImageUrl() {
    return highlightedImageUrl;
  }

  public final String getUrl() {
    return url;
  }

  public final int getIndex() {
    return index;
  }
}
