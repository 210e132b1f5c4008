/*
 * Holds the user details carried by a Profile: a nickname, an avatar url, an optional birthday
 * number, an optional gender string and a mobile string, and can travel between Android components
 * as a Parcelable. Moshi maps nick_name and avatar onto nickName and avatarUrl. nickName,
 * avatarUrl and mobile must be non-null, and the Parcel constructor re-checks each of them on
 * reading, while birthday and gender may be null. writeToParcel and the Parcel constructor must
 * keep the same field order and types, because values are read back by position.
 */
package com.lanratro.android.data.api.model.account;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserInfo implements Parcelable {
  private final String nickName;
  private final String avatarUrl;
  /**
   * A boxed Long so that an absent birthday stays null; it is written with writeValue, which
   * records a type tag with the value, and is read back with readValue.
   */
  private final Long birthday;
  private final String gender;
  private final String mobile;

  public UserInfo(
      @com.squareup.moshi.Json(name = "nick_name") String nickName,
      @com.squareup.moshi.Json(name = "avatar") String avatarUrl,
      Long birthday,
      String gender,
      String mobile) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nickName, "nickName");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    this.nickName = nickName;
    this.avatarUrl = avatarUrl;
    this.birthday = birthday;
    this.gender = gender;
    this.mobile = mobile;
  }

  public final String getNickName() {
    return this.nickName;
  }

  public final String getAvatarUrl() {
    return this.avatarUrl;
  }

  public final Long getBirthday() {
    return this.birthday;
  }

  /**
   * Builds a new instance with the given values; the non-null checks mirror the constructor's and
   * fail before anything is created.
   */
  public final UserInfo copy(
      @com.squareup.moshi.Json(name = "nick_name") String nickName,
      @com.squareup.moshi.Json(name = "avatar") String avatarUrl,
      Long birthday,
      String gender,
      String mobile) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nickName, "nickName");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(avatarUrl, "avatarUrl");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mobile, "mobile");
    return new UserInfo(nickName, avatarUrl, birthday, gender, mobile);
  }

  public final String getGender() {
    return this.gender;
  }

  public int describeContents() {
    return 0;
  }

  public final String getMobile() {
    return this.mobile;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof UserInfo)) {
        UserInfo info = (UserInfo) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.nickName, (Object) info.nickName)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.avatarUrl, (Object) info.avatarUrl)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.birthday, info.birthday)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.gender, (Object) info.gender)) {
          return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.mobile, (Object) info.mobile)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    String str = this.nickName;
    int m;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    }
    // The chain starts from nickName's hash times 31; each later field's hash, or 0 for null, is
    // added before the next multiply, in field order.
    int i = m * 31;
    str = this.avatarUrl;
    int k;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    }
    int j = (k + i) * 31;
    Long birthdayValue = this.birthday;
    int n;
    if (birthdayValue != null) {
      // Long.hashCode folds the value to 32 bits, so a birthday of 5 contributes 5, and a null
      // birthday contributes 0.
      n = birthdayValue.hashCode();
    } else {
      n = 0;
    }
    n = (n + j) * 31;
    str = this.gender;
    if (str != null) {
      m = str.hashCode();
    } else {
      m = 0;
    }
    m = (m + n) * 31;
    str = this.mobile;
    if (str != null) {
      k = str.hashCode();
    } else {
      k = 0;
    }
    return k + m;
  }

  public String toString() {
    return "UserInfo(nickName="
        + this.nickName
        + ", avatarUrl="
        + this.avatarUrl
        + ", birthday="
        + this.birthday
        + ", gender="
        + this.gender
        + ", mobile="
        + this.mobile
        + ")";
  }

  public UserInfo(android.os.Parcel parcel) {
    // Reads nickName, avatarUrl, birthday, gender and mobile in the order writeToParcel wrote
    // them; the null check on parcel runs first because the first argument is evaluated first.
    this(
        readNonNullString(checkParcel(parcel)),
        readNonNullString(parcel),
        readLong(parcel),
        parcel.readString(),
        readNonNullString(parcel));
  }

  /**
   * Returns the parcel unchanged so the null check can run inside the this(...) call, where no
   * statement may come before it.
   */
  private static Parcel checkParcel(Parcel parcel) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    return parcel;
  }

  // Reads a string that must not be null in the parcel.
  private static String readNonNullString(Parcel parcel) {
    String value = parcel.readString();
    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) value, "parcel.readString()");
    return value;
  }

  private static Long readLong(android.os.Parcel parcel) {
    // Returns the stored Long, or null when null was written or the value is of another type.
    Object obj = parcel.readValue(long.class.getClassLoader());
    if (obj instanceof Long) {
      return (Long) obj;
    }
    return null;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.nickName);
    parcel.writeString(this.avatarUrl);
    // Written with writeValue, not writeLong, so that a null birthday survives the round trip.
    parcel.writeValue(this.birthday);
    parcel.writeString(this.gender);
    parcel.writeString(this.mobile);
  }

  /**
   * Android looks up this static CREATOR field to rebuild UserInfo from a parcel; passing null
   * picks the marker constructor, which only calls the private one.
   */
  public static final Creator CREATOR = new Creator(null);

  public static final class Creator
      implements android.os.Parcelable.Creator {
    private Creator() {}

    public Creator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    public com.lanratro.android.data.api.model.account.UserInfo createUserInfo(
        android.os.Parcel parcel) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      return new com.lanratro.android.data.api.model.account.UserInfo(parcel);
    }

    public com.lanratro.android.data.api.model.account.UserInfo[] createUserInfoArray(int size) {
      return new com.lanratro.android.data.api.model.account.UserInfo[size];
    }

    /**
     * These untyped overrides of the raw interface forward to createUserInfo and
     * createUserInfoArray.
     */
    public Object createFromParcel(android.os.Parcel parcel) {
      return createUserInfo(parcel);
    }

    public Object[] newArray(int size) {
      return createUserInfoArray(size);
    }
  }
}
