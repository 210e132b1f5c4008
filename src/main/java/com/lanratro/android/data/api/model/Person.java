/*
 * Immutable profile record holding a name, an optional email, a verified flag, a sign-up date read
 * from created_at, and a job title. Name, date and job title are null-checked in both the
 * constructor and copy, so only email may be null. Equality compares all five fields, and hashCode
 * chains them with multiplier 31.
 */
package com.lanratro.android.data.api.model;

import com.squareup.moshi.Json;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Person {
  private final String name;
  private final String email;
  private final boolean hasVerifiedAccount;
  private final Date signUpDate;
  private final String jobTitle;

  /**
   * Only signUpDate has a JSON key differing from its parameter name, created_at.
   */
  public Person(String name, String email, boolean hasVerifiedAccount,
      @Json(name = "created_at") Date signUpDate, String jobTitle) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(signUpDate, "signUpDate");
    Intrinsics.checkParameterIsNotNull(jobTitle, "jobTitle");
    this.name = name;
    this.email = email;
    this.hasVerifiedAccount = hasVerifiedAccount;
    this.signUpDate = signUpDate;
    this.jobTitle = jobTitle;
  }

  public final String name() {
    return name;
  }

  public final String email() {
    return email;
  }

  public final boolean hasVerifiedAccount() {
    return hasVerifiedAccount;
  }

  /**
   * Needs every field passed in; nothing is taken from this instance.
   */
  public final Person copy(String name, String email, boolean hasVerifiedAccount,
      @Json(name = "created_at") Date signUpDate, String jobTitle) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(signUpDate, "signUpDate");
    Intrinsics.checkParameterIsNotNull(jobTitle, "jobTitle");
    return new Person(name, email, hasVerifiedAccount, signUpDate, jobTitle);
  }

  public final Date signUpDate() {
    return signUpDate;
  }

  public final String jobTitle() {
    return jobTitle;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (!(o instanceof Person)) {
        return false;
      }
      Person person = (Person) o;
      // Returns false if any one of the five fields differs; email, the only field that may be
      // null, is compared null-safely.
      if (!Intrinsics.areEqual((Object) name, (Object) person.name)
          || !Intrinsics.areEqual((Object) email, (Object) person.email)
          || hasVerifiedAccount != person.hasVerifiedAccount
          || !Intrinsics.areEqual(signUpDate, person.signUpDate)
          || !Intrinsics.areEqual((Object) jobTitle, (Object) person.jobTitle)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    String name = this.name;
    int hash1 = (name != null ? name.hashCode() : 0) * 31;
    String email = this.email;
    int hash2 = ((email != null ? email.hashCode() : 0) + hash1) * 31;
    // The flag contributes 1 or 0 before two more multiplications by 31, so toggling it alone
    // changes the final hash by 31*31 = 961.
    int hash3 = ((hasVerifiedAccount ? 1 : 0) + hash2) * 31;
    Date signUpDate = this.signUpDate;
    int hash4 = ((signUpDate != null ? signUpDate.hashCode() : 0) + hash3) * 31;
    String jobTitle = this.jobTitle;
    return hash4 + (jobTitle != null ? jobTitle.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "Person(name=" + name + ", email=" + email + ", hasVerifiedAccount="
        + hasVerifiedAccount + ", signUpDate=" + signUpDate + ", jobTitle=" + jobTitle + ")";
  }
}
