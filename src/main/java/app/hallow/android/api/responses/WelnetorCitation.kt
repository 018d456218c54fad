/*
 * Holds one cited passage with optional document details and moves it across Parcel, writing the
 * fields in constructor order and reading them back in that same order.
 */
package app.hallow.android.api.responses

import android.os.Parcel
import android.os.Parcelable

class WelnetorCitation(
    val citedText: String,
    val citedTextHeading: String?,
    val documentTitle: String?,
    val documentIndex: Long,
    val documentAuthor: String?,
    val documentReference: String?,
    val documentYear: String?,
    val sourceUrl: String?,
) : Parcelable {

    /**
     * Only citedText and documentIndex are non-null, and the nullable strings are written as they
     * are, so the reader must accept null for each of them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(citedText)
        parcel.writeString(citedTextHeading)
        parcel.writeString(documentTitle)
        parcel.writeLong(documentIndex)
        parcel.writeString(documentAuthor)
        parcel.writeString(documentReference)
        parcel.writeString(documentYear)
        parcel.writeString(sourceUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, it becomes the static field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<WelnetorCitation> {
        override fun createFromParcel(parcel: Parcel): WelnetorCitation {
            // The argument order must match writeToParcel exactly, because one reordered read
            // shifts every field after it.
            return WelnetorCitation(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WelnetorCitation?> {
            return arrayOfNulls(size)
        }
    }
}
