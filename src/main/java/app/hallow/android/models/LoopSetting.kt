/*
 * Loop-mode enum with lowercase tracking strings and a mapping from integer repeat modes.
 */
package app.hallow.android.models

enum class LoopSetting {
    NONE, ONE, ALL;

    val trackingValue: String
        get() = when (this) {
            NONE -> "none"
            ONE -> "one"
            ALL -> "all"
        }

    companion object {
        /**
         * Only 1 and 2 are mapped; any other value, including 0 or a negative, yields NONE.
         */
        fun fromPlayback(repeatMode: Int): LoopSetting = when (repeatMode) {
            1 -> ONE
            2 -> ALL
            else -> NONE
        }
    }
}
