/*
 * An immutable pair of a flag and a product id, set once in the constructor and only read
 * afterwards.
 */
package com.lanratro.android.event;

public final class CollectEvent {
  private final boolean flag;
  private final String productId;

  public CollectEvent(boolean flag, String productId) {
    this.flag = flag;
    this.productId = productId;
  }

  public final boolean getFlag() {
    return this.flag;
  }

  public final String getProductId() {
    return this.productId;
  }
}
