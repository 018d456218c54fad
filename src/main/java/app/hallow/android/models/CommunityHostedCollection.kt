/*
 * Carries a collection, its community and an optional prayer across a Parcel. Writer and reader
 * keep one order: collection, community, presence flag, then the prayer.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.community.Community

data class CommunityHostedCollection(
    val collection: Collection,
    val community: Community,
    val prayer: Prayer?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CommunityHostedCollection> {
        override fun createFromParcel(parcel: Parcel): CommunityHostedCollection {
            return CommunityHostedCollection(
                parcel.readParcelable(CommunityHostedCollection::class.java.classLoader)!!,
                Community.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Prayer.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommunityHostedCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(collection, flags)
        community.writeToParcel(parcel, flags)
        // Absence of a prayer is written as 0 and presence as 1, the layout createFromParcel
        // expects.
        if (prayer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prayer.writeToParcel(parcel, flags)
        }
    }
}
