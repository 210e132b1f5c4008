/*
 * Describes one prize slot of a roulette: an id, an optional product id, an image, a title, a
 * description, an optional amount and a RewardType. It is immutable and has no Parcelable support.
 * Unlike the other fields, identity rests on id alone: equals and hashCode ignore every other
 * field, so two slots with the same id match even if their content differs.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public final class Roulette {

  private final int id;
  /**
   * A Long here, while ResultMessage keeps its product id as an Integer.
   */
  private final Long productId;
  private final String image;
  private final String title;
  private final String description;
  private final Integer amount;
  private final RewardType type;

  public Roulette(int id, @Json(name = "goods_id") Long productId, String image,
      String title, String description, Integer amount, @NotNull RewardType type) {
    this.id = id;
    this.productId = productId;
    this.image = image;
    this.title = title;
    this.description = description;
    this.amount = amount;
    this.type = type;
  }

  public int getId() {
    return id;
  }

  public Long getProductId() {
    return productId;
  }

  public String getImage() {
    return image;
  }

  @NotNull public Roulette copy(int id, @Json(name = "goods_id") Long productId, String image,
      String title, String description, Integer amount, @NotNull RewardType type) {
    return new Roulette(id, productId, image, title, description, amount, type);
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  // two roulette items are equal when their ids match
  @Override public boolean equals(Object o) {
    // A null or non-Roulette argument leaves roulette null, so equals returns false for it.
    Roulette roulette = (o instanceof Roulette) ? (Roulette) o : null;
    return roulette != null && id == roulette.id;
  }

  public Integer getAmount() {
    return amount;
  }

  @NotNull public RewardType getType() {
    return type;
  }

  @Override public int hashCode() {
    // Boxes id to an Integer, whose hash is the int value itself; id 7 hashes to 7, which keeps
    // hashCode in line with the id-only equals.
    return ((Number) id).hashCode();
  }

  @NotNull @Override public String toString() {
    // Prints every field, even though equality uses only the id.
    return "Roulette(id=" + id + ", productId=" + productId + ", image=" + image + ", title="
        + title + ", description=" + description + ", amount=" + amount + ", type=" + type + ")";
  }
}
