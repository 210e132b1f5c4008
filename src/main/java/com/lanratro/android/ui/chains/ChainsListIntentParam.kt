/*
 * Carries a chain page's starting state through an intent as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so the two must always change
 * together. The companion builds one from a list through create, which takes the list's last feed
 * id as the cursor.
 */
package com.lanratro.android.ui.chains

import android.os.Parcel
import android.os.Parcelable
import com.lanratro.android.constant.PageSource
import com.lanratro.android.data.api.model.home.Feed

/**
 * What a chain's page is opened with: the list it was opened from ([feeds], the [source] page and
 * the opened [position]), the cursor of that list's next page ("" when it has none) and, when the
 * opener already holds the chain's feeds, those ([cachedFeeds], selected at [cachedPosition]).
 * The page moves [position] and [focusId] as it plays on to the next chain.
 */
class ChainsListIntentParam(
  val feeds: ArrayList<Feed>,
  val source: PageSource,
  var position: Int,
  var cursor: String = "",
  var cachedFeeds: List<Feed>? = null,
  var cachedPosition: Int = -1,
  var snapId: String? = null,
  var focusId: String? = null
) : Parcelable {

  /**
   * The non-null asserts hold because writeToParcel writes feeds, the source name and cursor as
   * non-null values; cachedFeeds, snapId and focusId can come back null, as they went in.
   */
  constructor(parcel: Parcel) : this(
      parcel.createTypedArrayList(Feed.CREATOR)!!,
      PageSource.valueOf(parcel.readString()!!),
      parcel.readInt(),
      parcel.readString()!!,
      parcel.createTypedArrayList(Feed.CREATOR),
      parcel.readInt(),
      parcel.readString(),
      parcel.readString())

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeTypedList(feeds)
    // The source travels as its enum name and is rebuilt with valueOf, which throws for a name the
    // reading side doesn't know.
    parcel.writeString(source.name)
    parcel.writeInt(position)
    parcel.writeString(cursor)
    parcel.writeTypedList(cachedFeeds)
    parcel.writeInt(cachedPosition)
    parcel.writeString(snapId)
    parcel.writeString(focusId)
  }

  /**
   * 0 because none of the written fields is a file descriptor.
   */
  override fun describeContents(): Int = 0

  /**
   * Named CREATOR so that, as a companion, it is the static CREATOR field Android's Parcelable
   * lookup needs; its create copies the list, so later changes to the caller's list don't reach
   * the parcel, and an empty list gives the "" cursor, while feeds a, b, c give c's id.
   */
  companion object CREATOR : Parcelable.Creator<ChainsListIntentParam> {
    override fun createFromParcel(parcel: Parcel): ChainsListIntentParam = ChainsListIntentParam(parcel)

    override fun newArray(size: Int): Array<ChainsListIntentParam?> = arrayOfNulls(size)

    /**
     * The chain of the feed at [position] in [list], opened from the [source] page; the list goes
     * on after its last feed.
     */
    @JvmStatic
    fun create(list: List<Feed>, position: Int, source: PageSource): ChainsListIntentParam =
      ChainsListIntentParam(ArrayList(list), source, position, list.lastOrNull()?.id ?: "")
  }
}
