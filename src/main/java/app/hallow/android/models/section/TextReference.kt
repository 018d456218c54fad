/*
 * Parcelable pairing text with a HallowColor, storing the color as its constant name string after
 * the text.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

data class TextReference(
    val text: String,
    val color: HallowColor
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextReference> =
            object : Parcelable.Creator<TextReference> {
                override fun createFromParcel(parcel: Parcel) =
                    TextReference(parcel)

                override fun newArray(size: Int): Array<TextReference?> =
                    Array(size) { null }

            }
    }

    /**
     * valueOf rebuilds the color from the stored name and throws IllegalArgumentException if no
     * constant has that name.
     */
    private constructor(parcel: Parcel) : this(
        (parcel.readString()!!),
        HallowColor.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color.name)
    }
}
