package providers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

/**
 * Each variant is an immutable data class, so state changes go through withChecked, which returns
 * a new instance instead of mutating the current one.
 */
sealed interface PermissionState {
    /**
     * Every implementation calls copy(isChecked = checked), so other constructor values such as
     * isLoaded in BroadcastOnlyChat carry over, and each override narrows the return type to its
     * own class.
     */
    fun withChecked(checked: Boolean): PermissionState

    val isExpanded: Boolean
    val isLoaded: Boolean
    val isChecked: Boolean

    /**
     * The getter is composable because it calls stringResource, so it can be read only during
     * composition, not from plain non-composable code.
     */
    @get:Composable
    val description: String

    @get:Composable
    val title: String
    /**
     * The value is fixed per variant and not localized, unlike title and description.
     */
    val trackingName: String

    data class PrivateGroup(override val isChecked: Boolean) : PermissionState {
        override fun withChecked(checked: Boolean): PrivateGroup {
            return copy(isChecked = checked)
        }

        /**
         * Properties declared in the class body are left out of the generated equals, hashCode,
         * copy and toString, so two PrivateGroup values differ only by isChecked.
         */
        override val isExpanded: Boolean = false
        override val isLoaded: Boolean = true

        @get:Composable
        override val description: String
            get() = stringResource(R.string.community_permissions_private_group_desc)

        @get:Composable
        override val title: String
            get() = stringResource(R.string.community_permissions_private_group)
        override val trackingName: String = "private_group"
    }

    /**
     * This is the only variant that takes isLoaded as a constructor parameter, defaulting to
     * checked but not loaded; isLoaded therefore counts in equality, so BroadcastOnlyChat(true,
     * false) != BroadcastOnlyChat(true, true).
     */
    data class BroadcastOnlyChat(
        override val isChecked: Boolean = true,
        override val isLoaded: Boolean = false,
    ) : PermissionState {
        override fun withChecked(checked: Boolean): BroadcastOnlyChat {
            return copy(isChecked = checked)
        }

        override val isExpanded: Boolean = false

        @get:Composable
        override val description: String
            get() = stringResource(R.string.community_permissions_group_chat_desc)

        @get:Composable
        override val title: String
            get() = stringResource(R.string.community_settings_group_chat)

        /**
         * The getter returns the constant on each read instead of storing it, and the result is
         * the same as with a stored field.
         */
        override val trackingName: String
            get() = "member_chat_enabled"
    }

    data class Content(override val isChecked: Boolean) : PermissionState {
        override fun withChecked(checked: Boolean): Content {
            return copy(isChecked = checked)
        }

        override val isExpanded: Boolean = false
        override val isLoaded: Boolean = true

        @get:Composable
        override val description: String
            get() = stringResource(R.string.community_permissions_content_desc)

        @get:Composable
        override val title: String
            get() = stringResource(R.string.community_permissions_content)
        override val trackingName: String = "content"
    }

    data class SmallGroups(override val isChecked: Boolean) : PermissionState {
        override fun withChecked(checked: Boolean): SmallGroups {
            return copy(isChecked = checked)
        }

        override val isLoaded: Boolean = true
        /**
         * SmallGroups is the only variant whose isExpanded is true.
         */
        override val isExpanded: Boolean = true

        @get:Composable
        override val description: String
            get() = stringResource(R.string.community_permissions_small_groups_desc)

        @get:Composable
        override val title: String
            get() = stringResource(R.string.community_settings_small_groups)
        override val trackingName: String = "small_groups"
    }

    data class HallowChallenges(override val isChecked: Boolean) : PermissionState {
        override fun withChecked(checked: Boolean): HallowChallenges {
            return copy(isChecked = checked)
        }

        /**
         * The value is fixed in the body, so every HallowChallenges instance reports loaded
         * whatever isChecked holds.
         */
        override val isLoaded: Boolean = true
        override val isExpanded: Boolean = false

        @get:Composable
        override val description: String
            get() = stringResource(R.string.community_permissions_hallow_challenges_desc)

        @get:Composable
        override val title: String
            get() = stringResource(R.string.community_permissions_hallow_challenges)
        override val trackingName: String = "hallow_challenges"
    }
}
