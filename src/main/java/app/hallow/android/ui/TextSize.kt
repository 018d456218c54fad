package app.hallow.android.ui

/**
 * The reading text sizes of the Bible and transcript views. value is the string the global settings
 * store (tosFontSize), name the one the preferences store.
 */
enum class TextSize(val value: String) {
    SMALL("small"),
    MEDIUM("medium"),
    LARGE("large");

    companion object {
        /** Null when the stored value names no size. */
        fun fromValue(value: String?): TextSize? = entries.firstOrNull { it.value == value }
    }
}
