/*
 * Holds an avatar's id, name, image url and color hex, and parcels them as one long followed by
 * three strings. writeToParcel and createFromParcel must keep the same field order, or the
 * restored values land in the wrong fields.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import adapters.parseColor

@Suppress("unused")
data class Avatar(val id: Long, val name: String, val url: String, val colorHex: String): Parcelable {
    /**
     * The color is parsed from colorHex on every access and is not cached.
     */
    val color: Color get() = parseColor(colorHex)

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                // Arguments are read in the written order of id, name, url and colorHex, and any
                // null string throws at !!.
                return Avatar(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
        dest.writeString(this.url)
        dest.writeString(this.colorHex)
    }
}
