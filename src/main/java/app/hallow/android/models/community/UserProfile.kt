/*
 * Models a community user's profile that can be serialized with kotlinx.serialization and
 * parcelled by hand-written code. Computed properties derive a display name and relationship flags
 * from the stored fields. The private parcel constructor must read fields in the same order that
 * writeToParcel writes them, so any field change must be made in both places.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val id: Int,
    val name: String,
    val lastName: String?,
    val username: String?,
    val bio: String?,
    val imageUrl: String,
    val hasUnseenIntentions: Boolean,
    val relationshipState: RelationshipState,
    val relationDescription: String? = null,
    val settings: Settings? = null,
    val isBlockedByMe: Boolean = false,
    val mutualCommunities: List<Community>? = null,
) : Parcelable {
    /**
     * A null or blank last name is dropped: name "Ann" with lastName " " gives "Ann", and with
     * "Lee" gives "Ann Lee".
     */
    val fullName: String
        get() = if (lastName.isNullOrBlank()) name else "$name $lastName"

    val isFriend: Boolean
        get() = relationshipState == RelationshipState.FRIENDS
    val isMuted: Boolean
        get() = settings?.isPushNotificationMutedByMe.toBoolean()
    val isSelf: Boolean
        get() = relationshipState == RelationshipState.SELF

    /**
     * The non-null assertions throw if the parcel holds null for name, imageUrl or the state name,
     * and valueOf throws on a name that matches no constant.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        lastName = parcel.readString(),
        username = parcel.readString(),
        bio = parcel.readString(),
        imageUrl = parcel.readString()!!,
        hasUnseenIntentions = parcel.readInt() != 0,
        relationshipState = RelationshipState.valueOf(parcel.readString()!!),
        relationDescription = parcel.readString(),
        settings = if (parcel.readInt() != 0) Settings.CREATOR.createFromParcel(parcel) else null,
        isBlockedByMe = parcel.readInt() != 0,
        mutualCommunities = if (parcel.readInt() != 0) Array(parcel.readInt()) { Community.CREATOR.createFromParcel(parcel) }.toList() else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(username)
        parcel.writeString(bio)
        parcel.writeString(imageUrl)
        parcel.writeInt(if (hasUnseenIntentions) 1 else 0)
        // Written as the constant's name, so reading it back with valueOf needs that name to still
        // exist.
        parcel.writeString(relationshipState.name)
        parcel.writeString(relationDescription)
        // A 1 or 0 presence flag comes before the nested settings, so the reader knows whether to
        // parse them.
        if (settings != null) {
            parcel.writeInt(1)
            settings.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isBlockedByMe) 1 else 0)
        // Written as flag, count, entries: two communities give 1, 2, then both entries, while
        // null gives just 0.
        if (mutualCommunities != null) {
            parcel.writeInt(1)
            parcel.writeInt(mutualCommunities.size)
            mutualCommunities.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserProfile> {
            override fun createFromParcel(parcel: Parcel): UserProfile {
                return UserProfile(parcel)
            }

            override fun newArray(size: Int): Array<UserProfile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
