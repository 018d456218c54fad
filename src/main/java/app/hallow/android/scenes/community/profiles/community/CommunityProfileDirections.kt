/*
 * Builds the navigation directions for three actions that start from the community profile screen.
 * Each companion factory wraps its arguments in a private data class, and that class supplies a
 * fixed action id. It also rebuilds an arguments Bundle every time the arguments property is read.
 * The destination reads these arguments by their exact string keys. Community values go in as
 * Parcelable when the class implements it, otherwise as Serializable, and otherwise reading the
 * arguments throws.
 */
package app.hallow.android.scenes.community.profiles.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community
import java.io.Serializable

abstract class CommunityProfileDirections {
    /**
     * Targets R.id.action_community_settings and carries the community plus a flag. Being a data
     * class, two instances with equal fields compare equal.
     */
    private data class ActionJaltaLia(
        val community: Community,
        val openAdminSettingsManageMembers: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_community_settings
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so every call takes the
                // same branch. Parcelable wins when a class implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
                    result.putParcelable("community", this.community as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    result.putSerializable("community", this.community as Serializable)
                } else {
                    // This is thrown only when arguments is read, not when the object is built
                    // through the factory.
                    throw UnsupportedOperationException(Community::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("openAdminSettingsManageMembers",
                        this.openAdminSettingsManageMembers)
                return result
            }
    }

    /**
     * Passes the community as separate fields rather than as a whole Community, so the members
     * screen receives only these values.
     */
    private data class ActionCommunityMembers(
        val communityId: Int,
        val communityName: String,
        val communityType: Community.Type,
        val communityImageUrl: String?,
        val communityAddress: String?,
        val isEvleVel: Boolean,
        val isForAdminSettings: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_community_members
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putInt("communityId", this.communityId)
                result.putString("communityName", this.communityName)
                // Community.Type is tested the same way. If it is a Kotlin enum, it is
                // Serializable through java.lang.Enum, so the second branch applies unless it also
                // implements Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Community.Type::class.java)) {
                    result.putParcelable("communityType", this.communityType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Community.Type::class.java)) {
                    result.putSerializable("communityType", this.communityType as Serializable)
                } else {
                    throw UnsupportedOperationException(Community.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null image URL or address is still stored under its key, with a null value.
                result.putString("communityImageUrl", this.communityImageUrl)
                result.putString("communityAddress", this.communityAddress)
                result.putBoolean("isForAdminSettings", this.isForAdminSettings)
                result.putBoolean("isEvleVel", this.isEvleVel)
                return result
            }
    }

    private data class ActionCommunityLink(
        val community: Community
    ) : NavDirections {
        override val actionId: Int = R.id.action_community_link
        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
                    result.putParcelable("community", this.community as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
                    result.putSerializable("community", this.community as Serializable)
                } else {
                    throw UnsupportedOperationException(Community::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Callers get only the NavDirections interface; the concrete classes stay private to this
         * file.
         */
        fun actionCommunityLink(community: Community): NavDirections =
            ActionCommunityLink(community)

        fun actionCommunityMembers(
            communityId: Int,
            communityName: String,
            communityType: Community.Type,
            communityImageUrl: String?,
            communityAddress: String?,
            isEvleVel: Boolean,
            isForAdminSettings: Boolean = false
        ): NavDirections = ActionCommunityMembers(communityId, communityName, communityType,
                communityImageUrl, communityAddress, isEvleVel, isForAdminSettings)

        fun actionJaltaLia(community: Community,
                openAdminSettingsManageMembers: Boolean = false): NavDirections =
                ActionJaltaLia(community, openAdminSettingsManageMembers)
    }
}
