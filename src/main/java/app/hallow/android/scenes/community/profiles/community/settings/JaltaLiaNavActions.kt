/*
 * Builds the navigation directions used by the community settings screen. The concrete direction
 * types stay private behind the Factory companion, whose methods each return a plain
 * NavDirections. Every direction pairs a fixed action id from R.id with an argument Bundle that is
 * rebuilt on each read of arguments. Objects are stored according to a runtime check: Parcelable
 * types use putParcelable, otherwise Serializable types use putSerializable. Any other type throws
 * when arguments is read, not when the direction is created.
 */
package app.hallow.android.scenes.community.profiles.community.settings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Community
import java.io.Serializable

abstract class JaltaLiaNavActions {
    companion object Factory {
        /**
         * Takes the community's fields one by one instead of a Community, so the receiver gets
         * only these values. The two trailing Booleans are positional and easy to swap; for
         * example, the settings screen passes the launch check first and then true.
         */
        fun createMembersAction(
            communityId: Int,
            communityName: String,
            communityType: Community.Type,
            communityImageUrl: String?,
            communityAddress: String?,
            isEvleVel: Boolean,
            isForAdminSettings: Boolean
        ): NavDirections {
            return ActionCommunityMembers(
                communityId,
                communityName,
                communityType,
                communityImageUrl,
                communityAddress,
                isEvleVel,
                isForAdminSettings
            )
        }

        fun permissionsAction(community: Community): NavDirections {
            return ActionCommunityPermissions(community)
        }

        fun calriNoAction(community: Community): NavDirections {
            return ActionCalriNo(community)
        }

        fun memberWelcomeAction(community: Community): NavDirections {
            return ActionMemberWelcome(community)
        }
    }

    /**
     * As a data class, its equality and hashCode follow all seven fields.
     */
    private data class ActionCommunityMembers(
        val communityId: Int,
        val communityName: String,
        val communityType: Community.Type,
        val communityImageUrl: String?,
        val communityAddress: String?,
        val isEvleVel: Boolean,
        val isForAdminSettings: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_community_members

        override val arguments: Bundle
            get() {
                return Bundle().also {
                    it.putInt("communityId", communityId)
                    it.putString("communityName", communityName)
                    // The check runs by reflection on every read. A Kotlin or Java enum takes the
                    // Serializable branch because every enum is Serializable, so the exception is
                    // reached only by a type that implements neither interface.
                    if (Parcelable::class.java.isAssignableFrom(Community.Type::class.java)) {
                        it.putParcelable("communityType", communityType as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Community.Type::class.java)) {
                        it.putSerializable("communityType", communityType as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            Community.Type::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    // putString accepts null, so a missing image URL or address is stored as a
                    // null value under its key rather than left out.
                    it.putString("communityImageUrl", communityImageUrl)
                    it.putString("communityAddress", communityAddress)
                    // Key order does not matter in a Bundle, but each key string must match the
                    // spelling the receiver reads.
                    it.putBoolean("isForAdminSettings", isForAdminSettings)
                    it.putBoolean("isEvleVel", isEvleVel)
                }
            }
    }

    /**
     * Sends the whole Community under the key "community". The two classes below repeat this shape
     * and differ only in their action id.
     */
    private data class ActionCommunityPermissions(
        val community: Community
    ) : NavDirections {
        override val actionId: Int = R.id.action_community_permissions

        override val arguments: Bundle
            get() {
                return Bundle().also {
                    // If Community implemented both interfaces, Parcelable would win because it is
                    // tested first.
                    if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putParcelable("community", community as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putSerializable("community", community as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            Community::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
    }

    private data class ActionCalriNo(
        val community: Community
    ) : NavDirections {
        /**
         * Reached through calriNoAction. It carries the same Bundle as the permissions and
         * member-welcome directions but uses its own action id.
         */
        override val actionId: Int = R.id.action_edit_community_info

        override val arguments: Bundle
            get() {
                return Bundle().also {
                    if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putParcelable("community", community as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putSerializable("community", community as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            Community::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
    }

    private data class ActionMemberWelcome(
        val community: Community
    ) : NavDirections {
        override val actionId: Int = R.id.action_member_welcome

        override val arguments: Bundle
            get() {
                return Bundle().also {
                    if (Parcelable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putParcelable("community", community as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Community::class.java)) {
                        it.putSerializable("community", community as Serializable)
                    } else {
                        // Thrown from the arguments getter, so creating the direction succeeds and
                        // the failure surfaces only when navigation reads the Bundle.
                        throw UnsupportedOperationException(
                            Community::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }
            }
    }
}
