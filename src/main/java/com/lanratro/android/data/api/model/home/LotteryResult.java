/*
 * Holds the outcome of one lottery draw: whether it succeeded, the prize as a ResultMessage, a
 * record id, a list of Action values and the user's points. It is an immutable value that crosses
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the five
 * fields in the same order. Equality, hashing and copy cover all five fields.
 */
package com.lanratro.android.data.api.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LotteryResult implements Parcelable {

  private final boolean success;
  private final ResultMessage resultMessage;
  private final long recordId;
  private final List<Action> action;
  private final int userPoint;

  public LotteryResult(@Json(name = "is_success") boolean success,
      @Json(name = "result_message") @NotNull ResultMessage resultMessage,
      @Json(name = "record_id") long recordId, @NotNull List<Action> action,
      @Json(name = "user_point") int userPoint) {
    this.success = success;
    this.resultMessage = resultMessage;
    this.recordId = recordId;
    this.action = action;
    this.userPoint = userPoint;
  }

  /**
   * Must read in the order writeToParcel writes: success byte, prize, record id, action list,
   * points. resultMessage comes back null if null was written, and the action list comes back null
   * if a null list was written.
   */
  public LotteryResult(Parcel in) {
    this.success = in.readByte() != 0;
    this.resultMessage = in.readParcelable(ResultMessage.class.getClassLoader());
    this.recordId = in.readLong();
    this.action = in.createTypedArrayList(Action.CREATOR);
    this.userPoint = in.readInt();
  }

  public boolean isSuccess() {
    return success;
  }

  @NotNull public ResultMessage getResultMessage() {
    return resultMessage;
  }

  public long getRecordId() {
    return recordId;
  }

  @NotNull public List<Action> getAction() {
    return action;
  }

  public int getUserPoint() {
    return userPoint;
  }

  public static final Creator<LotteryResult> CREATOR = new Creator<LotteryResult>() {
    @Override public LotteryResult createFromParcel(Parcel source) {
      return new LotteryResult(source);
    }

    @Override public LotteryResult[] newArray(int size) {
      return new LotteryResult[size];
    }
  };

  @NotNull public LotteryResult copy(@Json(name = "is_success") boolean success,
      @Json(name = "result_message") @NotNull ResultMessage resultMessage,
      @Json(name = "record_id") long recordId, @NotNull List<Action> action,
      @Json(name = "user_point") int userPoint) {
    // Builds a new result from the arguments alone, with nothing taken from this object; the list
    // is passed on as given, not duplicated.
    return new LotteryResult(success, resultMessage, recordId, action, userPoint);
  }

  @Override public boolean equals(Object o) {
    // Compares all five fields; Intrinsics.areEqual treats two null prizes or two null lists as
    // equal.
    return this == o || o instanceof LotteryResult && success == ((LotteryResult) o).success
        && Intrinsics.areEqual(resultMessage, ((LotteryResult) o).resultMessage)
        && recordId == ((LotteryResult) o).recordId && Intrinsics.areEqual(action,
        ((LotteryResult) o).action) && userPoint == ((LotteryResult) o).userPoint;
  }

  @Override public int hashCode() {
    int result = success ? 1 : 0;
    result = 31 * result + (resultMessage != null ? resultMessage.hashCode() : 0);
    // Folds the 64-bit record id into 32 bits by XOR-ing its high and low halves; for recordId =
    // 4294967301 (high half 1, low half 5) the term is 5 ^ 1 = 4.
    result = 31 * result + (int) (recordId ^ (recordId >>> 32));
    result = 31 * result + (action != null ? action.hashCode() : 0);
    result = 31 * result + userPoint;
    return result;
  }

  @NotNull @Override public String toString() {
    return "LotteryResult(success=" + success + ", resultMessage=" + resultMessage + ", recordId="
        + recordId + ", action=" + action + ", userPoint=" + userPoint + ")";
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(@NotNull Parcel dest, int flags) {
    // success is stored as the byte 1 or 0, and the Parcel constructor reads any nonzero byte as
    // true.
    dest.writeByte(this.success ? (byte) 1 : (byte) 0);
    dest.writeParcelable(this.resultMessage, flags);
    dest.writeLong(this.recordId);
    dest.writeTypedList(this.action);
    dest.writeInt(this.userPoint);
  }
}
