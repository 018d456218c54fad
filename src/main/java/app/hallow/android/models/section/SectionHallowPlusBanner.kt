/*
 * Models a Hallow Plus banner section item that holds an id and a reference type; its tag comes
 * from the id, and it is parcelled as an int followed by a string.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.hallow.android.R

data class SectionHallowPlusBanner(
    override val id: Int,
    override val referenceType: String
) : SectionItem {

    override val tag: String get() = "$id"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses a localized string resource as the tracking name, or an empty string when no context is
     * given.
     */
    override fun trackingName(context: Context?): String {
        return context?.getString(R.string.hallow_plus_banner) ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
    }

    class Creator : Parcelable.Creator<SectionHallowPlusBanner> {
        /**
         * Reads back in the order the fields were written.
         */
        override fun createFromParcel(source: Parcel) = SectionHallowPlusBanner(
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<SectionHallowPlusBanner>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SectionHallowPlusBanner> = Creator()
    }
}
