/*
 * Binds a click handler to one message as a no-argument action that plays a long-press haptic
 * before passing the message on.
 */
package fenvemex

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class ItemClickAction(
    private val hapticFeedback: HapticFeedback,
    private val onItemClick: (ChatMessage) -> Unit,
    private val item: ChatMessage
) : () -> Unit {
    override fun invoke() {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        onItemClick.invoke(item)
    }
}
