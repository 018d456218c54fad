/*
 * Shows a draggable options sheet for a community post, with report and remove rows chosen by who
 * wrote the post and whether the viewer is an admin. The rows take the reporter, navigator and
 * analytics tracker from composition locals. Each tap logs an analytics event before handing off:
 * reporting closes the sheet and opens the flag flow, while removing calls the caller's
 * onRemovePost.
 */
package community.landing.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Post
import app.hallow.android.utilities.EventLogger
import dagger.Lazy
import prayer.Navigator
import pages.ExternalSectionsData
import sections.LocalNavigator
import pages.LocalCommunityViewModel as LocalPostReporter
import pages.CommunityViewModel as PostReporter
import theme.AppTheme
import md.LocalAnalyticsTracker
import components.ColorTokens
import components.DraggableOptionsDialog
import components.defaultOptionRow

@Composable
fun SectionPostOptionsDialog(
    post: Post,
    isAdmin: Boolean,
    screenName: String,
    externalSectionsData: ExternalSectionsData,
    onDismiss: () -> Unit,
    onRemovePost: () -> Unit,
) {
    DraggableOptionsDialog(
        onDismissRequest = onDismiss,
    ) {
        DraggableOptionsContent(
            post = post,
            screenName = screenName,
            onDismiss = onDismiss,
            isAdmin = isAdmin,
            externalSectionsData = externalSectionsData,
            onRemovePost = onRemovePost,
        )
    }
}

@Composable
private fun DraggableOptionsContent(
    post: Post,
    screenName: String,
    onDismiss: () -> Unit,
    isAdmin: Boolean,
    externalSectionsData: ExternalSectionsData,
    onRemovePost: () -> Unit,
) {
    val reporter = LocalPostReporter.current
    val navigator = LocalNavigator.current
    val tracker = LocalAnalyticsTracker.current

    // Report appears only for other users' posts, and remove appears for one's own posts or for
    // admins, so an admin viewing another user's post sees both rows.
    if (!post.user.isSelf) {
        defaultOptionRow(
            label = stringResource(R.string.intentions_report_button_action),
            onClick = { reportPost(post, tracker, screenName, onDismiss, reporter, navigator) },
            icon = ColorTokens.reportIcon,
            textColor = AppTheme.colors.textPrimary,
        )
    }

    if (isAdmin || post.user.isSelf) {
        defaultOptionRow(
            label = stringResource(R.string.community_remove_post_action),
            onClick = { removePost(tracker, post, externalSectionsData, screenName, onRemovePost) },
            icon = ColorTokens.removeIcon(),
            textColor = AppTheme.colors.textPrimary,
        )
    }
}

private fun reportPost(
    post: Post,
    tracker: Lazy<EventLogger>,
    screenName: String,
    onDismiss: () -> Unit,
    reporter: PostReporter,
    navigator: Navigator,
) {
    // Maps the post type to the value the flag flow expects; prayer completion summaries and
    // unknown posts have no flaggable type here and throw IllegalStateException through error.
    val flaggableType = when (post) {
        is Post.PrayerCompletionSummaryPost -> {
            error("Cannot report prayer completion summary")
        }
        is Post.PromptResponsePost -> FlaggableType.PROMPT_RESPONSE
        is Post.IntentionPost -> FlaggableType.INTENTION
        is Post.IcebreakerResponsePost -> FlaggableType.ICEBREAKER_RESPONSE
        Post.UnknownPost -> {
            error("Cannot report unknown post")
        }
    }
    // object_type is the enum name in lower case, so INTENTION is logged as intention.
    tracker.get().logEvent(
        "Tapped Report Object",
        "object_type" to flaggableType.name.lowercase(),
        "screen_name" to screenName,
    )
    // The sheet is dismissed before the flag screen opens, and the post id is converted to Long
    // for showFlagRecord.
    onDismiss.invoke()
    reporter.showFlagRecord(post.id.toLong(), flaggableType, navigator)
}

private fun removePost(
    tracker: Lazy<EventLogger>,
    post: Post,
    externalSectionsData: ExternalSectionsData,
    screenName: String,
    onRemovePost: () -> Unit,
) {
    tracker.get().logEvent(
        "Tapped Remove Post",
        "type" to post.referenceType.analyticsName,
        "is_admin" to externalSectionsData.isAdminForCurrentCommunity,
        "community_id" to externalSectionsData.communityId,
        "screen_name" to screenName,
    )
    // The removal itself is left to the caller; this function only records the tap, including
    // whether the viewer is an admin for the current community.
    onRemovePost.invoke()
}
