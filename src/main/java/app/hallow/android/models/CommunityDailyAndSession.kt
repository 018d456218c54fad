/*
 * Bundles a community daily, its community and an optional prayer so they can travel together in
 * one Android Parcel. writeToParcel writes the daily, then the community, then a 0/1 presence
 * flag, and the prayer only when the flag is 1. CREATOR reads them back in exactly that order, so
 * any change to one side must be mirrored in the other.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.CommunityDaily

/**
 * Model that wraps a [CommunityDaily] from a [Community] and the associated [Prayer] session, if any.
 */
class CommunityDailyAndSession(
    val communityDaily: CommunityDaily,
    val community: Community,
    val prayer: Prayer?
) : Parcelable {

    // Write the data to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        communityDaily.writeToParcel(parcel, flags)
        community.writeToParcel(parcel, flags)
        // The int flag tells createFromParcel whether a Prayer follows; a null prayer writes a
        // single 0 and nothing more.
        if (prayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prayer.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CommunityDailyAndSession> {
        override fun createFromParcel(parcel: Parcel): CommunityDailyAndSession {
            return CommunityDailyAndSession(
                CommunityDaily.CREATOR.createFromParcel(parcel),
                Community.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Prayer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommunityDailyAndSession?> {
            return arrayOfNulls(size)
        }
    }
}
