/*
 * Lets a list of Guide values travel in an Android Parcel. The size is written first and then each
 * Guide in list order, and the Parcel constructor reads them back in that same sequence.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class GuideList(
    val guides: List<Guide>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<Guide>().apply {
            // Reading the size first mirrors writeToParcel, and a size of 0 gives an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(Guide.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(guides.size)
        guides.forEach { guide ->
            guide.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideList> {
        override fun createFromParcel(parcel: Parcel): GuideList {
            return GuideList(parcel)
        }

        override fun newArray(size: Int): Array<GuideList?> {
            return arrayOfNulls(size)
        }
    }
}
