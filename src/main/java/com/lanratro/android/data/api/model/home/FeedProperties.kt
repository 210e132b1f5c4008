/*
 * A Parcelable holder for a feed's floor and chain flag, both nullable. Android flattens it into a
 * Parcel with writeToParcel and rebuilds it through CREATOR. writeValue tags each value with its
 * type, which is how a null Int or Boolean survives the trip.
 */
package com.lanratro.android.data.api.model.home

import android.os.Parcel
import android.os.Parcelable

/**
 * A feed's place in its chain (接龙): its floor, 1 for the feed that started the chain, and whether
 * another feed may still be added after it.
 */
data class FeedProperties(
    val floor: Int?,
    val allowSolitaire: Boolean?
) : Parcelable {
  /**
   * Reads in the order writeToParcel writes; readValue carries the nulls.
   */
  constructor(parcel: Parcel) : this(
      parcel.readValue(Int::class.java.classLoader) as Int?,
      parcel.readValue(Boolean::class.java.classLoader) as Boolean?)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeValue(floor)
    parcel.writeValue(allowSolitaire)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up CREATOR to rebuild instances; newArray returns an array of nulls for the
   * framework to fill.
   */
  companion object CREATOR : Parcelable.Creator<FeedProperties> {
    override fun createFromParcel(parcel: Parcel): FeedProperties {
      return FeedProperties(parcel)
    }

    override fun newArray(size: Int): Array<FeedProperties?> {
      return arrayOfNulls(size)
    }
  }
}
