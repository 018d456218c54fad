/*
 * Maps format strings to modes, and raw() returns null for null or unmatched names.
 */
package app.hallow.android.models.section

enum class SectionMode(val format: String) {
    COLLECTIONS("collection"), SESSIONS("prayer");

    companion object {
        fun raw(name: String?): SectionMode? {
            return values().find({ m -> m.format == name })
        }
    }
}
