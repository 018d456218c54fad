/*
 * Summarizes a parent community, serializable through kotlinx and passable between Android
 * components as a Parcel; writeToParcel and Creator must handle the five fields in the same order.
 */
package app.hallow.android.models.community

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color as ComposeColor
import kotlinx.serialization.Serializable

@Serializable
data class ParentCommunityDetails(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val colorHex: String?,
    val isMember: Boolean,
) : Parcelable {
    /**
     * Parses the hex again on every access, so "#FF0000" gives opaque red, while a malformed
     * string makes parseColor throw IllegalArgumentException.
     */
    val color: ComposeColor? get() = colorHex?.let { ComposeColor(Color.parseColor(it)) }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(colorHex)
        // The Boolean is stored as 1 or 0, and any nonzero Int reads back as true.
        dest.writeInt(if (isMember) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentCommunityDetails> = Creator()
    }

    class Creator : Parcelable.Creator<ParentCommunityDetails> {
        override fun createFromParcel(parcel: Parcel): ParentCommunityDetails {
            return ParentCommunityDetails(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ParentCommunityDetails?> {
            return arrayOfNulls(size)
        }
    }

}
