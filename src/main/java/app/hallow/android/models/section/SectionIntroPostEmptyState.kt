/*
 * Models an empty-state placeholder for the intro post section; it carries only an id and a
 * reference type, parcelled as an int followed by a string.
 */
package app.hallow.android.models.section

import android.os.Parcel
import android.os.Parcelable

data class SectionIntroPostEmptyState(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    /**
     * Derived from the id, so it is neither stored nor parcelled.
     */
    override val tag: String get() = "$id"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    class Creator : Parcelable.Creator<SectionIntroPostEmptyState> {
        /**
         * The read order matches the write order; a null string fails the non-null assertion.
         */
        override fun createFromParcel(source: Parcel) = SectionIntroPostEmptyState(
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionIntroPostEmptyState>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionIntroPostEmptyState> = Creator()
    }
}
