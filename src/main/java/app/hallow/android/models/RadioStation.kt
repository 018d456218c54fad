package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/** A radio station: an endless stream of music and prayer with a name and artwork. */
data class RadioStation(
    val id: Int,
    val name: String,
    val images: Images?,
    val hasAccess: Boolean,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        images = parcel.readParcelable(Images::class.java.classLoader),
        hasAccess = parcel.readInt() != 0,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeParcelable(images, flags)
        dest.writeInt(if (hasAccess) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RadioStation> {
        override fun createFromParcel(parcel: Parcel) = RadioStation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RadioStation>(size)
    }
}
