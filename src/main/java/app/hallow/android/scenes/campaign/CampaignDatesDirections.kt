/*
 * Builds the navigation actions that leave the campaign dates screen: one to avatar selection that
 * carries the current avatar, and one to location search with no arguments. Callers see only
 * NavDirections from the companion factories. The private class builds a new Bundle each time its
 * arguments are read, putting the avatar under the key "currentAvatar".
 */
package app.hallow.android.scenes.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.Avatar
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class CampaignDatesDirections private constructor() {
    companion object {
        fun actionToAvatarSelection(
            currentAvatar: Avatar?,
        ): NavDirections = ActionToAvatarSelection(currentAvatar)

        fun actionToLocationSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_to_location_search)
    }

    private class ActionToAvatarSelection(
        private val currentAvatar: Avatar?,
    ) : NavDirections {
        override val actionId = R.id.action_to_avatar_selection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the Avatar class, not the value. So a null currentAvatar
                // still takes the Parcelable or Serializable branch and is stored as null, and the
                // exception is reached only if Avatar implements neither type.
                if (Parcelable::class.java.isAssignableFrom(Avatar::class.java)) {
                    result.putParcelable("currentAvatar", this.currentAvatar as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Avatar::class.java)) {
                    result.putSerializable("currentAvatar", this.currentAvatar as Serializable?)
                } else {
                    throw UnsupportedOperationException(Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        /**
         * Equality depends on currentAvatar alone, so two actions with equal or both-null avatars
         * compare equal; a null avatar hashes to 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToAvatarSelection) return false

            if (currentAvatar != other.currentAvatar) return false

            return true
        }

        override fun hashCode(): Int = currentAvatar?.hashCode() ?: 0

        override fun toString() = "ActionToAvatarSelection(currentAvatar=$currentAvatar)"
    }
}
