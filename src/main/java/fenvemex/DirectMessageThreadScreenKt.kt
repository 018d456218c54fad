/*
 * Draws the panel for a pending direct-message request and the empty state of a thread.
 * showDmRequestActions animates the panel in or out from state.dmRequestState, and
 * showDmRequestContent fills it with a title, a warning and a wrapping row of block, delete and
 * accept buttons. Each button is enabled only in ACTIVE and shows a spinner only in its own
 * in-progress state, so while any action runs all three buttons are disabled. Each tap logs the
 * chosen option and the sender id through the analytics tracker, then calls the caller's callback.
 * showEmptyState stands apart: an icon above muted text.
 */
package fenvemex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.models.directmessages.UserPairChannel
import app.hallow.android.utilities.EventLogger
import md.LocalAnalyticsTracker
import norvitra.MediumButton
import norvitra.PrimaryMediumButton
import norvitra.buttonStateColors
import theme.AppTheme

/** The request actions (block, delete, accept) slide in over the thread while a request is pending. */
@Composable
internal fun showDmRequestActions(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onAccept: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The actions are only shown while there is a pending request.
    AnimatedVisibility(
        visible = state.dmRequestState != DmRequestState.NONE,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = ::slideInOffsetLambda) + expandVertically(expandFrom = Alignment.Bottom),
        exit = slideOutVertically(targetOffsetY = ::slideOutOffsetLambda) + shrinkVertically(shrinkTowards = Alignment.Top),
    ) {
        // showDmRequestContent takes its callbacks in the order block, delete, accept, which
        // differs from this function's block, accept, delete, and they are passed by position.
        // Reordering either list without the other would wire the delete button to accept, or the
        // reverse.
        showDmRequestContent(state, onBlock, onDelete, onAccept)
    }
}

/**
 * The slide-in lambda receives the content's full height and returns it unchanged. The panel
 * therefore starts one full height below its resting place and slides up while it expands from the
 * bottom edge.
 */
fun slideInOffsetLambda(offset: Int): Int = slideInOffset(offset)

private fun slideInOffset(offset: Int): Int {
    return offset
}

/**
 * The unchanged height makes the exit move the panel down by its own full height while it shrinks
 * toward its top.
 */
private fun slideOutOffset(offset: Int): Int {
    return offset
}

@Composable
private fun showDmRequestContent(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onDelete: () -> Unit,
    onAccept: () -> Unit,
) {
    val appTheme = AppTheme
    // The outer column paints the surface color across the full width, and the divider draws a
    // line along the panel's top edge between it and the thread above.
    Column(modifier = Modifier.fillMaxWidth().background(appTheme.colors.surfaceColor)) {
        Divider(color = appTheme.colors.outline, thickness = appTheme.dimensions.dividerThickness)
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = appTheme.dimensions.horizontalPadding,
                vertical = appTheme.dimensions.spacingMedium,
            ),
            verticalArrangement = Arrangement.spacedBy(appTheme.dimensions.spacingMedium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Both texts format state.threadName into their string resources, so the title and the
            // warning name the same thread.
            Text(
                text = stringResource(R.string.direct_messages_accept_request, state.threadName),
                color = appTheme.colors.primaryText,
                textAlign = TextAlign.Center,
                style = appTheme.typography.titleStyle,
            )
            Text(
                text = stringResource(R.string.direct_messages_request_warning, state.threadName),
                color = appTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                style = appTheme.typography.bodyStyle,
            )
            // FlowRow moves buttons onto extra rows when they don't fit the width, keeping each
            // row centered with medium spacing between buttons and between rows.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(appTheme.dimensions.spacingMedium, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(appTheme.dimensions.spacingMedium, Alignment.CenterVertically),
            ) {
                showDmRequestButtons(state, onBlock, onDelete, onAccept)
            }
        }
    }
}

