/*
 * Holds the text of an invite message as an immutable value. The constructor throws on null text,
 * and equality, hash and toString depend only on that text, so two messages with equal strings
 * behave the same as map keys.
 */
package com.lanratro.android.data.api.model.account;

public final class InviteMsg {
  private final String text;

  public InviteMsg(String text) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(text, "text");
    this.text = text;
  }

  public final String getText() {
    return this.text;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof InviteMsg)) {
        InviteMsg msg = (InviteMsg) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.text, (Object) msg.text)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    String str = this.text;
    int i;
    if (str != null) {
      i = str.hashCode();
    } else {
      i = 0;
    }
    return i;
  }

  public String toString() {
    return "InviteMsg(text=" + this.text + ")";
  }
}
