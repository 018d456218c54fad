/*
 * Models a community filter's choices as a sealed set: one Explore entry plus a Church entry
 * wrapping each Community. Title getters are composable, so they can be read only during
 * composition.
 */
package community.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.Community

sealed interface CommunityFilterOption {
    val id: Int
    val key: String
    val screenName: String
    val type: String
    val subtitle: String?
    val toolbarTitle: String
        @Composable
        get
    val titleExpanded: String
        @Composable
        get

    data object Explore : CommunityFilterOption {
        /**
         * Int.MAX_VALUE - 1 keeps this id apart from Church ids, unless a community id has that
         * same value.
         */
        override val id: Int get() = Int.MAX_VALUE - 1
        override val key: String get() = "explore"
        private val enabled: Boolean get() = true

        override val subtitle: String? get() = null
        override val screenName: String get() = "explore_church"
        override val toolbarTitle: String
            @Composable
            get() = stringResource(R.string.groups_onboarding_title)

        override val titleExpanded: String
            @Composable
            get() = stringResource(R.string.community_filter_option_explore)

        override val type: String get() = "explore"
    }

    data class Church(val community: Community, val state: WaitlistStatus = WaitlistStatus.ON_WAITLIST) :
        CommunityFilterOption {
        /**
         * Both id and key are fixed at construction, so id 42 gives key "42".
         */
        override val id: Int = community.id
        override val key: String = id.toString()
        private val idLabel: String = id.toString()
        /**
         * This is null when the community has no tagText.
         */
        override val subtitle: String? get() = community.tagText
        override val screenName: String get() = "church"
        override val toolbarTitle: String
            @Composable
            get() = community.name

        override val titleExpanded: String
            @Composable
            get() = community.name

        /**
         * This is the string form of community.type, where Explore returns "explore".
         */
        override val type: String get() = community.type.toString()
    }
}
