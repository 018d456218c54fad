/*
 * Friends screen tabs, each keyed by an integer code.
 */
package app.hallow.friends

enum class FriendsTab(val code: Int) {
    LIST(0),
    REQUESTS(1);

    companion object {
        /**
         * An unknown code throws NoSuchElementException.
         */
        fun fromCode(code: Int): FriendsTab = entries.first { it.code == code }
    }
}
