/*
 * Wraps a single link string so it can pass through a Parcel, writing that one string and reading
 * it back into a new instance.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable

data class BibleExternalLinkData(
    val link: String
): Parcelable {
    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BibleExternalLinkData> {
            override fun createFromParcel(parcel: Parcel): BibleExternalLinkData {
                // A null string in the parcel throws at !!, so a restored instance never holds a
                // null link.
                return BibleExternalLinkData(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BibleExternalLinkData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.link)
    }
}
