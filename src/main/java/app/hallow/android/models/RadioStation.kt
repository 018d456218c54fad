package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

/** A radio station: an endless stream of music and prayer with a name and artwork. */
data class RadioStation(
    val id: Int,
    val name: String,
    val images: Images?,
    val hasAccess: Boolean,
    val desc: String? = null,
    val shortDesc: String? = null,
) : Parcelable {
    /** Changes with the station's id and access, so a list redraws a row whose access changed. */
    val tag: String get() = "${id}_$hasAccess"

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        images = parcel.readParcelable(Images::class.java.classLoader),
        hasAccess = parcel.readInt() != 0,
        desc = parcel.readString(),
        shortDesc = parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeParcelable(images, flags)
        dest.writeInt(if (hasAccess) 1 else 0)
        dest.writeString(desc)
        dest.writeString(shortDesc)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RadioStation> {
        override fun createFromParcel(parcel: Parcel) = RadioStation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RadioStation>(size)
    }
}
