package screens

/** Which screen the Community tab shows: the landing for a signed-in user, else the login prompt. */
enum class CommunityTabScreen {
    COMMUNITY_LANDING,
    LOGIN
}
