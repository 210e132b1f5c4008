/*
 * Holds one category channel decoded by Moshi, with snake_case JSON keys mapped by the Json
 * annotations, and lets it pass through a Parcel. The Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.lanratro.android.data.api.model.channel

import android.os.Parcel
import android.os.Parcelable
import com.lanratro.android.data.api.model.home.Feed
import com.squareup.moshi.Json

data class CategoryChannel(
    val id: Long,
    val count: Int,
    @Json(name = "channel_icon")
    val channelIcon: String,
    @Json(name = "feed_list")
    val feeds: List<Feed>?,
    val name: String,
    @Json(name = "back_ground")
    val backGround: String?,
    val description: String?,
    val url: String?
) : Parcelable {
  /**
   * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
   * every later value.
   */
  constructor(parcel: Parcel) : this(
      parcel.readLong(),
      parcel.readInt(),
      parcel.readString(),
      parcel.createTypedArrayList(Feed.CREATOR),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeInt(count)
    parcel.writeString(channelIcon)
    // A null feed list is written as length -1, which createTypedArrayList reads back as null.
    parcel.writeTypedList(feeds)
    parcel.writeString(name)
    parcel.writeString(backGround)
    parcel.writeString(description)
    parcel.writeString(url)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only id counts, so two channels with the same id but different names compare equal and
   * collapse in sets.
   */
  override fun equals(o: Any?): Boolean {
    if (o !is CategoryChannel) return false
    return id == o.id
  }

  /**
   * Hashes id alone to stay consistent with equals.
   */
  override fun hashCode(): Int {
    return id.hashCode()
  }

  companion object CREATOR : Parcelable.Creator<CategoryChannel> {
    override fun createFromParcel(parcel: Parcel): CategoryChannel {
      return CategoryChannel(parcel)
    }

    override fun newArray(size: Int): Array<CategoryChannel?> {
      return arrayOfNulls(size)
    }
  }
}
