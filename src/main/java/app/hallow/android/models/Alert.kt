/*
 * Holds one alert's text, image, button label and route, and lets Android copy it between
 * components through a Parcel. The Parcel constructor reads the seven fields in the same order
 * that writeToParcel writes them, and CREATOR is the static hook Android calls to rebuild an
 * Alert. buttonText and deeplink are worked out again on every read.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route

data class Alert(
    var id: Long,
    var imageUrl: String?,
    var uuid: String?,
    val title: String? = null,
    val message: String,
    val route: String?,
    val button: String?
) : Parcelable {
    /**
     * A null button falls back to this fixed label, so callers always get a non-null string.
     */
    val buttonText: String get() = button ?: "Got It!"

    val deeplink: Deeplink? get() = Route.find(route)

    // --- Parcelable ---

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the Parcel constructor; message sits fifth, and the constructor's
     * !! throws if that slot reads back null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(imageUrl)
        parcel.writeString(uuid)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(route)
        parcel.writeString(button)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(parcel: Parcel): Alert = Alert(parcel)
            override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
        }
    }
}
