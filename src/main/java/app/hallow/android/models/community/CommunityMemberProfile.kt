/*
 * Represents one community member with profile details, a relationship state and community role
 * flags, and moves it across Android parcels by hand. writeToParcel and CREATOR.createFromParcel
 * must list the fields in the same order, because a parcel is read by position and any mismatch
 * shifts every later field. toUserProfile converts the member to the shared profile type without
 * the role flags.
 */
package app.hallow.android.models.community

import android.os.Parcel
import android.os.Parcelable

data class CommunityMemberProfile(
    val id: Int,
    val name: String,
    val lastName: String?,
    val username: String?,
    val bio: String?,
    val imageUrl: String,
    val hasUnseenIntentions: Boolean,
    val relationshipState: RelationshipState,
    val relationDescription: String? = null,
    val isAdmin: Boolean,
    val isPending: Boolean
) : Parcelable {
    /**
     * With name "Ann" and lastName "Lee" this yields "Ann Lee"; a null or blank lastName yields
     * just "Ann", with no trailing space.
     */
    val fullName get() = if (lastName.isNullOrBlank()) name else "$name $lastName"
    val isFriend get() = relationshipState == RelationshipState.FRIENDS
    val isSelf get() = relationshipState == RelationshipState.SELF

    /**
     * isAdmin and isPending are not passed to UserProfile.
     */
    fun toUserProfile(): UserProfile = UserProfile(
        id = id,
        name = name,
        lastName = lastName,
        username = username,
        bio = bio,
        imageUrl = imageUrl,
        hasUnseenIntentions = hasUnseenIntentions,
        relationshipState = relationshipState,
        relationDescription = relationDescription,
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(lastName)
        parcel.writeString(username)
        parcel.writeString(bio)
        parcel.writeString(imageUrl)
        // Booleans are written as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (hasUnseenIntentions) 1 else 0)
        // The enum is stored by its constant name and restored with valueOf in createFromParcel.
        parcel.writeString(relationshipState.name)
        parcel.writeString(relationDescription)
        parcel.writeInt(if (isAdmin) 1 else 0)
        parcel.writeInt(if (isPending) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommunityMemberProfile> {
            override fun createFromParcel(parcel: Parcel): CommunityMemberProfile = CommunityMemberProfile(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                lastName = parcel.readString(),
                username = parcel.readString(),
                bio = parcel.readString(),
                imageUrl = parcel.readString()!!,
                hasUnseenIntentions = parcel.readInt() != 0,
                relationshipState = RelationshipState.valueOf(parcel.readString()!!),
                relationDescription = parcel.readString(),
                isAdmin = parcel.readInt() != 0,
                isPending = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<CommunityMemberProfile?> = arrayOfNulls(size)
        }
    }
}
