/*
 * Names the community an admin broadcast belongs to. It is decoded by kotlinx.serialization and
 * parcelled field by field.
 */
package app.hallow.android.models.directmessages

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** A message an admin sent to a whole community; communityName is null when none is named. */
@Serializable
data class Broadcast(
    val communityId: Int? = null,
    val communityName: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null communityId survives the trip.
        // createFromParcel reads it back with readValue, then the name, in this order.
        dest.writeValue(communityId)
        dest.writeString(communityName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Broadcast> {
            override fun createFromParcel(parcel: Parcel) =
                Broadcast(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<Broadcast>(size)
        }
    }
}
