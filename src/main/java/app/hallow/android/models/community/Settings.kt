/*
 * Holds one nullable string setting and carries it across Android Parcels by hand, writing and
 * reading that single string in matching order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Settings(
    val isPushNotificationMutedByMe: String? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel): Settings {
                // readString gives back null when null was written, so an unset value survives the
                // round trip.
                return Settings(parcel.readString())
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isPushNotificationMutedByMe)
    }
}
