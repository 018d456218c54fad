/*
 * Holds one community daily (organizer, collection, labels, community, join state and join count)
 * and makes it Parcelable by hand. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so any field added, removed or
 * reordered must change in both places. UserProfile and Community are written inline with no type
 * header and read back through their own CREATOR. Collection goes through writeParcelable and
 * readParcelable instead.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.models.Collection

data class CommunityDaily(
    val id: Int,
    val organizer: UserProfile,
    val isOrganizerAdmin: Boolean,
    val collection: Collection,
    val hasJoined: Boolean,
    val labels: List<String>,
    val community: Community,
    val joinedCount: Int
) : Parcelable {

  /**
   * True when the community reports isAdmin or the organizer reports isSelf; either one is enough.
   */
  val canDelete: Boolean
    get() = community.isAdmin || organizer.isSelf

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    this.organizer.writeToParcel(dest, flags)
    // Booleans travel as ints, 1 or 0; the reader treats any nonzero value as true.
    dest.writeInt(if (isOrganizerAdmin) 1 else 0)
    dest.writeParcelable(this.collection, flags)
    dest.writeInt(if (this.hasJoined) 1 else 0)
    dest.writeStringList(this.labels)
    this.community.writeToParcel(dest, flags)
    dest.writeInt(joinedCount)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<CommunityDaily> = object : Parcelable.Creator<CommunityDaily> {

      /** Reads fields in the same order as [writeToParcel] writes them. */
      override fun createFromParcel(source: Parcel): CommunityDaily {
        val id = source.readInt()
        val organizer = UserProfile.CREATOR.createFromParcel(source)
        val isOrganizerAdmin: Boolean = source.readInt() != 0
        // The non-null assertion throws if the parcel holds a null at this position.
        val collection: Collection = source.readParcelable(CommunityDaily::class.java.classLoader)!!
        val hasJoined: Boolean = source.readInt() != 0
        // The assertion throws if a null list was written, since labels must be non-null.
        val labels = source.createStringArrayList()!!
        val community = Community.CREATOR.createFromParcel(source)
        val joinedCount = source.readInt()

        return CommunityDaily(
            id = id,
            organizer = organizer,
            isOrganizerAdmin = isOrganizerAdmin,
            collection = collection,
            hasJoined = hasJoined,
            labels = labels,
            community = community,
            joinedCount = joinedCount
        )
      }

      override fun newArray(size: Int): Array<CommunityDaily?> = arrayOfNulls(size)
    }
  }
}
