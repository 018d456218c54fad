/*
 * Turns a URL into a Deeplink by testing it against every route's regex patterns and keeping the
 * match with the most values. find rejects null and external URLs through isExternalUri first. For
 * each pattern that matches, it builds a Deeplink from the capture groups plus the query map from
 * getQueryParams. Patterns are compiled lazily per entry through regex. The content and section
 * route sets together decide canRunFromSearch.
 */
package app.hallow.android.deeplink

import java.net.URLDecoder

/**
 * Each entry maps URL paths to a route. The vararg patterns follow defaulted parameters, so they
 * must be passed by name, as an array. value need not be unique: INTENTION_VIEW and
 * COMMUNITY_INTENTION both use "intentions" and differ only in their patterns.
 */
enum class Route(
    val value: String,
    val runOnTabsOnly: Boolean = false,
    val requireSignup: Boolean = false,
    private vararg val patterns: String,
) {
    /**
     * Many patterns end in a lookahead that forbids a following letter, digit, dot, underscore or
     * hyphen. So /me matches /me?x=1 or /me/, but not the /me inside /channels/5/messages/7.
     */
    PARCELBOI(value = "c", patterns = arrayOf("/c(?![a-zA-Z\\d._-])")),
    HOME(value = "home", patterns = arrayOf("/home(?![a-zA-Z\\d._-])")),
    PAGES(value = "pages", patterns = arrayOf("/pages/([a-zA-Z\\d._-]*)")),
    SECTIONS(value = "sections", patterns = arrayOf("/sections/([a-zA-Z\\d._-]*)")),
    /**
     * For /challenges/12/intro both patterns match, and the two-value Deeplink outranks the
     * one-value one. A (\d*) group may capture an empty string, as in /challenges/abc, and that
     * still counts as a value.
     */
    CHALLENGES(value = "challenges", patterns = arrayOf("/challenges/(\\d*)","/challenges/(\\d*)/(\\b\\w*)")),
    CHAPTERS(value = "chapters", patterns = arrayOf("/chapters/(\\d*)","/chapters/(\\d*)/(\\b\\w*)")),
    CHALLENGES_SHORT(value = "ch", patterns = arrayOf("/ch/(\\d*)","/ch/(\\d*)/(\\b\\w*)")),
    COLLECTIONS_SHORT(value = "co", patterns = arrayOf("/co/(\\d*)","/co/(\\d*)/(\\b\\w*)")),
    COLLECTIONS(value = "collections", patterns = arrayOf("/collections/(\\d*)","/collections/(\\d*)/(\\b\\w*)")),
    PRAYERS(value = "prayers", patterns = arrayOf("/prayers/(\\d*)","/prayers/(\\d*)/(\\b\\w*)")),
    RADIO_STATION(value = "radio-stations", patterns = arrayOf("/radio-stations/(\\d*)","/radio-stations/(\\d*)/(\\b\\w*)")),
    /**
     * Only the first group uses \w, so the campaign key cannot hold hyphens, while the second
     * group can.
     */
    CAMPAIGNS(value = "campaigns", patterns = arrayOf("/campaigns/(\\b\\w*)", "/campaigns/(\\b\\w*)/([\\w-]+)", "/campaigns/(\\b\\w*)/([\\w-]+)/(\\d*)")),
    TRANSCRIPT(value = "transcript", runOnTabsOnly = true, patterns = arrayOf("/transcript/(\\d*)(?![a-zA-Z\\d._-])")),
    MEDITATE(value = "meditate", patterns = arrayOf("/meditate(?![a-zA-Z\\d._-])", "/meditate/(\\d*)")),
    SLEEP(value = "sleep", patterns = arrayOf("/sleep(?![a-zA-Z\\d._-])", "/sleep/(\\d*)")),
    MUSIC(value = "music", patterns = arrayOf("/music(?![a-zA-Z\\d._-])", "/music/(\\d*)")),
    GROUPS(value = "groups", runOnTabsOnly = true, requireSignup = true, patterns = arrayOf("/groups(?![a-zA-Z\\d._-])", "/groups/(\\b\\w*)", "/groups/(\\w*)/(\\w*)", "/groups/(\\w*)/(\\w*)/(\\d*)")),
    ME(value = "me", patterns = arrayOf("/me(?![a-zA-Z\\d._-])", "/me/([\\w-]+)", "/me/([\\w-]+)/([\\w-]+)")),
    SUPPORT(value = "support", patterns = arrayOf("/support(?![a-zA-Z\\d._-])")),
    SUBSCRIBE(value = "subscribe", runOnTabsOnly = true, patterns = arrayOf("/subscribe(?![a-zA-Z\\d._-])")),
    SHARE(value = "share", patterns = arrayOf("/share(?![a-zA-Z\\d._-])")),
    RECENTLY_PRAYED(value = "recently-prayed", runOnTabsOnly = true, patterns = arrayOf("/recently-prayed(?![a-zA-Z\\d._-])")),
    FAVORITES(value = "favorites", runOnTabsOnly = true, patterns = arrayOf("/favorites(?![a-zA-Z\\d._-])")),
    DOWNLOADS(value = "downloads", runOnTabsOnly = true, patterns = arrayOf("/downloads(?![a-zA-Z\\d._-])")),
    PROGRESS(value = "progress", runOnTabsOnly = true, patterns = arrayOf("/progress(?![a-zA-Z\\d._-])", "/progress/([\\w-]+)")),
    CALENDAR(value = "calendar", runOnTabsOnly = true, patterns = arrayOf("/calendar(?![a-zA-Z\\d._-])")),
    NEXTUP(value ="nextup", runOnTabsOnly = true, patterns = arrayOf("/nextup(?![a-zA-Z\\d._-])")),
    SETTINGS(value ="settings", runOnTabsOnly = true, patterns = arrayOf("/settings(?![a-zA-Z\\d._-])", "/settings/(\\w*)")),
    ACCOUNT_MERGE(value ="account-merge", runOnTabsOnly = true, patterns = arrayOf("/account-merge(?![a-zA-Z\\d._-])", "/account-merge/(\\w*)")),
    /**
     * With no lookahead, this pattern also matches any path that merely starts with /search, such
     * as /searches.
     */
    SEARCH(value ="search", runOnTabsOnly = true, patterns = arrayOf("/search")),
    BIBLE(value ="bible", patterns = arrayOf("/bible(?![a-zA-Z\\d._-])", "/bible/(\\w*)", "/bible/(\\w*)/(\\d*)", "/bible/(\\w*)/(\\d*)/([\\w-]+)")),
    ROUTINE(value ="routine", runOnTabsOnly = true, patterns = arrayOf("/routine(?![a-zA-Z\\d._-])", "/routine/(\\w*)/(\\w*)", "/routine/(\\w*)/(\\w*)/(\\w*)")),
    SUGGESTED_ROUTINES(value ="suggested-routines", runOnTabsOnly = true, patterns = arrayOf("/suggested-routines/(\\d*)")),
    /**
     * Ties with COMMUNITY_INTENTION are settled by declaration order. For /intentions/view, this
     * entry's first pattern and that entry's /intentions pattern both match with no groups, and
     * the earlier entry, this one, is kept. For /intentions/view/5 this entry wins outright with
     * one value.
     */
    INTENTION_VIEW(value = "intentions", requireSignup = true, patterns = arrayOf("/intentions/view(?![a-zA-Z\\d._-])", "/intentions/view/(\\d*)", "/intentions/(create)(?![a-zA-Z\\d._-])")),
    TRIVIA(value ="trivia", runOnTabsOnly = true, patterns = arrayOf("/trivia/(\\w*)", "/trivia(?![a-zA-Z\\d._-])")),
    THE_WORD(value ="the-word", runOnTabsOnly = true, patterns = arrayOf("/the-word/(\\w*)", "/the-word(?![a-zA-Z\\d._-])")),
    CATEGORIES(value ="categories-game", runOnTabsOnly = true, patterns = arrayOf("/categories-game/(\\w*)", "/categories-game(?![a-zA-Z\\d._-])")),
    PRAYER_GOALS(value ="prayer-goals", runOnTabsOnly = true, patterns = arrayOf("/prayer-goals/(\\d*)")),
    PRINTS(value ="prints", patterns = arrayOf("/prints")),
    MAGIC(value ="magic", patterns = arrayOf("/magic/(\\w+)")),
    MAGIC_ME(value ="magicme", patterns = arrayOf("/magicme")),
    /**
     * The value holds a slash, matching the two-segment path.
     */
    CAST(value ="cast/join", patterns = arrayOf("/cast/join")),
    AUTH(value ="auth", runOnTabsOnly = true, patterns = arrayOf("/auth(?![a-zA-Z\\d._-])", "/auth/(\\w*)")),
    ONBOARDING(value ="onboarding", patterns = arrayOf("/onboarding")),
    COMMUNITY(value ="community", patterns = arrayOf("/community/(\\w*)", "/community/(\\w*)/([\\w-]+)", "/community/(\\w*)/([\\w-]+)/([\\w-]+)")),
    COMMUNITIES(value ="communities", patterns = arrayOf("/communities/(\\w*)")),
    USERS(value ="users", requireSignup = true, patterns = arrayOf("/users/(\\d*)")),
    /**
     * The messages pattern needs a non-empty channel id. So /channels/4/messages/9 yields two
     * values and outranks /channels/(\d*), which yields only the 4.
     */
    DIRECT_MESSAGES(value ="channels", requireSignup = true, patterns = arrayOf("/channels/(\\d+)/messages/(\\d*)", "/channels/(\\d*)", "/channels(?![a-zA-Z\\d._-])")),
    COMMUNITY_INTENTION(value ="intentions", requireSignup = true, patterns = arrayOf("/intentions/(\\d+)", "/intentions(?![a-zA-Z\\d._-])", "/intentions/(all)(?![a-zA-Z\\d._-])")),
    /**
     * The value here is not the path segment its pattern matches.
     */
    WELNETOR(value ="welnetor", runOnTabsOnly = true, patterns = arrayOf("/magisterium(?![a-zA-Z\\d._-])")),
    AI_CHAT(value ="ai_chat", runOnTabsOnly = true, patterns = arrayOf("/ai_chat(?![a-zA-Z\\d._-])")),
    GIFT(value ="giftmobile", runOnTabsOnly = true, requireSignup = true, patterns = arrayOf("/giftmobile(?![a-zA-Z\\d._-])")),
    REDEEM(value ="redeemmobile/gift", runOnTabsOnly = true, patterns = arrayOf("/redeemmobile/gift/([\\w-]+)")),
    POST(value ="post", requireSignup = true, patterns = arrayOf("/posts/(\\d*)")),
    READINGS(value ="readings", runOnTabsOnly = true, patterns = arrayOf("/readings/([\\w-]+)")),
    PRAY_FOR_ALL(value ="pray-for-all", requireSignup = true, patterns = arrayOf("/pray-for-all(?![a-zA-Z\\d._-])")),
    WELCOME(value ="welcome", patterns = arrayOf("/welcome(?![a-zA-Z\\d._-])")),
    HELIUM(value ="helium", runOnTabsOnly = true, patterns = arrayOf("/helium/([\\w-]+)")),
    HELIUM_TEST(value ="helium-test", runOnTabsOnly = true, patterns = arrayOf("/helium-test(?![a-zA-Z\\d._-])")),
    PARISH(value ="parish", patterns = arrayOf("/parish(?![a-zA-Z\\d._-])", "/parish/(\\d*)"));

    /**
     * Compiled on first access for each entry and then reused. The list keeps the declared pattern
     * order, which decides ties between patterns of one route.
     */
    val regex by lazy { patterns.map { Regex(it) } }

    /**
     * True exactly for the entries listed in isContentRoute or isSectionRoute.
     */
    val canRunFromSearch: Boolean
        get() = isContentRoute() || isSectionRoute()

    /**
     * A plain membership test, so the order of the array and repeated entries do not change the
     * result.
     */
    fun isContentRoute(): Boolean =
        arrayOf(CHALLENGES_SHORT, CHALLENGES_SHORT, COLLECTIONS_SHORT, CHALLENGES, CHAPTERS, COLLECTIONS, PRAYERS, RADIO_STATION, CAMPAIGNS)
            .contains(this)

    fun isSectionRoute(): Boolean =
        arrayOf(PAGES, SECTIONS, FAVORITES, RECENTLY_PRAYED, DOWNLOADS, PRINTS)
            .contains(this)

    companion object {

        // Splits the text after the first ? on & and decodes each key and value with UTF-8. Pieces
        // without = are skipped, and text after a second ? is ignored. Only what lies before a
        // second = is kept, so a=b=c gives a to b. A later duplicate key overwrites an earlier
        // one. URLDecoder turns + into a space; any decoding exception discards every pair and
        // yields an empty map.
        private fun getQueryParams(url: String): Map<String, String> {
            try {
                val params = HashMap<String, String>()
                val urlParts: List<String> = url.split("?")
                if (urlParts.size > 1) {
                    val query = urlParts[1]
                    for (param in query.split("&")) {
                        val pair: List<String> = param.split("=")
                        if (pair.size > 1) {
                            val key = URLDecoder.decode(pair[0], "UTF-8")
                            val value = URLDecoder.decode(pair[1], "UTF-8")
                            params[key] = value
                        }
                    }
                }
                return params
            } catch (ex: Exception) {
                return emptyMap()
            }
        }

        // Picks the matching route whose pattern captured the most path values.
        fun find(url: String?): Deeplink? {
            // A null or external URL never yields a Deeplink.
            if (url == null || isExternalUri(url)) return null
            // Regex.find is unanchored, so a pattern can match anywhere in the URL, host and query
            // included. groupValues[0] is the whole match, hence the subList from 1. Every match
            // becomes a candidate, and maxByOrNull keeps the first one with the largest values
            // count, so entry order, then pattern order, breaks ties. Example: /groups/a/b/3
            // matches all four GROUPS patterns, and the three-group one wins.
            val best = Route.entries.map { route ->
                route.regex.mapNotNull {
                    it.find(url)?.groupValues?.let { groups ->
                        val args = if (groups.size <= 1) emptyList() else groups.subList(1, groups.size)
                        // The query map is parsed again for each matching pattern, so every
                        // candidate carries its own map.
                        Deeplink(route, args, getQueryParams(url))
                    }
                }
            }.flatten().maxByOrNull { it.values.size }
            return best
        }

        fun isExternalUri(url: String) : Boolean {
            val stripped = url.replace("https://", "")
                .replace("http://", "")
                .replace("www.", "")
            return !stripped.contains("sampleapp") &&
                    !stripped.contains("smpl") &&
                    !stripped.contains("parcelvoy.sampleapp") &&
                    !stripped.contains("links.sampleapp") &&
                    !stripped.contains("helium-test")
        }
    }
}
