/*
 * Describes one community group: its counts, the member's role, and which post types the group
 * turns on and shares. featureEnabled decides whether a post type is available, and
 * sharingEnabledFor adds the sharing flags on top of it, so sharing never passes where the feature
 * check fails. The group copies itself through a Parcel by writing its own fields and then asking
 * GroupSharing, GroupFeatures and each ExcludedType to write theirs. The constructor reads them
 * back in the same order.
 */
package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import app.hallow.android.api.requests.PostRequestType
import app.hallow.android.scenes.community.ExcludedType

data class Group(
    val id: Int,
    val name: String,
    val emoji: String?,
    val code: String,
    val isMuted: Boolean,
    val isLeader: Boolean,
    val usersCount: Int,
    val unreadCount: Int,
    val sharing: GroupSharing,
    val features: GroupFeatures,
    val excludedTypes: List<ExcludedType>
) : Parcelable {
    data class CreateJson(val name: String)
    data class Json(val name: String, val features: GroupFeatures?)

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and it is
     * not written to the Parcel; a parcelled copy starts with an empty list.
     */
    var users: List<GroupUser>? = ArrayList()

    /**
     * Leaders pass for every type; for others the matching feature flag must be on, and any type
     * other than these four returns false.
     */
    fun featureEnabled(type: PostRequestType): Boolean {
        return isLeader || (
            (features.completions && type == PostRequestType.COMPLETION) ||
                (features.reflections && type == PostRequestType.REFLECTION) ||
                (features.intentions && type == PostRequestType.INTENTION) ||
                (features.moodchecks && type == PostRequestType.MOOD_CHECK)
            )
    }

    // Image URLs of the group's users; when there is more than one user, the current user is left out.
    fun getImages(currentUserId: Int?): List<String> {
        // A null users list yields an empty result rather than an error.
        var users = users ?: return listOf()

        if (users.size > 1) {
            users = users.filter { currentUserId == null || it.id != currentUserId }
        }

        // Users without an image URL are dropped, so the result may be shorter than the user list.
        return users.mapNotNull { user -> user.imageUrl }
    }

    /**
     * A leader still needs the sharing flag: with sharing.reflections false, REFLECTION returns
     * false even though featureEnabled passed.
     */
    fun sharingEnabledFor(type: PostRequestType): Boolean {
        if (!featureEnabled(type)) {
            return false
        }
        return ((sharing.completions && type == PostRequestType.COMPLETION) ||
            (sharing.reflections && type == PostRequestType.REFLECTION) ||
            (sharing.moodchecks && type == PostRequestType.MOOD_CHECK) ||
            (sharing.intentions && type == PostRequestType.INTENTION))
    }

    // --- Parcelable ---

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        GroupSharing.CREATOR.createFromParcel(parcel),
        GroupFeatures.CREATOR.createFromParcel(parcel),
        mutableListOf<ExcludedType>().apply { repeat(parcel.readInt()) { add(ExcludedType.CREATOR.createFromParcel(parcel)) } }
    )

    /**
     * Booleans go out as 1 or 0, and excludedTypes is written as a count followed by each item,
     * which is how the constructor knows how many to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(emoji)
        parcel.writeString(code)
        parcel.writeInt(if (isMuted) 1 else 0)
        parcel.writeInt(if (isLeader) 1 else 0)
        parcel.writeInt(usersCount)
        parcel.writeInt(unreadCount)
        sharing.writeToParcel(parcel, flags)
        features.writeToParcel(parcel, flags)
        parcel.writeInt(excludedTypes.size)
        excludedTypes.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = object : Parcelable.Creator<Group> {
            override fun createFromParcel(parcel: Parcel) = Group(parcel)
            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }

        /**
         * The extension is declared in the companion, so callers need it in scope before writing
         * groups.sharingEnabledFor(type).
         */
        fun List<Group>.sharingEnabledFor(type: PostRequestType): List<Group> {
            return filter { it.sharingEnabledFor(type) }
        }
    }
}
