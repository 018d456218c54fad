package app.hallow.friends

/** The tabs of the friends screen; each code is the tab's page index in the pager. */
enum class FriendsScreenTab(val code: Int) {
    LIST(0),
    REQUESTS(1);

    companion object {
        fun fromCode(code: Int): FriendsScreenTab = entries.first { it.code == code }
    }
}
