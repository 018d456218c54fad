/*
 * Turns each received pair into an OnScrollPositionAndOffsetAction, using first as the index and
 * second as the offset, and passes it to onAction.
 */
package aichat2

class VisibleRangeCollector(
    private val onAction: (ChatAction) -> Unit,
) {

    suspend operator fun invoke(range: Pair<Int, Int>) {
        onAction(
            ChatAction.OnScrollPositionAndOffsetAction(
                index = range.first,
                offset = range.second,
            )
        )
    }
}
