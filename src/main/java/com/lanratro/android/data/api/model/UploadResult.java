/*
 * Wraps the outcome of an upload as one nested UploadedFile that carries a numeric id and a url.
 * Both classes are immutable holders whose constructors throw on a null reference argument. Their
 * equals, hashCode and toString use only their fields, so two results with the same id and url
 * compare equal and hash alike.
 */
package com.lanratro.android.data.api.model;

public final class UploadResult {
  private final UploadedFile result;

  public UploadResult(UploadedFile result) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result, "result");
    this.result = result;
  }

  public final UploadedFile getResult() {
    return this.result;
  }

  /**
   * Equal when other is this same object, or an UploadResult whose file is equal by
   * UploadedFile.equals; areEqual also treats two nulls as equal.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof UploadResult)) {
        UploadResult that = (UploadResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, that.result)) {
          return false;
        }
      } else {
        return false;
      }
    }
    return true;
  }

  public int hashCode() {
    UploadedFile file = this.result;
    return file != null ? file.hashCode() : 0;
  }

  public String toString() {
    return "UploadResult(result=" + this.result + ")";
  }

  public static final class UploadedFile {
    private final long id;
    private final String url;

    public UploadedFile(long id, String url) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
      this.id = id;
      this.url = url;
    }

    public final long getId() {
      return id;
    }

    public final String getUrl() {
      return url;
    }

    public boolean equals(Object other) {
      if (this != other) {
        if ((other instanceof UploadedFile)) {
          UploadedFile file = (UploadedFile) other;
          if (this.id != file.id) {
            return false;
          }
          if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) this.url, (Object) file.url)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    public int hashCode() {
      long id = this.id;
      String url = this.url;
      // Folds the 64-bit id into 32 bits the way Long.hashCode does: id 5 gives 5, times 31 is
      // 155, and then the url's hash is added.
      return (int) (id ^ id >>> 32) * 31 + (url != null ? url.hashCode() : 0);
    }

    public String toString() {
      return "Result(id=" + this.id + ", url=" + this.url + ")";
    }
  }
}
