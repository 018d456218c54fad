/*
 * Holds a reference made of a type string and an integer id, which Android can pass through a
 * Parcel. writeToParcel writes the string and then the int, and CREATOR reads them back in that
 * same order.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable

data class SessionIntentionReference(val referenceType: String, val referenceId: Int): Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionIntentionReference> = object : Parcelable.Creator<SessionIntentionReference> {
            override fun createFromParcel(parcel: Parcel): SessionIntentionReference {
                // Reads in the same order writeToParcel writes; a null string here throws.
                return SessionIntentionReference(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<SessionIntentionReference?> {
                return arrayOfNulls(size)
            }
        }

        const val REFERENCE_TYPE_INTENTION = "intention"
        const val REFERENCE_TYPE_USER = "user"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(referenceType)
        dest.writeInt(referenceId)
    }
}
