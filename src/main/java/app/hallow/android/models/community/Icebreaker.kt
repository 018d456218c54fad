/*
 * Models one icebreaker (id, selected and custom flags, text, optional hint) that is serializable
 * and can be passed through an Android Parcel; writeToParcel and Creator.createFromParcel must
 * handle fields in the same order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Icebreaker(
    val id: Int,
    val isSelected: Boolean,
    val isCustom: Boolean,
    val text: String,
    val hint: String?
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        // Booleans are stored as 1 or 0 ints, and createFromParcel reads any nonzero value as
        // true.
        dest.writeInt(if(this.isSelected) 1 else 0)
        dest.writeInt(if(this.isCustom) 1 else 0)
        dest.writeString(this.text)
        dest.writeString(this.hint)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Icebreaker> = Creator()
    }

    class Creator : Parcelable.Creator<Icebreaker> {
        override fun createFromParcel(parcel: Parcel): Icebreaker {
            return Icebreaker(
                id = parcel.readInt(),
                isSelected = parcel.readInt() != 0,
                isCustom = parcel.readInt() != 0,
                text = parcel.readString()!!,
                hint = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Icebreaker?> {
            return arrayOfNulls(size)
        }
    }
}
