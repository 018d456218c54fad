/*
 * Lays out one intention as a card above an action bar. IntentionRecomposed draws the gradient
 * card with the author row and the text, then hands the story's prayed-for and like summaries to
 * IntentionActionBar. It wraps each callback so that pray and like report the story back to the
 * caller. One enabled flag, computed once from the loading and reply-overlay state, gates nearly
 * every tap in both parts.
 */
package intentions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.Post
import theme.AppTheme

/**
 * One intention of the intentions pager: who shared it, its text on its gradient, and the action
 * bar under the card. While the reply overlay is open the card takes no taps.
 */
@Composable
fun IntentionRecomposed(
    story: IntentionStory,
    isSelf: Boolean,
    isLoading: Boolean,
    currentlySelectedCommunityId: Int?,
    isChatButtonVisible: Boolean,
    onCloseClick: () -> Unit,
    onMoreClick: () -> Unit,
    onPrayForClick: (IntentionStory) -> Unit,
    onViewPrayedFor: () -> Unit,
    onLikeClick: (IntentionStory) -> Unit,
    onDirectMessageClick: () -> Unit,
    onPostInformationClick: (Post) -> Unit,
    modifier: Modifier = Modifier,
    isReplyOverlayVisible: Boolean = false,
) {
    // Loading disables taps too. The close button is the only control that ignores this flag.
    val enabled = !isLoading && !isReplyOverlayVisible
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) gives the card all the height left after the spacer and the action bar, so
        // the bar keeps its natural height at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(AppTheme.shapes.card),
        ) {
            // The Box stacks its children, so the gradient is drawn first, cropped to fill the
            // card, and the text column below draws on top of it.
            Image(
                painter = painterResource(story.gradient.resId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.fillMaxSize().padding(AppTheme.spacing.large)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = story.user.name,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(enabled = enabled) { onPostInformationClick(story.asIntentionPost) },
                        color = AppTheme.colors.textPrimary,
                    )
                    TextButton(onClick = onMoreClick, enabled = enabled) {
                        Text(stringResource(R.string.intentions_options))
                    }
                    // Close has no enabled argument, so it stays tappable while loading or with
                    // the reply overlay open.
                    TextButton(onClick = onCloseClick) {
                        Text(stringResource(R.string.general_word_close))
                    }
                }
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = story.text, color = AppTheme.colors.textPrimary)
                }
            }
        }
        Spacer(Modifier.size(AppTheme.spacing.medium))
        // The chat button shows only when the caller allows it and the intention is not the user's
        // own, so nobody is offered a message to themselves.
        IntentionActionBar(
            onPrayForClick = { onPrayForClick(story) },
            hasPrayed = story.prayedForSummary.userHasPrayed,
            hasLiked = story.likeSummary.userHasLiked,
            prayedForCount = story.prayedForSummary.totalUsers,
            likeCount = story.likeSummary.totalCount,
            isChatButtonVisible = isChatButtonVisible && !isSelf,
            onLikeClick = { onLikeClick(story) },
            onDirectMessageClick = onDirectMessageClick,
            onPrayedForClick = onViewPrayedFor,
            enabled = enabled,
        )
    }
}

/**
 * Pray, like and message for the intention on screen; the counts open who prayed.
 */
@Composable
fun IntentionActionBar(
    onPrayForClick: () -> Unit,
    hasPrayed: Boolean,
    hasLiked: Boolean,
    prayedForCount: Int,
    likeCount: Int,
    isChatButtonVisible: Boolean,
    onLikeClick: (Boolean) -> Unit,
    onDirectMessageClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPrayedForClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pray for turns off once the user has prayed, so the same intention can't be prayed for
        // twice from here. The count button next to it stays active.
        TextButton(onClick = onPrayForClick, enabled = enabled && !hasPrayed) {
            Text(stringResource(R.string.general_phrase_pray_for_action))
        }
        TextButton(onClick = onPrayedForClick, enabled = enabled) {
            Text(prayedForCount.toString())
        }
        // The bar passes the wanted new like state, the inverse of hasLiked. IntentionRecomposed's
        // wrapper drops that value and sends the story instead, leaving the toggle logic to the
        // caller.
        TextButton(onClick = { onLikeClick(!hasLiked) }, enabled = enabled) {
            // A liked intention shows its label in the accent colour, with the like count appended
            // after the label text.
            Text(
                text = "${stringResource(R.string.like_intention_content_description)} $likeCount",
                color = if (hasLiked) AppTheme.colors.accent else AppTheme.colors.textPrimary,
            )
        }
        // Without the chat button, SpaceBetween spreads the three remaining buttons across the
        // row.
        if (isChatButtonVisible) {
            TextButton(onClick = onDirectMessageClick, enabled = enabled) {
                Text(stringResource(R.string.button_description_chat))
            }
        }
    }
}
