/*
 * A parcelable daily quote section item that wraps a DailyQuoteData reference and uses its
 * shareableUrl as the tracking name. The id and reference type are written first, and then the
 * reference writes itself into the same parcel. So CREATOR must read those two fields before it
 * passes the parcel to DailyQuoteData.CREATOR.
 */
package app.hallow.android.models.section

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.DailyQuoteData

data class SectionDailyQuote(
    override val id: Int,
    override val referenceType: String,
    val reference: DailyQuoteData
): SectionItem {
    override val tag: String
        get() = id.toString()

    override fun trackingName(context: Context?) = reference.shareableUrl

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(referenceType)
        // This must stay after the id and reference type, because createFromParcel reads the
        // reference last.
        reference.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SectionDailyQuote> {
        override fun createFromParcel(parcel: Parcel): SectionDailyQuote {
            return SectionDailyQuote(
                parcel.readInt(),
                parcel.readString()!!,
                DailyQuoteData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionDailyQuote?> {
            return arrayOfNulls(size)
        }

        /**
         * Sample item with id 0, an empty reference type and filler quote text.
         */
        fun preview(): SectionDailyQuote {
            return SectionDailyQuote(0, "",
                DailyQuoteData(1, "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint.",
                    "ST. John Chrysostom", "", "")
            )
        }
    }
}
