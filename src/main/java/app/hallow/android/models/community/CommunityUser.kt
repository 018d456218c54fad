/*
 * Parcelable community user that builds a display name from its first and last name, plus an
 * extension that copies a UserProfile's matching fields into one.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Community user model shared by friends and user profiles
 */
@Parcelize
data class CommunityUser(
    val id: Int,
    val name: String,
    val lastName: String?,
    val imageUrl: String?,
    val username: String? = null,
    val isFriend: Boolean,
    val isSelf: Boolean
) : Parcelable {
    /**
     * Computed on each read and not parcelled; name "Ann" with lastName null or blank gives "Ann",
     * with "Lee" gives "Ann Lee".
     */
    val fullName: String
        get() = if (lastName.isNullOrBlank()) {
            name
        } else {
            "$name $lastName"
        }
}

// Extension to convert from UserProfile to CommunityUser
fun UserProfile.toCommunityUser(): CommunityUser {
    return CommunityUser(
        id = this.id,
        name = this.name,
        lastName = this.lastName,
        imageUrl = this.imageUrl,
        username = this.username,
        isFriend = this.isFriend,
        isSelf = this.isSelf
    )
}
