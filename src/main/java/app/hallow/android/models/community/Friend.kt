/*
 * Parcelable friend record that can be turned into a CommunityUser flagged as a friend and not
 * self.
 */
package app.hallow.android.models.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Friend(
    val id: Int,
    val name: String,
    val lastName: String?,
    val imageUrl: String,
    val username: String?
) : Parcelable {
    /**
     * A new CommunityUser is built on every read.
     */
    val communityUser: CommunityUser
        get() = CommunityUser(id, name, lastName, imageUrl, username, isFriend = true, isSelf = false)
}
