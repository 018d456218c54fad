/*
 * Holds a deeplink card's text, image, color and link, derives a color int and a Route lookup on
 * demand, and parcels its six fields in matching write and read order.
 */
package app.hallow.android.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Route

data class DeeplinkCardData(val id: Int, val title: String, val description: String, val imageUrl: String, val colorHex: String, val deeplink: String): Parcelable {
	/**
	 * This is parsed again on every access, and Color.parseColor throws IllegalArgumentException
	 * for an unrecognized string.
	 */
	val colorInt: Int get() = Color.parseColor(colorHex)
	/**
	 * Route.find runs on each access, so the result is not stored.
	 */
	val localDeeplink get() = Route.find(deeplink)

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(title)
		dest.writeString(description)
		dest.writeString(imageUrl)
		dest.writeString(colorHex)
		dest.writeString(deeplink)
	}

	companion object {
		@JvmField
		val CREATOR = object: Parcelable.Creator<DeeplinkCardData> {
			override fun createFromParcel(parcel: Parcel) = DeeplinkCardData(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)

			override fun newArray(size: Int) = arrayOfNulls<DeeplinkCardData>(size)
		}
	}
}
