/*
 * Renders one row of a lazy list of past conversations as a clipped, clickable row, with the title
 * taking the remaining width and the relative update time at the end. Click and long click each
 * wrap onAction and the row's conversation in a small function object that is remembered per
 * onAction and conversation. The Context is used only to format the update time as a relative date
 * string.
 */
package aichat2

import adapters.toRelativeDateString
import android.content.Context
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import app.hallow.android.models.hallowai.PastConversation
import theme.HallowTheme

class ConversationListItem(
    private val conversations: List<PastConversation>,
    private val onAction: (ChatAction) -> Unit,
    private val context: Context,
) {

    @Composable
    private fun renderConversation(scope: LazyItemScope, index: Int) {
        // The index must lie within conversations, or List.get throws.
        val conversation = conversations[index]
        // with(scope) is needed because animateItem is only available inside LazyItemScope.
        val modifier = with(scope) {
            // Clip comes before combinedClickable so the ripple is bounded by the medium shape,
            // and padding comes after it so the padded area also responds to touches.
            Modifier
                .clip(HallowTheme.shapes.medium)
                .combinedClickable(
                    indication = ripple(),
                    interactionSource = remember { MutableInteractionSource() },
                    onLongClick = remember(onAction, conversation) { OpenConversationClick(onAction, conversation) },
                    onClick = remember(onAction, conversation) { DeleteConversationClick(onAction, conversation) },
                )
                .padding(vertical = HallowTheme.spacing.small, horizontal = HallowTheme.spacing.medium)
                .animateItem()
        }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val title = conversation.title
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.body,
            )
            Spacer(Modifier.width(HallowTheme.spacing.small))
            val updated = conversation.updatedAt.toRelativeDateString(context)
            Text(
                text = updated,
                color = HallowTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.caption,
            )
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        renderConversation(scope, index)
    }
}
