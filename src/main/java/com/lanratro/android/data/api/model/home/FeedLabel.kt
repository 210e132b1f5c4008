/*
 * A Parcelable holder for a feed label's kind and icon URL, which Android flattens into a Parcel
 * and rebuilds through CREATOR.
 */
package com.lanratro.android.data.api.model.home

import android.os.Parcel
import android.os.Parcelable

/**
 * The label a feed's card shows: its kind (an "ACTIVITY" label shows its icon over the card) and
 * the icon.
 */
data class FeedLabel(
    val labelEnum: String?,
    val labelIconUrl: String?
) : Parcelable {
  /**
   * Reads labelEnum and then labelIconUrl, the order writeToParcel writes them; swapping either
   * side swaps the fields.
   */
  constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(labelEnum)
    parcel.writeString(labelIconUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<FeedLabel> {
    override fun createFromParcel(parcel: Parcel): FeedLabel {
      return FeedLabel(parcel)
    }

    override fun newArray(size: Int): Array<FeedLabel?> {
      return arrayOfNulls(size)
    }
  }
}
