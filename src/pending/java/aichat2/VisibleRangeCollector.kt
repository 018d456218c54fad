package aichat2

class VisibleRangeCollector(
    private val onAction: (AIChatAction) -> Unit,
) {

    /**
     * The pair's first value becomes the index, the second the offset.
     */
    suspend operator fun invoke(range: Pair<Int, Int>) {
        onAction(
            AIChatAction.OnScrollPositionAndOffsetAction(
                index = range.first,
                offset = range.second,
            )
        )
    }
}
