/*
 * An immutable value type whose equals, hashCode and toString follow its three fields, and Gift
 * does the same for its own three. Of all six fields, only gifts is required to be non-null.
 */
package com.lanratro.android.data.api.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A treasure chest: its title, the line under it and the gifts it holds. Serializable, as the
 * chest screen takes it as an intent extra and keeps it until it is claimed.
 */
public final class ApiChest implements Serializable {
  private final String title;
  private final String subtitle;
  private final List<Gift> gifts;

  public ApiChest(String title, String subtitle, List<Gift> gifts) {
    // Fails at once on a null gifts, which lets hashCode and equals rely on gifts being non-null.
    Intrinsics.checkParameterIsNotNull(gifts, "gifts");
    this.title = title;
    this.subtitle = subtitle;
    this.gifts = gifts;
  }

  public final String title() {
    return title;
  }

  public final String subtitle() {
    return subtitle;
  }

  public final List<Gift> gifts() {
    return gifts;
  }

  @Override
  public boolean equals(Object o) {
    // The lists compare element by element through Gift.equals, so two chests with equal gifts in
    // the same order are equal.
    return this == o || o instanceof ApiChest && Intrinsics.areEqual(title, ((ApiChest) o).title)
        && Intrinsics.areEqual(subtitle, ((ApiChest) o).subtitle)
        && Intrinsics.areEqual(gifts, ((ApiChest) o).gifts);
  }

  @Override
  public int hashCode() {
    // The usual 31-based mix, with 0 for a null string. For example, when title and subtitle are
    // both null, result stays 0 and the hash equals gifts.hashCode().
    int result = title != null ? title.hashCode() : 0;
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return 31 * result + gifts.hashCode();
  }

  @Override
  public String toString() {
    return "ApiChest(title=" + title + ", subtitle=" + subtitle + ", gifts=" + gifts + ")";
  }

  /** One gift in a chest. */
  public static final class Gift implements Serializable {
    /**
     * Every Gift field may be null, and equals and hashCode treat null as a value in its own
     * right.
     */
    private final String imageUrl;
    private final String name;
    private final String desc;

    public Gift(String imageUrl, String name, String desc) {
      this.imageUrl = imageUrl;
      this.name = name;
      this.desc = desc;
    }

    public final String imageUrl() {
      return imageUrl;
    }

    public final String name() {
      return name;
    }

    public final String desc() {
      return desc;
    }

    @Override
    public boolean equals(Object o) {
      return this == o || o instanceof Gift && Intrinsics.areEqual(imageUrl, ((Gift) o).imageUrl)
          && Intrinsics.areEqual(name, ((Gift) o).name) && Intrinsics.areEqual(desc, ((Gift) o).desc);
    }

    @Override
    public int hashCode() {
      // The same scheme as the chest's hash, with each null field adding 0.
      int result = imageUrl != null ? imageUrl.hashCode() : 0;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      return 31 * result + (desc != null ? desc.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "Gift(imageUrl=" + imageUrl + ", name=" + name + ", desc=" + desc + ")";
    }
  }
}
