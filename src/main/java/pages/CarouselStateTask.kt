package pages

import adapters.scrollLazyListToNext
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.hallow.android.models.section.Section
import kotlinx.coroutines.CoroutineScope

class CarouselStateTask(
    private val type: Section.SectionType,
    private val state: LazyListState,
    private val scope: CoroutineScope
) {
    /**
     * True while a scroll is running, so "ready" in the collector means scrolling, not settled.
     */
    private fun isCarouselReady(state: LazyListState) = state.isScrollInProgress

    suspend operator fun invoke() {
        // Other section types return at once. For this type, collect suspends until the calling
        // coroutine is cancelled.
        if(type == Section.SectionType.STACKED_CAROUSEL)
        {
            // Once scrolling stops part way into an item, snap to the nearer one
            snapshotFlow { isCarouselReady(state) }
                .collect { ready ->

                    if(!ready && state.firstVisibleItemScrollOffset != 0)
                    {
                        val firstVisibleItem = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == state.firstVisibleItemIndex }
                        val firstVisibleItemSize = firstVisibleItem?.size ?: 0 // What is the x width of the given item
                        // Integer halving: for size 300 and offset 160, 160 > 150 and false is
                        // passed on. With no item info the size is 0, so any positive offset
                        // counts as past halfway.
                        val hasSurpassedOtherMember = state.firstVisibleItemScrollOffset > firstVisibleItemSize / 2
                        // If we are more than half way across the given item then we want to re-center on the next item

                        scope.scrollLazyListToNext(state, !hasSurpassedOtherMember)
                    }
                }
        }
    }
}
