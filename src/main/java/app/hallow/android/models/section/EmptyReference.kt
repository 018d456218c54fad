/*
 * Holds the icon and optional strings an empty section shows, and moves them across Android
 * Parcels. The icon is written by its enum name, followed by four strings in a fixed order that
 * the Parcel constructor reads back.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route

data class EmptyReference(
    val icon: SectionIcon,
    val text: String?,
    val accessibilityText: String?,
    val deeplink: String?,
    val buttonTitle: String?
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them. SectionIcon.valueOf throws if the
     * stored name is null or is not a constant.
     */
    constructor(parcel: Parcel) : this(
        SectionIcon.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Resolved through Route.find on each read and never stored, so it is not parceled and is not
     * part of equals.
     */
    val localDeeplink: Deeplink?
        get() = Route.find(deeplink)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon.name)
        parcel.writeString(text)
        parcel.writeString(accessibilityText)
        parcel.writeString(deeplink)
        parcel.writeString(buttonTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmptyReference> {
        override fun createFromParcel(parcel: Parcel): EmptyReference {
            return EmptyReference(parcel)
        }

        override fun newArray(size: Int): Array<EmptyReference?> {
            return arrayOfNulls(size)
        }
    }
}
