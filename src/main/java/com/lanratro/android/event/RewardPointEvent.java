/*
 * Immutable event holding one integer, with equality, hashing and string form all based on that
 * value.
 */
package com.lanratro.android.event;

public final class RewardPointEvent {
  private final int value;

  public RewardPointEvent(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    // A reference to itself is equal; otherwise only another RewardPointEvent with the same value
    // is equal, and null or other types are not.
    if (this != other) {
      if (!(other instanceof RewardPointEvent)) return false;

      if (this.value == ((RewardPointEvent)other).value) return true;

      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // The int itself serves as the hash, so equal events hash alike; for example, value 5 hashes
    // to 5.
    return this.value;
  }

  @Override
  public String toString() {
    return "RewardPointEvent(value=" + this.value + ")";
  }
}
