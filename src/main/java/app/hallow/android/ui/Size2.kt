/*
 * Three size levels that can be looked up by lowercase name.
 */
package app.hallow.android.ui

enum class Size2 {
    SMALL,
    MEDIUM,
    LARGE;

    companion object {
        fun fromName(name: String?): Size2? {
            // "medium" gives MEDIUM, while "Medium" or null give null.
            return Size2.entries.find { it.name.lowercase() == name }
        }
    }
}
