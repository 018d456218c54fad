/*
 * Stands in for the app's own REST API server (the service behind MainApi, AuthApi and the other
 * Retrofit interfaces in app.hallow.android.api). It is a small in-memory server on a loopback
 * port, built on okhttp3.mockwebserver: what one call stores, the next returns. Not a library
 * stand-in: the backend the app talks to is not part of this tree.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.Base64
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Start it with [start] (it answers on 127.0.0.1 at the URL that returns, also [url]) and point
 * AppConfig.apiUrl at that URL; [shutdown] stops it.
 *
 * Endpoints (JSON keys in snake_case, as the app's Gson reads them):
 * POST register, POST login, POST oauth/refresh, GET|PATCH me, POST me/logout, GET home,
 * GET cohorts (public), POST user-cohorts, GET prayer-details/{id} (prayers added with [addPrayer]), GET v1/url (Branch link resolution: links added with
 * [addBranchLink], the branch_key query required), GET public/daily-quotes/{date}?locale= (quotes added
 * with [addDailyQuote]; without a locale, the English one), GET campaign-details/{id} (details added with [addCampaignDetail]).
 * The routine: GET routine/v2 (the user's routine blocks, added with [addRoutineReminder]), GET routine/suggested,
 * GET sections/top-routine (no such section: 404). GET me/activity (days with a session, added with [addSessionDay]).
 * At start the tabs read GET me/channels/activity, GET nextup/v3 and GET notifications (none of each here; no
 * challenge either: GET challenges/most-recent answers 404).
 * The search engines (AppConfig.<engine>BaseUrl = url + "search/<engine>/"), each POST .../search with the search key: the parish
 * search, search/parishes/ (parishes added with [addParish]); the Bible search, search/bible/ (books added with [addBibleBook]); the location search, search/locations/ (cities added with [addCity]).
 * The prayers to pray for intentions: GET prayers/pray-for ([addPrayForPrayer]). Named pages: GET pages/{name} ([addNamedPage]).
 * Gift codes: GET gift/{code}, POST gift/redeem {"promo_code"} ([addGiftCode]).
 * The community library: GET communities/{id} ([addCommunity]), GET me/communities/{id}/library and .../library/archived
 * (content added with [addLibraryContent]), GET|PUT me/communities/{id}/pinned-content ({"ids"} sets the pinned order).
 * The AI chat under ai/ (AppConfig.aiUrl = url + "ai/"): GET ai/conversations?user_id=&limit=&offset=,
 * GET|PATCH|DELETE ai/conversations/{id}, GET ai/search/suggestions, and the WebSocket ai/chat?mode=
 * [&conversation_id=]: each {"message"} sent is stored and answered by [aiReply] as one "chunk" frame and
 * a "complete" frame, in the conversation given or a new one titled by the first message. Signed endpoints need "Authorization: Bearer <access token>",
 * else 401 with {"error", "code"}.
 * Welnetor: POST ai (AppConfig.aiUrl itself, bearer [partnerKey]) streams [aiReply] to the last message as
 * server-sent chunk events ("data: {...}", blank line), then "data: [DONE]".
 * The group feed socket: Socket.IO 4 over a WebSocket at socket.io/ (AppConfig.webSocketUrl = url): a connect packet
 * carrying {"token": access token} is accepted, feeds:open / feeds:close {"group_id"[, "thread_id"]} follow a feed, and
 * [pushToFeed] sends an event to every socket following it.
 * Prayer goals: GET prayer-goals/{id} (goals added with [addPrayerGoal]); the day's readings: GET bible/daily-readings?date=&language=
 * ([addDailyReading]); POST ai/conversation stores a Welnetor question ([welnetorMessages]).
 * Radio stations: GET radio-station-details/{id} ([addRadioStation]).
 */
class BackendStandIn {

    private class Account(val id: Int, val fields: JsonObject, var cohorts: List<Int> = emptyList())

