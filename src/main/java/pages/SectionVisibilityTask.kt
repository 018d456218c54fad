/*
 * Consumes a one-shot scroll request: it scrolls to index only when pending, idle and not already
 * there; challenge picks animated over instant.
 */
package pages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

class SectionVisibilityTask(
    private val state: LazyListState,
    private val index: Int,
    private val pending: MutableState<Boolean>,
    private val challenge: MutableState<Boolean>
) {
    suspend operator fun invoke()
    {
        if(state.firstVisibleItemIndex != index && pending.value && !state.isScrollInProgress)
        {
            if(challenge.value)
            {
                state.animateScrollToItem(index)
            }
            else
            {
                state.scrollToItem(index)
            }
        }

        // Cleared after the check, so a request whose conditions fail is still dropped.
        pending.value = false
    }
}
