/*
 * Carries five text fields (title, body, button text, deeplink and image URL) as a Parcelable.
 * writeToParcel and Creator handle these strings in one fixed order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class ForcedUpdateContext(
    val title: String,
    val body: String,
    val buttonText: String,
    val buttonDeeplink: String,
    val imageUrl: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order must match the read order in createFromParcel, because Parcel fields are unnamed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(buttonText)
        dest.writeString(buttonDeeplink)
        dest.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<ForcedUpdateContext> {
        override fun createFromParcel(parcel: Parcel): ForcedUpdateContext {
            // Each !! asserts that the string is present, and a null read throws
            // NullPointerException.
            return ForcedUpdateContext(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ForcedUpdateContext?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForcedUpdateContext> = Creator()
    }
}
