/*
 * Combines a community, a collection and a private organizer record into one parcelable community
 * content item. Getters expose details of the organizer. Parceling writes the id, the community,
 * the collection and then the organizer record, and the private constructor reads them back in
 * that same order. Any change to one side must be mirrored on the other.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Collection

data class CollectionContent(
    override val id: String,
    val community: Community,
    val collection: Collection,
    private val communityCollection: CommunityCollection
) : CommunityContent {

    val organizer: UserProfile
        get() = communityCollection.organizer

    /**
     * When the organizer is flagged as admin, the community's name is shown instead of the
     * person's. For example, isOrganizerAdmin true gives community.name, while false gives
     * organizer.fullName.
     */
    val organizerName: String
        get() = when (communityCollection.isOrganizerAdmin) {
            true -> community.name
            false -> communityCollection.organizer.fullName
        }

    val isOrganizerAdmin: Boolean
        get() = communityCollection.isOrganizerAdmin

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        community.writeToParcel(dest, flags)
        // writeParcelable also records the class, so the constructor must read this field with
        // readParcelable and a class loader. The other two objects are written inline and read
        // straight through their CREATORs.
        dest.writeParcelable(collection, flags)
        communityCollection.writeToParcel(dest, flags)
    }

    /**
     * Reads in write order. The non-null assertions throw if a null id or collection comes back.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        Community.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(CollectionContent::class.java.classLoader)!!,
        CommunityCollection.CREATOR.createFromParcel(parcel)
    )

    data class CommunityCollection(
        val isOrganizerAdmin: Boolean,
        val organizer: UserProfile
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            dest.writeInt(if (isOrganizerAdmin) 1 else 0)
            organizer.writeToParcel(dest, flags)
        }

        private constructor(parcel: Parcel) : this(
            parcel.readInt().let { it != 0 },
            UserProfile.CREATOR.createFromParcel(parcel)
        )

        companion object CREATOR : Parcelable.Creator<CommunityCollection> {
            override fun createFromParcel(parcel: Parcel): CommunityCollection {
                return CommunityCollection(parcel)
            }

            override fun newArray(size: Int): Array<CommunityCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CollectionContent> {
        override fun createFromParcel(parcel: Parcel): CollectionContent {
            return CollectionContent(parcel)
        }

        override fun newArray(size: Int): Array<CollectionContent?> {
            return arrayOfNulls(size)
        }
    }
}
