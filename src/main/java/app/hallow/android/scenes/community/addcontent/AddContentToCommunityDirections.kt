/*
 * Builds the navigation actions for the add-content flow. A private data class turns an optional
 * avatar into an avatar-selection action with a Bundle. The companion's createAction hands the
 * flow and three ids to GlobalAddContentDirections and uses -1 for any id left out. The
 * constructor is private, so callers use only these factories.
 */
package app.hallow.android.scenes.community.addcontent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.Avatar
import app.hallow.android.models.community.AddContentToCommunityFlow
import java.io.Serializable
import zenvivia.GlobalAddContentDirections

class AddContentToCommunityDirections private constructor() {

    /**
     * As a data class, two actions with equal avatars compare equal.
     */
    private data class ActionToAvatarSelection(private val currentAvatar: Avatar?) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_avatar_selection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The Bundle type is chosen at runtime. Parcelable is tried first and Serializable
                // second, and a null avatar is stored as null under "currentAvatar". If Avatar is
                // neither, reading arguments throws.
                if (Parcelable::class.java.isAssignableFrom(Avatar::class.java)) {
                    result.putParcelable("currentAvatar", currentAvatar as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Avatar::class.java)) {
                    result.putSerializable("currentAvatar", currentAvatar as Serializable?)
                } else {
                    throw UnsupportedOperationException(Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        fun actionToAvatarSelection(currentAvatar: Avatar?): NavDirections {
            return ActionToAvatarSelection(currentAvatar)
        }

        /**
         * A -1 default stands for an id that was not supplied.
         */
        fun createAction(flow: AddContentToCommunityFlow, communityId: Int = -1, dailyContentId: Int = -1, parentCommunityId: Int = -1): NavDirections {
            return GlobalAddContentDirections.newActionGlobalAddContentToCommunity(flow, communityId, dailyContentId, parentCommunityId)
        }
    }
}
