/*
 * Holds a daily quote and makes it Parcelable by writing and reading its five fields in one fixed
 * order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class DailyQuoteData(val id: Int, val text: String, val attributedTo: String, val shareableUrl: String, val imageUrl: String): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The write order must match the read order in createFromParcel, or values land in the
		// wrong properties.
		dest.writeInt(id)
		dest.writeString(text)
		dest.writeString(attributedTo)
		dest.writeString(shareableUrl)
		dest.writeString(imageUrl)
	}

	companion object {
		@JvmField
		val CREATOR = object: Parcelable.Creator<DailyQuoteData> {
			override fun createFromParcel(parcel: Parcel) = DailyQuoteData(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)

			override fun newArray(size: Int) = arrayOfNulls<DailyQuoteData>(size)
		}
	}
}
