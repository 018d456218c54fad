/*
 * Parcelable data for a home-screen groups card; only the type "invite_to_group" counts as an
 * invite.
 */
package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupsOnHomeData(
    val id: Int,
    val groupsOnHomeType: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val group: Group?,
): Parcelable {

    fun isInviteToGroupType() = groupsOnHomeType == "invite_to_group"

}
