/*
 * Immutable holder for a roulette response read by Moshi, whose @Json annotations map config_id,
 * lottery_rule_url and roulette_list onto configId, ruleUrl and roulettes, while title, cost and
 * point keep their own names. The constructor and copy both refuse a null ruleUrl, roulettes or
 * title, and equals, hashCode and toString cover all six fields.
 */
package com.lanratro.android.data.api.model.home;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RouletteResponse {
  private final int configId;
  private final String ruleUrl;
  private final List<Roulette> roulettes;
  private final String title;
  private final int cost;
  private final int point;

  public RouletteResponse(@Json(name = "config_id") int configId,
      @Json(name = "lottery_rule_url") String ruleUrl, @Json(name = "roulette_list") List<Roulette> roulettes,
      String title, int cost, int point) {
    // Each check throws when its argument is null, and the fields are final, so no instance ever
    // holds null in these three fields.
    Intrinsics.checkParameterIsNotNull(ruleUrl, "ruleUrl");
    Intrinsics.checkParameterIsNotNull(roulettes, "roulettes");
    Intrinsics.checkParameterIsNotNull(title, "title");
    this.configId = configId;
    this.ruleUrl = ruleUrl;
    this.roulettes = roulettes;
    this.title = title;
    this.cost = cost;
    this.point = point;
  }

  public final int getConfigId() {
    return configId;
  }

  public final String getRuleUrl() {
    return ruleUrl;
  }

  public final List<Roulette> getRoulettes() {
    return roulettes;
  }

  /**
   * Builds a fresh instance from the given arguments, and the roulettes list is passed through
   * without being copied.
   */
  public final RouletteResponse copy(@Json(name = "config_id") int configId,
      @Json(name = "lottery_rule_url") String ruleUrl, @Json(name = "roulette_list") List<Roulette> roulettes,
      String title, int cost, int point) {
    Intrinsics.checkParameterIsNotNull(ruleUrl, "ruleUrl");
    Intrinsics.checkParameterIsNotNull(roulettes, "roulettes");
    Intrinsics.checkParameterIsNotNull(title, "title");
    return new RouletteResponse(configId, ruleUrl, roulettes, title, cost, point);
  }

  public final String getTitle() {
    return title;
  }

  public final int getCost() {
    return cost;
  }

  /**
   * The same instance returns true without comparing anything; otherwise fields are compared in
   * declaration order and the first difference returns false.
   */
  @Override public boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof RouletteResponse)) return false;
      RouletteResponse roulette = (RouletteResponse) other;
      if (!(this.configId == roulette.configId)) return false;
      if (!Intrinsics.areEqual((Object) this.ruleUrl, (Object) roulette.ruleUrl)) return false;
      if (!Intrinsics.areEqual(this.roulettes, roulette.roulettes)) return false;
      if (!Intrinsics.areEqual((Object) title, (Object) roulette.title)) return false;
      if (!(this.cost == roulette.cost)) return false;
      if (!(this.point == roulette.point)) return false;
    }
    return true;
  }

  public final int getPoint() {
    return point;
  }

  /**
   * Folds the six fields in the same order as equals, multiplying by 31 before each addition. With
   * ruleUrl, roulettes and title hashing to a, b and c, the result is
   * ((((configId*31+a)*31+b)*31+c)*31+cost)*31+point, wrapping on int overflow. Change equals and
   * hashCode together.
   */
  @Override public int hashCode() {
    int result = configId;
    result = result * 31;
    result = result + (ruleUrl != null ? ruleUrl.hashCode() : 0);
    result = result * 31;
    result = result + (roulettes != null ? roulettes.hashCode() : 0);
    result = result * 31;
    result = result + (title != null ? title.hashCode() : 0);
    result = result * 31;
    result = result + cost;
    result = result * 31;
    result = result + point;
    return result;
  }

  @Override public String toString() {
    return "RouletteResponse(configId=" + configId + ", ruleUrl=" + ruleUrl + ", roulettes="
        + roulettes + ", title=" + title + ", cost=" + cost + ", point=" + point + ")";
  }
}
