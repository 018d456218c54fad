/*
 * Lists the kinds of search results and lets each one travel through a Parcel: writeToParcel
 * stores the constant's name and CREATOR reads it back with valueOf.
 */
package app.hallow.android.scenes.search

import android.os.Parcel
import android.os.Parcelable

enum class SearchCategory: Parcelable {
  TOP,
  COLLECTION,
  SESSION,
  CATEGORY,
  BIBLE;

  companion object {
    /**
     * Only these exact lowercase strings match, so null, "", "Session" or any unknown text falls
     * back to TOP.
     */
    fun parse(category: String?): SearchCategory =
      when (category) {
        "collection" -> {
          COLLECTION
        }
        "session" -> {
          SESSION
        }
        "category" -> {
          CATEGORY
        }
        "bible" -> {
          BIBLE
        }
        else -> {
          TOP
        }
      }

    @JvmField
    val CREATOR: Parcelable.Creator<SearchCategory> =
      object : Parcelable.Creator<SearchCategory> {
        // Expects the name written by writeToParcel; any other string makes valueOf throw.
        override fun createFromParcel(parcel: Parcel): SearchCategory = SearchCategory.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<SearchCategory?> = arrayOfNulls(size)
      }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }
}
