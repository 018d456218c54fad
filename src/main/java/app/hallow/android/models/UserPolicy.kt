/*
 * Policies keyed by numeric id. fromValue returns the matching entry, or null for an unlisted id
 * such as 2.
 */
package app.hallow.android.models

@Suppress("UNUSED", "MagicNumber")
enum class UserPolicy(val id: Int) {
    BLOCKED_FROM_COMMUNITY(id = 1),
    VIEW_SCHOOLS_HOME_PAGE(id = 3),
    BLOCKED_FROM_MESSAGES(id = 7);

    companion object {
        fun fromValue(value: Int): UserPolicy? = UserPolicy.entries.find { it.id == value }
    }
}