@Composable
private fun FlowRowScope.showDmRequestButtons(
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
    onDelete: () -> Unit,
    onAccept: () -> Unit,
) {
    // The composition local is read here, during composition, because the click lambdas run later
    // outside any composable scope, and they capture this value.
    val trackerProvider = LocalAnalyticsTracker.current
    val appTheme = AppTheme
    // The interaction source is handed to both buttonStateColors and MediumButton, so the colors
    // follow this button's own press state.
    val blockInteractionSource = remember { MutableInteractionSource() }
    // The button's state comes straight from dmRequestState. For example, in BLOCKING this button
    // shows a spinner, and it is disabled along with delete and accept, since none of them is
    // ACTIVE.
    MediumButton(
        text = stringResource(R.string.block_button_action),
        onClick = { showBlockAction(trackerProvider, state, onBlock) },
        modifier = Modifier,
        enabled = state.dmRequestState == DmRequestState.ACTIVE,
        loading = state.dmRequestState == DmRequestState.BLOCKING,
        interactionSource = blockInteractionSource,
        contentModifier = null,
        labelModifier = null,
        visibleLabel = true,
        visibleIcon = false,
        colors = buttonStateColors(
            blockInteractionSource,
            containerColor = appTheme.colors.neutralContainer,
            contentColor = appTheme.colors.neutralContent,
            pressedColor = appTheme.colors.outline,
            disabledContentColor = appTheme.colors.disabledContentColor,
        ),
    )
    // Delete gets its own interaction source so its pressed color follows only its own presses.
    // Sharing block's source would tint both buttons together.
    val deleteInteractionSource = remember { MutableInteractionSource() }
    MediumButton(
        text = stringResource(R.string.intentions_delete_button_action),
        onClick = { showDeleteAction(trackerProvider, state, onDelete) },
        modifier = Modifier,
        enabled = state.dmRequestState == DmRequestState.ACTIVE,
        loading = state.dmRequestState == DmRequestState.DELETING,
        interactionSource = deleteInteractionSource,
        contentModifier = null,
        labelModifier = null,
        visibleLabel = true,
        visibleIcon = false,
        colors = buttonStateColors(
            deleteInteractionSource,
            containerColor = appTheme.colors.neutralContainer,
            contentColor = appTheme.colors.neutralContent,
            pressedColor = appTheme.colors.outline,
            disabledContentColor = appTheme.colors.disabledContentColor,
        ),
    )
    // The accept button passes no interaction source or colors, so it uses the primary style of
    // PrimaryMediumButton.
    PrimaryMediumButton(
        text = stringResource(R.string.accept_button_action),
        enabled = state.dmRequestState == DmRequestState.ACTIVE,
        loading = state.dmRequestState == DmRequestState.ACCEPTING,
        dynamicResize = false,
        hapticFeedback = false,
        onClick = { showAcceptAction(trackerProvider, state, onAccept) },
    )
}

// Each request action logs the tap before running its callback.
private fun showBlockAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onBlock: () -> Unit,
) {
    // The provider's value is untyped and is cast to EventLogger. A provider that holds another
    // type would throw ClassCastException, and the callback would not run.
    val eventLogger = trackerProvider.get() as EventLogger
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "block"
    // The sender id is null when the channel isn't a UserPairChannel or when any link in the chain
    // is null, and the event is then logged with "sender_id" paired to null.
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    // The callback runs only after logEvent returns, so a tap is logged before the block action
    // starts.
    onBlock()
}

private fun showDeleteAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onDelete: () -> Unit,
) {
    // Delete follows the same steps as block, differing only in the option value and the callback.
    val eventLogger = trackerProvider.get() as EventLogger
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "delete"
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    onDelete()
}

private fun showAcceptAction(
    trackerProvider: dagger.Lazy<*>,
    state: DirectMessageThreadScreenState,
    onAccept: () -> Unit,
) {
    // Accept follows the same steps, logging "accept" before onAccept runs.
    val eventLogger = trackerProvider.get() as EventLogger
    val screenName = "screen_name" to "conversation_screen"
    val option = "option" to "accept"
    val senderId = (state.channel as? UserPairChannel)?.userPair?.user?.id
    eventLogger.logEvent("Tapped Message Request Action", screenName, option, "sender_id" to senderId)
    onAccept()
}

/**
 * This is the target offset used by the exit animation in showDmRequestActions. It forwards the
 * full height so the panel leaves downward.
 */
fun slideOutOffsetLambda(offset: Int): Int = slideOutOffset(offset)

@Composable
internal fun showEmptyState(modifier: Modifier = Modifier) {
    // wrapContentHeight is added to the caller's modifier, so the column takes only the height of
    // the icon, the text and the large spacing between them.
    val appTheme = AppTheme
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(appTheme.dimensions.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A tint of Color.Unspecified keeps the drawable's own colors. The null content
        // description marks the icon as decorative, so accessibility services pass over it and
        // read only the text below.
        Icon(painterResource(R.drawable.ic_dms_empty_state), contentDescription = null, tint = Color.Unspecified)
        Text(
            text = stringResource(R.string.direct_messages_thread_empty_state_text),
            color = appTheme.colors.textMuted,
            style = appTheme.typography.bodyStyle,
        )
    }
}
