/*
 * Holds a message list, shared flags and callbacks for a lazy list, and renders the row at a given
 * index through MessageItemComponents. Each call reads the current fade alpha and attaches item
 * placement animation from the lazy scope. It also wraps the item click in an ItemClickAction
 * remembered per haptic, handler and item, so the same action object is reused across
 * recompositions until one of those changes. isSelected and isHighlighted apply to every row
 * alike, and isGroupStart is passed as false.
 */
package fenvemex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback

class LazyItemContent(
    private val items: List<ChatMessage>,
    private val isSelected: Boolean,
    private val isHighlighted: Boolean,
    private val onLongPress: (ChatMessage) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val onItemClick: (ChatMessage) -> Unit,
    private val onAvatarClick: (ChatMessage) -> Unit,
    private val onReplyClick: (ChatMessage) -> Unit,
    private val onReactionClick: (ChatMessage) -> Unit,
    private val onThreadClick: (ChatMessage) -> Unit,
    private val onMessagePreviewClick: (ChatMessage) -> Unit,
    private val onAttachmentClick: Function3<ChatMessage, Int, AttachmentReference, Unit>,
    private val onLinkClick: (ChatMessage) -> Unit,
    private val onReactionSelected: (ChatMessage, String) -> Unit,
    private val onShareClick: (ChatMessage) -> Unit,
    private val fadeAlpha: MutableFloatState
) {

    @Composable
    fun Content(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading floatValue here subscribes this composable, so later writes to fadeAlpha
        // recompose the row.
        val alpha = fadeAlpha.floatValue
        // animateItem is a LazyItemScope modifier, so it must be called inside the given scope.
        val modifier = with(scope) { Modifier.animateItem() }

        val itemClickStable = remember(hapticFeedback, onItemClick, item) {
            ItemClickAction(hapticFeedback, onItemClick, item)
        }

        MessageItemComponents.renderMessageItem(
            item = item,
            fadeAlpha = alpha,
            isSelected = isSelected,
            isGroupStart = false,
            isHighlighted = isHighlighted,
            onLongPress = onLongPress,
            onItemClick = itemClickStable,
            onAvatarClick = onAvatarClick,
            onReplyClick = onReplyClick,
            onReactionClick = onReactionClick,
            onThreadClick = onThreadClick,
            onMessagePreviewClick = onMessagePreviewClick,
            onAttachmentClick = onAttachmentClick,
            onLinkClick = onLinkClick,
            onReactionSelected = onReactionSelected,
            onShareClick = onShareClick,
            modifier = modifier
        )
    }
}
