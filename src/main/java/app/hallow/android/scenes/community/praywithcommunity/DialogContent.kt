/*
 * Describes the two pop-ups the pray-with-community screen can show: a waitlist notice that names
 * a community, and a fixed restricted notice. Both read their text from string resources through
 * @Composable getters, so title and description can only be read during composition.
 */
package app.hallow.android.scenes.community.praywithcommunity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R

sealed interface DialogContent {
    @get:Composable
    val title: String

    @get:Composable
    val description: String

    data class Waitlist(
        val communityName: String
    ) : DialogContent {
        override val title: String
            @Composable get() = stringResource(R.string.community_content_waitlist_popup_title)

        override val description: String
            /**
             * The community name is passed as the format argument to the waitlist message
             * resource.
             */
            @Composable get() = stringResource(R.string.community_content_waitlist_popup_message, communityName)
    }

    data object Restricted : DialogContent {
        override val title: String
            @Composable get() = stringResource(R.string.community_content_restricted_popup_title)

        override val description: String
            @Composable get() = stringResource(R.string.community_content_restricted_popup_message)

    }
}
