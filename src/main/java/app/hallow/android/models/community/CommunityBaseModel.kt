/*
 * An id and name pair that is both kotlinx-serializable and Parcelable. writeToParcel puts the id
 * before the name, and the private constructor reads them in that same order.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CommunityBaseModel(val id: Int, val name: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    /**
     * The assertion holds because name is non-null whenever it is written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<CommunityBaseModel> {
        override fun createFromParcel(parcel: Parcel): CommunityBaseModel {
            return CommunityBaseModel(parcel)
        }

        override fun newArray(size: Int): Array<CommunityBaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
