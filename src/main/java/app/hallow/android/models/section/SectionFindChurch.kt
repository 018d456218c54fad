/*
 * Models a find-church section item that carries only an id and a reference type, parcelled in
 * that order.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

data class SectionFindChurch(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    /**
     * The tag is derived from the id and is not parcelled, so id 7 gives the tag "7".
     */
    override val tag: String get() = "$id"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    class Creator : Parcelable.Creator<SectionFindChurch> {
        /**
         * Must read in the order writeToParcel writes.
         */
        override fun createFromParcel(source: Parcel) = SectionFindChurch(
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionFindChurch>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionFindChurch> = Creator()
    }
}
