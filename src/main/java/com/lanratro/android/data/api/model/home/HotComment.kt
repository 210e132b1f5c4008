/*
 * Models a feed's hot comment and its author, and lets both pass through Android's Parcel. Each
 * secondary constructor reads the fields back in exactly the order its writeToParcel writes them.
 * Each CREATOR companion hands those constructors to Parcelable code.
 */
package com.lanratro.android.data.api.model.home

import android.os.Parcel
import android.os.Parcelable

/**
 * The most praised comment under a feed. hasLiked and likeCount are the reader's praise state,
 * changed in place after a praise or its cancel succeeds.
 */
data class HotComment(
    val id: Long,
    var hasLiked: Boolean?,
    var likeCount: Int?,
    val content: String?,
    val author: Author?
) : Parcelable {
  /**
   * The order is id, hasLiked, likeCount, content, author, matching writeToParcel; readValue and
   * writeValue carry the type with the value, so a null hasLiked or likeCount comes back as null
   * rather than false or 0.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
      parcel.readValue(Int::class.java.classLoader) as Int?,
      parcel.readString(),
      parcel.readParcelable<Author>(Author::class.java.classLoader))

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeValue(hasLiked)
    parcel.writeValue(likeCount)
    parcel.writeString(content)
    parcel.writeParcelable(author, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
   * requires.
   */
  companion object CREATOR : Parcelable.Creator<HotComment> {
    override fun createFromParcel(parcel: Parcel): HotComment {
      return HotComment(parcel)
    }

    override fun newArray(size: Int): Array<HotComment?> {
      return arrayOfNulls(size)
    }
  }

  /** Who wrote the comment. */
  data class Author(val nickName: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<Author> {
      override fun createFromParcel(parcel: Parcel): Author {
        return Author(parcel)
      }

      override fun newArray(size: Int): Array<Author?> {
        return arrayOfNulls(size)
      }
    }
  }
}
