/*
 * Sorts the end of an audio session into a cause with a tracking label.
 */
package app.hallow.android.models

enum class AudioSessionCompletionCause(val trackingValue: String) {
    CANCEL("Cancel"),
    ERROR("Error"),
    COMPLETE("Complete");

    companion object {
        private const val NINETY_FIVE_PERCENT = 0.95
        fun calculateValue(
            hasError: Boolean,
            percentComplete: Float
        ): AudioSessionCompletionCause =
            when {
                hasError -> ERROR
                // An error wins whatever the progress; otherwise the test is strictly greater, so
                // 0.95 gives CANCEL and 0.96 gives COMPLETE.
                percentComplete > NINETY_FIVE_PERCENT -> COMPLETE
                else -> CANCEL
            }
    }
}
