/*
 * Pairs an optional session sync id with an optional list of intention references, and flattens
 * both into a Parcel. The list is written as a flag (0 for null, 1 otherwise), then its size, then
 * each element through that element's own writeToParcel. createFromParcel mirrors this layout
 * exactly, so the two must change together.
 */
package app.hallow.android.api.requests

import android.os.Parcel
import android.os.Parcelable

data class SessionIntentionsRequest(val sessionSyncUuid: String?, val sessionIntentions: List<SessionIntentionReference>?): Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionIntentionsRequest> = object : Parcelable.Creator<SessionIntentionsRequest> {
            override fun createFromParcel(parcel: Parcel): SessionIntentionsRequest {
                val sSyncUuid = parcel.readString()
                val sIntentions: MutableList<SessionIntentionReference>?
                if (parcel.readInt() == 0) {
                    sIntentions = null
                } else {
                    val size = parcel.readInt()
                    sIntentions = ArrayList(size)
                    for (s in 0 until size) {
                        sIntentions.add(SessionIntentionReference.CREATOR.createFromParcel(parcel))
                    }
                }
                return SessionIntentionsRequest(sSyncUuid, sIntentions)
            }

            override fun newArray(size: Int): Array<SessionIntentionsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionSyncUuid)
        if (sessionIntentions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)

            // The size comes before the elements; two references write 1, 2, then two string-int
            // pairs.
            dest.writeInt(sessionIntentions.size)
            sessionIntentions.forEach { s ->
                s.writeToParcel(dest, flags)
            }
        }
    }
}
