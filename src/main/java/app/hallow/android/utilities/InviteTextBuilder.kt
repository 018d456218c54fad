package app.hallow.android.utilities

import android.content.Context
import app.hallow.android.R
import app.hallow.android.models.User
import app.hallow.android.models.community.Community

/** The text of an invite: the community's or the user's share link in its message. */
object InviteTextBuilder {
    fun buildInviteText(context: Context, community: Community): String =
        context.getString(
            R.string.community_invite_message,
            community.name,
            EntityAndContent.shareCommunityById(context, community.id, community.name)
        )

    fun buildInviteText(context: Context, user: User): String =
        context.getString(R.string.invite_to_hallow_chooser, EntityAndContent.shareUserProfile(context, user))
}
