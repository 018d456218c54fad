/*
 * Models an empty section item that wraps an EmptyReference and is parcelled by hand: id, tag and
 * referenceType are written in that order, and then the reference writes its own fields.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class SectionEmpty(
    override val id: Int,
    override val tag: String,
    override val referenceType: String,
    val reference: EmptyReference
) : SectionItem {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Falls back to an empty string when the reference has no accessibility text.
     */
    override fun trackingName(context: Context?): String {
        return reference.accessibilityText ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(tag)
        dest.writeString(referenceType)
        reference.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SectionEmpty> {
        /**
         * Reads the fields in the same order writeToParcel writes them; both strings are asserted
         * non-null.
         */
        override fun createFromParcel(source: Parcel) = SectionEmpty(
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            EmptyReference.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionEmpty>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionEmpty> = Creator()
    }
}