    private val server = MockWebServer()
    private val gson = Gson()
    private val accounts = ConcurrentHashMap<Int, Account>()
    private val accessTokens = ConcurrentHashMap<String, Int>()
    private val refreshTokens = ConcurrentHashMap<String, Int>()
    private val canned = ConcurrentLinkedQueue<Pair<String, MockResponse>>()
    private class AiConversation(val id: String, val userId: Int, var title: String, var updatedAt: String,
        val messages: MutableList<Pair<String, String>> = mutableListOf())
    private val aiConversations = ConcurrentHashMap<String, AiConversation>()
    /** What the AI chat answers to a message. */
    @Volatile var aiReply: (String) -> String = { "You asked: $it" }
    private val branchLinks = ConcurrentHashMap<String, Map<String, String>>()
    private val dailyQuotes = ConcurrentHashMap<String, Map<String, Any>>()
    private val prayers = ConcurrentHashMap<Int, Map<String, Any?>>()
    private val campaignDetails = ConcurrentHashMap<Long, Map<String, Any?>>()
    private val routines = ConcurrentHashMap<Int, MutableList<Map<String, Any?>>>()
    /** The prayers each user has redeemed from a share (POST redeem-prayer/{id}). */
    private val redeemedPrayers = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** Whether user [userId] has redeemed prayer [prayerId]. */
    fun hasRedeemed(userId: Int, prayerId: Int): Boolean = redeemedPrayers[userId]?.contains(prayerId) == true
    /** Per user, the days with a prayer session (GET me/activity), added with [addSessionDay]. */
    private val activityDays = ConcurrentHashMap<Int, MutableList<Map<String, Any>>>()
    private val cohorts = listOf(
        mapOf("id" to 1, "name" to "Beta", "description" to "Tries new features first"),
        mapOf("id" to 2, "name" to "Night owls", "description" to null),
    )
    @Volatile private var nextId = 1
    /** The suggested routines GET routine/suggested/{id} answers (each a map as the API sends it), added with [addSuggestedRoutine]. */
    private val suggestedRoutines = ConcurrentHashMap<Int, Map<String, Any?>>()
    /** Adds suggested routine [id] titled [title] holding, at [time] (ISO instant), the prayers [prayerIds] added with [addPrayer]. */
    fun addSuggestedRoutine(id: Int, title: String, time: String, prayerIds: List<Int>) {
        suggestedRoutines[id] = mapOf("id" to id, "title" to title, "description" to "", "subtext" to "", "top_text" to null,
            "image_url" to "", "color_hex" to "#336699", "has_access" to true, "language" to "en",
            "items" to prayerIds.mapIndexed { i, prayer -> mapOf("id" to i + 1, "suggested_routine_id" to id, "time" to time,
                "reference_type" to "prayer", "reference_id" to prayer, "reference" to prayers[prayer]) })
    }
    /** The sections GET home answers (each a map as the API sends it: id, type, item_type, items, ...). */
    val homeSections: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Every request the server has answered, oldest first. */
    val requests: MutableList<RecordedRequest> = java.util.Collections.synchronizedList(mutableListOf())

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return answer(request)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        return url()
    }

    fun url(): String = server.url("/").toString()

    fun shutdown() = server.shutdown()

    /** The next request to [path] gets this raw answer instead of the normal one (once). */
    fun answerNext(path: String, code: Int, body: String) {
        canned.add(path.trimStart('/') to MockResponse().setResponseCode(code).setBody(body))
    }

    /** A short link that GET v1/url resolves to [deeplinkPath] and [canonicalUrl]. */
    fun addBranchLink(link: String, deeplinkPath: String, canonicalUrl: String = link) {
        branchLinks[link] = mapOf("\$deeplink_path" to deeplinkPath, "\$canonical_url" to canonicalUrl)
    }

    /** The quote GET public/daily-quotes/[date] answers for [locale]. */
    fun addDailyQuote(date: String, locale: String, text: String, attributedTo: String) {
        dailyQuotes["$date/$locale"] = mapOf("id" to dailyQuotes.size + 1, "text" to text, "attributed_to" to attributedTo,
            "image_url" to "${url()}images/quotes/$date.webp")
    }

    /** A prayer GET prayer-details/[id] answers (no guides or tracks yet: "coming soon"). */
    fun addPrayer(id: Int, title: String, collectionId: Int = 1, hasAccess: Boolean = true) {
        prayers[id] = mapOf("id" to id, "collection_id" to collectionId, "title" to title, "supertitle" to "",
            "label_desc" to "", "detailed_desc" to "", "is_available" to true, "is_favorite" to false,
            "has_access" to hasAccess, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to false, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"),
            "selectable_guides" to emptyList<Any>())
    }

    /** The campaign detail (campaign, playlist_content, latest_posts, updates, community) GET campaign-details/[id] answers. */
    fun addCampaignDetail(id: Long, detail: Map<String, Any?>) {
        campaignDetails[id] = detail
    }

    /** Adds to the routine of user [userId] a block at [time] (ISO instant) holding one reminder titled [title]; returns the block's id. */
    fun addRoutineReminder(userId: Int, time: String, title: String): Long = synchronized(routines) {
        val id = (routines.values.sumOf { it.size } + 1).toLong()
        val images = mapOf("small" to "${url()}images/reminder.png", "medium" to "${url()}images/reminder.png", "large" to "${url()}images/reminder.png", "color_hex" to "#6A4C93")
        val item = mapOf("id" to id * 100, "reference_type" to "reminder", "reference_id" to 0, "shuffle" to false, "loop" to false,
            "is_completed" to false, "reference" to mapOf("title" to title, "subtitle" to "", "images" to images))
        routines.getOrPut(userId) { mutableListOf() }.add(mapOf("id" to id, "timestamp" to time, "send_notification" to true, "items" to listOf(item)))
        id
    }

    /** Records that user [userId] prayed on [day] (an ISO instant); GET me/activity lists it, oldest first. */
    fun addSessionDay(userId: Int, day: String) {
        activityDays.getOrPut(userId) { java.util.Collections.synchronizedList(mutableListOf()) }.add(mapOf("date" to day, "has_session" to true))
    }

    /** Makes every access token issued so far invalid, as when they expire. */
    fun expireAccessTokens() = accessTokens.clear()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        canned.firstOrNull { it.first == path }?.let { canned.remove(it); return it.second }
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
        return when (request.method + " " + path) {
            "POST register", "POST login" -> json(201, authResponse(newAccount(body)))
            "GET cohorts" -> json(200, cohorts)
            "GET v1/url" -> when {
                request.requestUrl!!.queryParameter("branch_key").isNullOrEmpty() -> error(400, "Missing branch_key", 400)
                else -> branchLinks[request.requestUrl!!.queryParameter("url")]?.let { json(200, mapOf("data" to it)) }
                    ?: error(404, "Link not found", 404)
            }
            "GET " + path.takeIf { it.startsWith("public/daily-quotes/") } -> {
                val key = path.removePrefix("public/daily-quotes/") + "/" + (request.requestUrl!!.queryParameter("locale") ?: "en")
                dailyQuotes[key]?.let { json(200, it) } ?: error(404, "No quote for that day", 404)
            }
            "POST oauth/refresh" -> body?.get("refresh_token")?.asString?.let { refreshTokens.remove(it) }
                ?.let { json(200, oauth(accounts.getValue(it))) }
                ?: error(401, "Refresh token rejected", 1001)
            "POST ai" -> welnetor(request, body)
            "GET socket.io" -> MockResponse().withWebSocketUpgrade(FeedSocketServer())
            "POST search/parishes/search" -> parishSearch(request, body)
            "POST search/bible/search" -> bibleSearch(request, body)
            "POST search/locations/search" -> locationSearch(request, body)
    // The content part: the day's readings (GET bible/daily-readings?date=&language=).
            "GET bible/daily-readings" -> dailyReadings[request.requestUrl!!.queryParameter("date") + "/" + request.requestUrl!!.queryParameter("language")]
                ?.let { json(200, it) } ?: error(404, "No readings for that day", 404)
            else -> signed(request) { account ->
                if (path.startsWith("ai/")) ai(request, path.removePrefix("ai/"), account, body)
                else route(request.method + " " + path, account, body)
            }
        }
    }

    private fun route(route: String, account: Account, body: JsonObject?): MockResponse = when (route) {
        "GET me" -> json(200, account.fields)
        "PATCH me", "PUT me" -> {
            body?.entrySet()?.forEach { (key, value) -> account.fields.add(key, value) }
            json(200, account.fields)
        }
        "POST me/logout" -> json(200, true)
        route.takeIf { it.startsWith("GET prayer-details/") } ->
            prayers[route.substringAfterLast('/').toIntOrNull()]?.let {
                json(200, mapOf("prayer" to it, "ui_options" to mapOf("intentions_experience" to "off", "show_follow" to false),
                    "copyright" to null, "related_links" to emptyList<Any>(), "book_link" to null, "is_following" to false))
            } ?: error(404, "Prayer not found", 404)
        route.takeIf { it.startsWith("GET campaign-details/") } ->
            campaignDetails[route.substringAfterLast('/').toLongOrNull()]?.let { json(200, it) } ?: error(404, "Campaign not found", 404)
        "GET routine/v2" -> json(200, mapOf("show_merge_prompt" to false, "show_queue_prompt" to false,
            "routines" to (routines[account.id] ?: emptyList()).sortedBy { it["timestamp"] as String }))
        "GET routine/suggested" -> json(200, emptyList<Any>())
        "GET home" -> json(200, mapOf("id" to 1, "name" to "Home", "type" to "home", "sections" to homeSections.toList()))
        "POST user-cohorts" -> {
            val selected = body?.getAsJsonArray("selected_cohorts")?.map { it.asInt } ?: emptyList()
            if (selected.any { id -> cohorts.none { it["id"] == id } }) {
                error(422, "Unknown cohort", 4220)
            } else {
                account.cohorts = selected
                MockResponse().setResponseCode(204)
            }
        }
        // What the tabs ask for at start: the user has no direct-message channels, suggestions or notifications here.
        "GET me/channels/activity" -> json(200, mapOf("unread_channel_ids" to emptyList<Int>(), "request_channel_ids" to emptyList<Int>()))
        "GET nextup/v3" -> json(200, mapOf("suggestions" to emptyList<Any>()))
        "GET notifications" -> json(200, emptyList<Any>())
        // The pay part's endpoints: a shared prayer redeemed by the signed-in user.
        route.takeIf { it.startsWith("POST redeem-prayer/") } -> route.substringAfterLast('/').toIntOrNull()?.takeIf { prayers.containsKey(it) }?.let {
            redeemedPrayers.getOrPut(account.id) { ConcurrentHashMap.newKeySet() }.add(it)
            json(200, mapOf("success" to true))
        } ?: error(404, "Prayer not found", 404)
        "GET me/activity" -> json(200, (activityDays[account.id] ?: emptyList<Map<String, Any>>()).sortedBy { it["date"] as String })
        // The community library: a community, its content (current and archived) and the content pinned to its top.
        route.takeIf { it.startsWith("GET communities/") } ->
            communities[route.substringAfterLast('/').toIntOrNull()]?.let { json(200, it) } ?: error(404, "Community not found", 404)
        route.takeIf { Regex("(GET|PUT) me/communities/\\d+/(library|library/archived|pinned-content)").matches(it) } -> {
            val id = route.split('/')[2].toInt()
            val content = libraryContent[id] ?: return error(404, "Community not found", 404)
            when (route.substringAfter("/$id/")) {
                "library" -> json(200, mapOf("results" to content.filter { it["archived"] != true }))
                "library/archived" -> json(200, mapOf("results" to content.filter { it["archived"] == true }))
                else -> {
                    if (route.startsWith("PUT")) pinnedContent[id] = body?.getAsJsonArray("ids")?.map { it.asString } ?: emptyList()
                    json(200, mapOf("results" to (pinnedContent[id] ?: emptyList()).mapNotNull { pin -> content.firstOrNull { it["id"] == pin } }))
                }
            }
        }
        // The campaign part's endpoints: the prayers offered to pray for intentions (added with [addPrayForPrayer]).
        "GET prayers/pray-for" -> json(200, mapOf("results" to prayForPrayers.mapNotNull { prayers[it] }))
        // Named pages (the campaign list's tabs: campaigns-featured, campaigns-nearby, campaigns-mine), added with [addNamedPage].
        // Gift codes (added with [addGiftCode]): their details, and redeeming one, which uses it up.
        route.takeIf { it.startsWith("GET gift/") } -> giftCodes[route.removePrefix("GET gift/")]?.let { gift ->
            json(200, gift + ("redemption_error" to gift["redeemed_by"]?.let { mapOf("code" to 3047, "error" to "Promo code used up", "status" to "error") }))
        } ?: error(404, "Gift not found", 404)
        "POST gift/redeem" -> body?.get("promo_code")?.asString?.let { code -> giftCodes[code]?.takeIf { it["redeemed_by"] == null }?.let { code to it } }?.let { (code, gift) ->
            giftCodes[code] = gift + ("redeemed_by" to account.id)
            MockResponse().setResponseCode(200).setBody("null")
        } ?: error(422, "Promo code used up", 3047)
        route.takeIf { it.startsWith("GET pages/") } -> namedPages[route.removePrefix("GET pages/")]?.let { json(200, it) } ?: error(404, "Page not found", 404)
        // The routine part's endpoints: a suggested routine.
        route.takeIf { it.startsWith("GET routine/suggested/") } ->
            suggestedRoutines[route.substringAfterLast('/').toIntOrNull()]?.let { json(200, it) } ?: error(404, "Suggested routine not found", 404)
        // The community part's session-9 screens: the user's city (partner parishes near it).
        "PUT me/city-location" -> cities[body?.get("id")?.asInt]?.let {
            account.fields.add("preferred_location", gson.toJsonTree(it))
            json(200, account.fields)
        } ?: error(404, "City not found", 404)
        // The icebreakers a community offers new members (GET me/communities/{id}/icebreakers).
        route.takeIf { Regex("GET me/communities/\\d+/icebreakers").matches(it) } ->
            json(200, mapOf("icebreakers" to (icebreakers[route.split('/')[2].toInt()] ?: emptyList())))
        // A community post (GET me/communities/posts/{id}).
        route.takeIf { it.startsWith("GET me/communities/posts/") } ->
            posts[route.substringAfterLast('/').toIntOrNull()]?.let { json(200, it) } ?: error(404, "Post not found", 404)
        // A new member's intro post: the icebreaker question and their answer (and how long they have attended).
        route.takeIf { Regex("POST me/communities/\\d+/icebreaker-responses").matches(it) } -> {
            val post = introPosts.size + 1
            introPosts += mapOf("community_id" to route.split('/')[2].toInt(), "user_id" to account.id, "community_post_id" to post,
                "question" to body?.get("question")?.asString, "answer" to body?.get("answer")?.asString,
                "membership_length" to body?.get("membership_length")?.asString)
            json(201, mapOf("community_post_id" to post))
        }
        // The content part's endpoints: a prayer goal.
        route.takeIf { it.startsWith("GET prayer-goals/") } ->
            prayerGoals[route.substringAfterLast('/').toLongOrNull()]?.let { json(200, it) } ?: error(404, "Prayer goal not found", 404)
        // Settings: the friends' trivia leaderboard of this week, highest score first; the caller's own entry is "self".
        "GET me/communities/friends/trivia-leaderboard" -> java.time.LocalDate.now().let { today ->
            val monday = today.minusDays(today.dayOfWeek.value - 1L)
            json(200, mapOf("start_date" to monday.toString(), "end_date" to monday.plusDays(6).toString(),
                "scores" to triviaScores.sortedByDescending { it.second }.map { (user, score) ->
                    mapOf("user" to mapOf("id" to user.first, "name" to user.second, "image_url" to "", "has_unseen_intentions" to false,
                        "relationship_state" to if (user.first == account.id) "self" else "friends"), "score" to score)
                }))
        }
        // The content part: a radio station with its artists (GET radio-station-details/{id}).
        route.takeIf { it.startsWith("GET radio-station-details/") } ->
            radioStations[route.substringAfterLast('/').toIntOrNull()]?.let { json(200, it) } ?: error(404, "Radio station not found", 404)
        // The community part's endpoints: a user's profile and the friends the signed-in user shares with them.
        route.takeIf { it.startsWith("GET community/users/") } ->
            userProfiles[route.substringAfterLast('/').toIntOrNull()]?.let { json(200, it) } ?: error(404, "User not found", 404)
        route.takeIf { Regex("GET me/community/users/\\d+/mutual-friends").matches(it) } -> {
            val friends = userProfiles.values.filter { it["relationship_state"] == "friends" && it["id"] != route.split('/')[3].toInt() }
            json(200, mapOf("results" to friends, "total" to friends.size))
        }
        // Settings: an email change waits for the link sent to the new address; a password reset goes to an account's email.
        "PUT me/email" -> body?.get("email")?.asString?.takeIf { it.contains('@') }?.let { email ->
            if (accounts.values.any { it.id != account.id && it.fields.get("email")?.asString == email }) error(422, "Email already in use", 4221)
            else { pendingEmails[account.id] = email; json(200, true) }
        } ?: error(422, "Invalid email", 4220)
        "POST password/forgot" -> body?.get("email")?.asString?.takeIf { email -> accounts.values.any { it.fields.get("email")?.asString == email } }
            ?.let { passwordResets += it; json(200, true) } ?: error(404, "No account with that email", 404)
        else -> error(404, "Not found", 404)
    }

    /** Settings: the email each account asked to change to (confirmed by the link sent there), and the emails sent a password reset. */
    val pendingEmails = ConcurrentHashMap<Int, String>()
    val passwordResets: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The campaign part's data: ids of the prayers GET prayers/pray-for lists, in order. */
    private val prayForPrayers = ConcurrentLinkedQueue<Int>()

    private val namedPages = ConcurrentHashMap<String, Map<String, Any?>>()
    private val giftCodes = ConcurrentHashMap<String, Map<String, Any?>>()

    /** A gift code GET gift/[code] describes ([name], [trialDays], its purchaser) until POST gift/redeem uses it up. */
    fun addGiftCode(code: String, name: String, trialDays: Int, purchaser: Map<String, Any?>?) {
        giftCodes[code] = mapOf("name" to name, "trial_days" to trialDays, "purchaser" to purchaser)
    }


    /** The page GET pages/[name] answers: its [sections] (section JSON as the home feed's). */
    fun addNamedPage(id: Int, name: String, sections: List<Map<String, Any?>>) {
        namedPages[name] = mapOf("id" to id, "name" to name, "type" to "page", "sections" to sections)
    }

    /** Adds a prayer (as [addPrayer]) that GET prayers/pray-for lists. */
    fun addPrayForPrayer(id: Int, title: String, hasAccess: Boolean = true) {
        addPrayer(id, title, hasAccess = hasAccess)
        prayForPrayers.add(id)
    }

    private val icebreakers = ConcurrentHashMap<Int, List<Map<String, Any?>>>()

    private val posts = ConcurrentHashMap<Int, Map<String, Any?>>()

    /** A community post ([fields] as the app reads a post: "reference_type", "reference", "user", ...). */
    fun addPost(id: Int, fields: Map<String, Any?>) {
        posts[id] = fields + ("id" to id)
    }

    /** The intro posts new members made (POST me/communities/{id}/icebreaker-responses), oldest first. */
    val introPosts: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** An icebreaker question community [communityId] offers its new members (selected by its admins). */
    fun addIcebreaker(communityId: Int, id: Int, text: String) {
        icebreakers[communityId] = icebreakers[communityId].orEmpty() +
            mapOf("id" to id, "is_selected" to true, "is_custom" to false, "text" to text, "hint" to null)
    }

    /** Cities a user may pick as their location (PUT me/city-location {"id"}). */
    private val cities = ConcurrentHashMap<Int, Map<String, Any?>>()

    fun addCity(id: Int, city: String, regionCode: String, countryCode: String) {
        cities[id] = mapOf("id" to id, "city" to city, "region_code" to regionCode, "country_code" to countryCode)
    }

    /** The content part: the Welnetor messages stored per conversation uuid ("role: content"), by POST ai/conversation. */
    val welnetorMessages = ConcurrentHashMap<String, MutableList<String>>()

    // The content part: the day's readings (by "date/language") and prayer goals (GET prayer-goals/{id}).
    private val dailyReadings = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The readings GET bible/daily-readings answers for [date] (yyyy-MM-dd) in [language]: their [html], no audio cards. */
    fun addDailyReading(date: String, language: String, html: String) {
        dailyReadings["$date/$language"] = mapOf("html" to html, "top_content_deeplink" to null, "bottom_content_deeplink" to null)
    }

    private val radioStations = ConcurrentHashMap<Int, Map<String, Any?>>()

    /** A radio station GET radio-station-details/[id] answers, open to every user, with no artists. */
    fun addRadioStation(id: Int, name: String, desc: String) {
        val images = mapOf("small" to "${url()}images/radio.png", "medium" to "${url()}images/radio.png", "large" to "${url()}images/radio.png", "color_hex" to "#1D3557")
        radioStations[id] = mapOf("radio_station" to mapOf("id" to id, "name" to name, "images" to images, "has_access" to true, "desc" to desc, "short_desc" to desc),
            "artists" to emptyList<Any>())
    }

    private val prayerGoals = ConcurrentHashMap<Long, Map<String, Any?>>()

    private val userProfiles = ConcurrentHashMap<Int, Map<String, Any?>>()

    /** A community user GET community/users/[id] describes ([relationship] to the signed-in user: "none", "friends", ...). */
    fun addUserProfile(id: Int, name: String, lastName: String?, relationship: String = "none") {
        userProfiles[id] = mapOf("id" to id, "name" to name, "last_name" to lastName, "image_url" to "", "has_unseen_intentions" to false,
            "relationship_state" to relationship)
    }

    /** A prayer goal GET prayer-goals/[id] answers: [done] of [needed] items prayed. */
    fun addPrayerGoal(id: Long, name: String, desc: String, done: Int, needed: Int) {
        prayerGoals[id] = mapOf("id" to id, "name" to name, "desc" to desc, "progress_desc" to "$done of $needed prayed",
            "users_completed_desc" to null, "complete_image_url" to "${url()}images/goal-complete.png",
            "incomplete_image_url" to "${url()}images/goal.png", "is_met" to (done >= needed), "current_item_count" to done,
            "total_items_needed" to needed, "deeplink" to null, "deeplink_text" to null)
    }
    private val triviaScores = java.util.concurrent.CopyOnWriteArrayList<Pair<Pair<Int, String>, Int>>()

    /** A trivia score of this week on the friends' leaderboard, for user [userId] named [name]. */
    fun addTriviaScore(userId: Int, name: String, score: Int) { triviaScores.add((userId to name) to score) }

    private fun ai(request: RecordedRequest, path: String, account: Account, body: JsonObject?): MockResponse {
        val conversation = aiConversations[path.removePrefix("conversations/")]?.takeIf { it.userId == account.id }
        return when {
            // The content part: Welnetor's questions, kept per conversation (POST ai/conversation).
            path == "conversation" && request.method == "POST" -> {
                welnetorMessages.getOrPut(body?.get("conversation_uuid")?.asString ?: "") { java.util.Collections.synchronizedList(mutableListOf()) }
                    .add(body?.get("role")?.asString + ": " + body?.get("content")?.asString)
                json(200, emptyMap<String, Any>())
            }
            path == "search/suggestions" -> json(200, mapOf("suggestions" to listOf("How do I pray the Rosary?", "What is Advent?")))
            path == "chat" -> MockResponse().withWebSocketUpgrade(ChatSocket(account, request.requestUrl!!.queryParameter("conversation_id")))
            path == "conversations" -> {
                val all = aiConversations.values.filter { it.userId == account.id }.sortedByDescending { it.updatedAt }
                val limit = request.requestUrl!!.queryParameter("limit")?.toInt() ?: 20
                val offset = request.requestUrl!!.queryParameter("offset")?.toInt() ?: 0
                json(200, mapOf("conversations" to all.drop(offset).take(limit).map { summary(it) }, "total" to all.size,
                    "offset" to offset, "limit" to limit, "has_more" to (offset + limit < all.size)))
            }
            conversation == null -> error(404, "Not found", 404)
            request.method == "GET" -> json(200, summary(conversation) + mapOf("user_id" to account.id.toString(),
                "created_at" to conversation.updatedAt,
                "messages" to conversation.messages.map { mapOf("role" to it.first, "parts" to listOf(mapOf("text" to it.second))) }))
            request.method == "PATCH" -> {
                body?.get("title")?.asString?.let { conversation.title = it }
                json(200, summary(conversation))
            }
            request.method == "DELETE" -> {
                aiConversations.remove(conversation.id)
                MockResponse().setResponseCode(204)
            }
            else -> error(404, "Not found", 404)
        }
    }

    private fun summary(conversation: AiConversation) =
        mapOf("id" to conversation.id, "title" to conversation.title, "updated_at" to conversation.updatedAt)

    private inner class ChatSocket(private val account: Account, private var conversationId: String?) : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject.get("message").asString
            val now = java.time.OffsetDateTime.now().toString()
            val conversation = conversationId?.let { aiConversations[it] }?.takeIf { it.userId == account.id }
                ?: AiConversation(UUID.randomUUID().toString(), account.id, message.take(40), now).also { aiConversations[it.id] = it }
            conversationId = conversation.id
            val reply = aiReply(message)
            conversation.messages += "user" to message
            conversation.messages += "model" to reply
            conversation.updatedAt = now
            for ((type, content) in listOf("chunk" to reply, "complete" to "")) {
                webSocket.send(gson.toJson(mapOf("type" to type, "conversation_id" to conversation.id, "payload" to mapOf("content" to content))))
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {}
    }

    private fun signed(request: RecordedRequest, block: (Account) -> MockResponse): MockResponse {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = token?.let { accessTokens[it] }?.let { accounts[it] } ?: return error(401, "Unauthorized", 1001)
        return block(account)
    }

    private fun newAccount(body: JsonObject?): Account {
        val id = synchronized(this) { nextId++ }
        val fields = JsonObject().apply {
            addProperty("id", id)
            addProperty("name", body?.get("name")?.asString ?: "")
            addProperty("email", body?.get("email")?.asString)
            addProperty("has_expired_subscription", false)
            addProperty("metered_trial", false)
            addProperty("is_eligible_for_welcome_back_trial", false)
            addProperty("is_student", false)
            addProperty("can_view_welcome_back_trial", false)
            addProperty("preferred_location_type", "automatic")
        }
        return Account(id, fields).also { accounts[id] = it }
    }

    private fun oauth(account: Account): Map<String, Any> {
        val payload = gson.toJson(mapOf("user_id" to account.id, "cohorts" to account.cohorts))
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val access = listOf("{\"alg\":\"none\"}", payload, UUID.randomUUID().toString())
            .joinToString(".") { encoder.encodeToString(it.toByteArray()) }
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = account.id
        refreshTokens[refresh] = account.id
        return mapOf("access_token" to access, "refresh_token" to refresh, "expires_at" to Date(System.currentTimeMillis() + 3_600_000).toInstant().toString())
    }

    private fun authResponse(account: Account) = mapOf(
        "user" to account.fields,
        "oauth" to oauth(account),
        "is_new" to true,
        "is_attributed" to false,
        "onboarding_steps" to emptyList<Any>(),
        "previous_step_group_count" to 0,
        "show_progress_bar" to false,
    )

    // Community: the parish search (POST search/parishes/search, with the search key).
    private val parishes = ConcurrentHashMap<Int, Map<String, Any?>>()

    /** A parish the parish search finds by its name; a partner one has a contract package and the instant its contract started. */
    fun addParish(id: Int, name: String, city: String, memberCount: Int, contractPackage: String? = null, contractStart: String? = null) {
        parishes[id] = mapOf("id" to id.toString(), "name" to name, "city" to city, "country" to "US", "status" to "launched",
            "member_count" to memberCount, "formatted_address" to "$city, US", "is_partner" to (contractPackage != null),
            "contract_package" to contractPackage, "contract_start_date" to contractStart)
    }

    /** Whether [parish] passes the search filters: {"field": [allowed values]} or {"all": [such filters]}. */
    private fun matches(parish: Map<String, Any?>, filters: JsonObject?): Boolean = filters?.entrySet().orEmpty().all { (field, allowed) ->
        if (field == "all") allowed.asJsonArray.all { matches(parish, it.asJsonObject) }
        else allowed.asJsonArray.any { it.asString == parish[field] }
    }

    // Community: the library of each community (GET communities/{id}, me/communities/{id}/library[/archived], GET|PUT .../pinned-content).
    private val communities = ConcurrentHashMap<Int, Map<String, Any?>>()
    private val libraryContent = ConcurrentHashMap<Int, MutableList<Map<String, Any?>>>()
    private val pinnedContent = ConcurrentHashMap<Int, List<String>>()

    /** A community the signed-in user belongs to ([fields] as the app reads a community), with an empty library. */
    fun addCommunity(id: Int, fields: Map<String, Any?>) {
        communities[id] = fields + ("id" to id)
        libraryContent.getOrPut(id) { java.util.Collections.synchronizedList(mutableListOf()) }
    }

    /** Content in the library of community [communityId] ("id", "type" and the fields of that type; "archived": true for past content). */
    fun addLibraryContent(communityId: Int, content: Map<String, Any?>, pinned: Boolean = false) {
        libraryContent.getValue(communityId).add(content)
        if (pinned) pinnedContent[communityId] = (pinnedContent[communityId] ?: emptyList()) + (content["id"] as String)
    }

    /** Parishes whose name holds the query (all for an empty one) and pass its filters, by name. */
    private fun parishSearch(request: RecordedRequest, body: JsonObject?): MockResponse {
        val query = body?.get("query")?.asString.orEmpty()
        return searchPage(request, body, parishes.values.filter { (it["name"] as String).contains(query, ignoreCase = true) && matches(it, body?.getAsJsonObject("filters")) }
            .sortedBy { it["name"] as String })
    }

    /** The Bible search's books (type "book"), found by name. */
    private val bibleBooks = ConcurrentLinkedQueue<Map<String, Any?>>()

    /** A book of translation [translationId] the Bible search finds by its [name]. */
    fun addBibleBook(bookId: String, name: String, translationId: Int) {
        bibleBooks += mapOf("id" to "$translationId-$bookId", "deeplink" to "hallow://bible/$translationId/$bookId", "type" to "book",
            "book_id" to bookId, "book_name" to name, "translation_id" to translationId.toFloat(), "reference" to name)
    }

    /** Books whose name holds the query. */
    private fun bibleSearch(request: RecordedRequest, body: JsonObject?): MockResponse {
        val query = body?.get("query")?.asString.orEmpty()
        return searchPage(request, body, bibleBooks.filter { (it["book_name"] as String).contains(query, ignoreCase = true) })
    }

    /** One page (the body's "page": size, current) of [found], each field as {"raw": value}; a request without the search key gets 401. */
    private fun searchPage(request: RecordedRequest, body: JsonObject?, found: List<Map<String, Any?>>): MockResponse {
        if (request.getHeader("Authorization") != "Bearer " + app.hallow.android.utilities.AppConfig.searchKey) return error(401, "Unauthorized", 1001)
        val size = body?.getAsJsonObject("page")?.get("size")?.asInt ?: 20
        val current = body?.getAsJsonObject("page")?.get("current")?.asInt ?: 1
        val page = found.drop((current - 1) * size).take(size).map { item -> item.mapValues { mapOf("raw" to it.value) } }
        return json(200, mapOf("meta" to mapOf("request_id" to UUID.randomUUID().toString(), "page" to mapOf("total_pages" to
            (found.size + size - 1) / size, "size" to size, "current" to current, "total_results" to found.size)), "results" to page))
    }

    // Settings: the location search (POST search/locations/search) finds the cities added with [addCity].
    /** Cities whose name starts with the query, by name; each field as {"raw": value}. */
    private fun locationSearch(request: RecordedRequest, body: JsonObject?): MockResponse {
        if (request.getHeader("Authorization") != "Bearer " + app.hallow.android.utilities.AppConfig.searchKey) return error(401, "Unauthorized", 1001)
        val query = body?.get("query")?.asString.orEmpty()
        val found = cities.values.filter { (it["city"] as String).startsWith(query, ignoreCase = true) }.sortedBy { it["city"] as String }
        return json(200, mapOf("meta" to mapOf("request_id" to UUID.randomUUID().toString(), "page" to mapOf("total_pages" to 1,
            "size" to found.size, "current" to 1, "total_results" to found.size)), "results" to found.map { c ->
            mapOf("id" to c["id"].toString(), "city" to c["city"], "admin_name" to null, "admin_code" to c["region_code"], "country" to c["country_code"],
                "country_code" to c["country_code"], "lat" to "0", "lng" to "0").mapValues { mapOf("raw" to it.value) }
        }))
    }

    private fun json(code: Int, value: Any): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private fun error(code: Int, message: String, errorCode: Int) = json(code, mapOf("error" to message, "code" to errorCode))

    /** The key a Welnetor request must carry as its bearer token (AppConfig.secretKey). */
    @Volatile var partnerKey = "partner-key"

    /** Welnetor's streaming chat: [aiReply] to the last message, word by word as server-sent chunk events, then [DONE]. */
    private fun welnetor(request: RecordedRequest, body: JsonObject?): MockResponse {
        if (request.getHeader("Authorization") != "Bearer $partnerKey") return error(401, "Unauthorized", 1001)
        val question = body?.getAsJsonArray("messages")?.lastOrNull()?.asJsonObject?.get("content")?.asString
            ?: return error(400, "No messages", 400)
        val id = UUID.randomUUID().toString()
        val words = aiReply(question).split(Regex("(?<= )"))
        val events = words.mapIndexed { index, word ->
            val last = index == words.lastIndex
            mapOf("id" to id, "object" to "chat.completion.chunk", "created" to System.currentTimeMillis() / 1000,
                "model" to body?.get("model")?.asString, "system_fingerprint" to "",
                "choices" to listOf(mapOf("index" to 0, "delta" to mapOf("role" to "assistant", "content" to word),
                    "finish_reason" to (if (last) "stop" else null))),
                "related_questions" to (if (last && body?.get("return_related_questions")?.asBoolean == true) listOf("What is $question?") else null))
        }
        val stream = events.joinToString("") { "data: ${gson.toJson(it)}\n\n" } + "data: [DONE]\n\n"
        return MockResponse().setHeader("Content-Type", "text/event-stream").setBody(stream)
    }

    private val feedSockets = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    /** Sends [event] with [payload] to each socket following the feed of [groupId] (or its thread [threadId]); returns how many. */
    fun pushToFeed(groupId: Int, threadId: Long? = null, event: String, payload: Map<String, Any?>): Int =
        feedSockets.filterValues { listOfNotNull(groupId, threadId).joinToString("/") in it }.keys
            .onEach { it.send("42" + gson.toJson(listOf(event, payload))) }.size

    /** Engine.IO 4 open packet, then Socket.IO packets: "40" connect, "42" event, "44" connect error. */
    private inner class FeedSocketServer : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            webSocket.send("0" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString(), "upgrades" to emptyList<String>(),
                "pingInterval" to 25000, "pingTimeout" to 20000, "maxPayload" to 1000000)))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val payload = text.drop(2).takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it) }
            when (text.take(2)) {
                "40" -> if (accessTokens.containsKey(payload?.asJsonObject?.get("token")?.asString ?: "")) {
                    feedSockets[webSocket] = ConcurrentHashMap.newKeySet()
                    webSocket.send("40" + gson.toJson(mapOf("sid" to UUID.randomUUID().toString())))
                } else {
                    webSocket.send("44" + gson.toJson(mapOf("message" to "Unauthorized")))
                }
                "42" -> {
                    val (event, data) = payload!!.asJsonArray.let { it[0].asString to it[1].asJsonObject }
                    val feed = listOfNotNull(data.get("group_id")?.asInt, data.get("thread_id")?.asLong).joinToString("/")
                    when (event) {
                        "feeds:open" -> feedSockets[webSocket]?.add(feed)
                        "feeds:close" -> feedSockets[webSocket]?.remove(feed)
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { feedSockets.remove(webSocket) }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { feedSockets.remove(webSocket) }
    }
}
