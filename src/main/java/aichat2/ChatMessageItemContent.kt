/*
 * Renders one entry of a lazy chat list: the message group at the given index becomes a column
 * holding the user message, then either the assistant reply or a loading placeholder. Loading
 * phase, error and search suggestions come from the shared screen state, and user events go back
 * through onAction. The last entry gets a minimum height tied to the container height, and only
 * entries that are not last get a trailing spacer.
 */
package aichat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.models.hallowai.HallowAIChatMessage
import theme.HallowTheme

class ChatMessageItemContent(
    private val groups: List<MessageGroup>,
    private val items: List<Any?>,
    private val spacing: Float,
    private val containerHeight: MutableState<Dp>,
    private val onAction: (ChatAction) -> Unit,
    private val state: AIChatScreenState,
) {

    @Composable
    private fun renderItem(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be valid for groups, yet whether the entry counts as last is decided from
        // items, not from groups.
        val group = groups[index]
        val isLast = index == items.lastIndex
        val base = Modifier.fillMaxWidth()
        // The last group gets a minimum height of the container minus twice the spacing.
        val modifier = if (isLast) {
            // With containerHeight at 600.dp and spacing at 8, the minimum is 600 - 16 = 584.dp;
            // reading the MutableState here makes the entry recompose when the container height
            // changes.
            base.then(Modifier.heightIn(min = containerHeight.value - (spacing * 2).dp))
        } else {
            base.then(Modifier)
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.spacing.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // first() throws on an empty group, so every group needs at least one message; that
            // message is drawn right-aligned at 85% width only when it has the user role.
            val message = group.messages.first()
            if (message.role == HallowAIChatMessage.Role.USER) {
                renderMessageSection(
                    message,
                    onAction,
                    Modifier.fillMaxWidth(0.85f).align(Alignment.End),
                )
            }

            // The reply is looked for only at the second position; getOrNull gives null for a
            // single-message group, which then falls through to the placeholder check.
            val next = group.messages.getOrNull(1)
            if (next?.role == HallowAIChatMessage.Role.ASSISTANT) {
                renderAssistantMessage(
                    next,
                    isLast,
                    state.loadingState == AIChatScreenState.LoadingState.STREAMING,
                    state.error,
                    state.searchSuggestions,
                    onAction,
                )
            } else if (state.loadingState == AIChatScreenState.LoadingState.SENDING && isLast) {
                // The placeholder shows only on the last entry while sending, and only when no
                // assistant reply is present yet.
                renderPlaceholder(state)
            }

            if (!isLast) {
                Spacer(Modifier.height(HallowTheme.spacing.small))
            }
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        renderItem(scope, index)
    }
}
