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
 * GET sections/top-routine (prayers to add, listed with [addSectionPrayer]; else 404). GET me/activity (days with a session, added with [addSessionDay] or by POST me/sessions/v2).
 * At start the tabs read GET me/channels/activity, GET nextup/v3 and GET notifications (none of each here; no
 * challenge either: GET challenges/most-recent, the latest challenge collection or one joined, answers 404).
 * The search engines (AppConfig.<engine>BaseUrl = url + "search/<engine>/"), each POST .../search with the search key: the parish
 * search, search/parishes/ (parishes added with [addParish]); the Bible search, search/bible/ (books added with [addBibleBook]); the location search, search/locations/ (cities added with [addCity]).
 * The prayers to pray for intentions: GET prayers/pray-for ([addPrayForPrayer]). Named pages: GET pages/{name} ([addNamedPage]).
 * Gift codes: GET gift/{code}, POST gift/redeem {"promo_code"} ([addGiftCode]).
 * The community library: GET communities/{id} ([addCommunity]), GET me/communities/{id}/library and .../library/archived
 * (content added with [addLibraryContent]; the library also lists the community challenges hosted there), GET|PUT me/communities/{id}/pinned-content ({"ids"} sets the pinned order).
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
 * Radio stations: GET radio-station-details/{id} ([addRadioStation]). Collections: GET collection-details/{id} ([addCollection]), a chapter's with ?type=chapter ([addChapter]).
 * Transcripts: GET audio/{id} and prayers/{id} (signed; [addAudio], [addPrayer]); unsigned, the transcript page GET transcript
 * (?title=&transcriptUrl=) and the text GET transcripts/{id}.{type} it loads.
 * Creating a campaign: GET sections/{key} and GET collections/{id} ([addSectionCollection]), POST campaigns (held in
 * [createdCampaigns] and answered by GET campaign-details/{id}), PUT campaigns/{id}/image (its organizer only).
 * Gifts bought (the data layer's GET gift/history, POST gift/google|resend|sponsor): [addPurchasedGift].
 * The data layer, continued (dataContentMore): GET background-tracks and me/background-track ([addBackgroundTrack]), GET bible/translations
 * and bible/{id}/content/{chapter} ([addBibleTranslation]), GET readings/order-of-mass|confession-guide ([addReading]), GET content-ratings/{audio}/feedback-options,
 * GET illo-sizes and POST illo-purchase-intents ([addIlloPrint]), GET|POST journals and GET|PUT|DELETE journals/{id or uuid}, GET me/lansavex/v3|v4 (v4: a reflection block on the prayer last prayed, [addPrayedPrayer], and the count and giving blocks of the campaigns joined; v3 with type=app-open: its reflection step, once),
 * GET challenges/most-recent, GET queue/history, POST queue/next-items, POST me/relationships/suggested, GET me/relationships/connections,
 * GET search/suggested, GET poll/winback ([setWinbackPoll]), GET me/recommendations/winback, POST routine/merge,
 * POST me/communities/{c}/campaigns/{id}/donate, and pages and sections by number: GET pages/{id}, GET sections/{id}.
 * The data layer's content part (dataContent): GET onboarding?community_id= ([addOnboardingStep]; the steps for everyone also come with a sign-up's answer), GET trivia ([addTrivia]), GET community-details/{id},
 * GET communities/group-categories, GET me/communities/best-promo and .../{id}/promo ([addCommunityPromo]), POST communities/{id}/content (a community
 * challenge for a challenge collection, else a community daily), joining, leaving and deleting those (community-dailies/{id}[/users],
 * community-challenges/{id}[/users], GET community-challenge-details/{id} with the collection's prayers as its playlist, a day each;
 * [addCommunityChallenge]), GET me/posts/{id}/activity (its reactions), a user's intentions
 * (GET me/communities/all/users/{id}/intentions, GET me/intentions/all|by-id), private intentions (GET|POST intentions, GET|DELETE intentions/{id}),
 * the profile image (GET me/profile-image/signed-upload-url, the upload POST uploads/profile-images/{id}, PUT me/profile-image), PUT me/communities/{id}/image,
 * GET library, me/favorites and me/recents?format= (favourite prayers, the queue played).
 * Friends (users' relationships, GET me/relationships/active, GET users/{id}/relationships/active): [addFriendship].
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
    val requests: MutableList<RecordedRequest> = java.util.concurrent.CopyOnWriteArrayList()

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

    /** Drops the raw answers that no request has taken yet. */
    fun forgetAnswers() = canned.clear()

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
        val body = request.body.clone().readUtf8().takeIf { it.isNotBlank() && request.getHeader("Content-Type")?.startsWith("multipart/") != true }?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
        return when (request.method + " " + path) {
            "POST register" -> json(201, authResponse(newAccount(body)))
            // Signing in with the email of an account made before returns that account; an email not seen yet makes one.
            "POST login" -> json(201, authResponse(accountBy("email", body?.str("email")) ?: newAccount(body)))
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
            // The transcript part: the text an audio file's transcript_url names (the page fetches it without the app's token).
            "GET " + path.takeIf { it.startsWith("transcripts/") } -> transcripts[path.removePrefix("transcripts/")]
                ?.let { MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(it) } ?: error(404, "No transcript", 404)
            // The transcript page the transcript screen's web view loads: it shows the title and the text of ?transcriptUrl, then tells the app it loaded.
            "GET transcript" -> MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                "<html><body><h1 id=\"title\"></h1><pre id=\"text\"></pre><script>const q = new URLSearchParams(location.search);" +
                "document.getElementById('title').textContent = q.get('title');" +
                "fetch(q.get('transcriptUrl')).then(r => r.text()).then(t => { document.getElementById('text').textContent = t; if (window.Android) Android.loaded('page'); });" +
                "</script></body></html>")
            // A translation's download (its "url"): a zip of manifest.json (its books), style.css and <book>/<chapter>.html.
            "GET " + path.takeIf { Regex("bible/\\d+").matches(it) } -> bibleZip(path.removePrefix("bible/").toInt())
            // An audio file's bytes (its audio_url, audio/{id}.mp3), once [addAudioFile] gave them.
            "GET " + path.takeIf { Regex("audio/\\d+\\.mp3").matches(it) } -> audioBytes[path.removePrefix("audio/").removeSuffix(".mp3").toLong()]
                ?.let { MockResponse().setResponseCode(200).setHeader("Content-Type", "audio/mpeg").setBody(okio.Buffer().write(it))
                    .apply { audioRates[path.removePrefix("audio/").removeSuffix(".mp3").toLong()]?.let { rate -> throttleBody(rate, 1, java.util.concurrent.TimeUnit.SECONDS) } } }
                ?: error(404, "No audio file", 404)
    // The content part: the day's readings (GET bible/daily-readings?date=&language=).
            "GET bible/daily-readings" -> dailyReadings[request.requestUrl!!.queryParameter("date") + "/" + request.requestUrl!!.queryParameter("language")]
                ?.let { json(200, it) } ?: error(404, "No readings for that day", 404)
            // The data layer: the endpoints the DI-provided repositories call that no branch above serves.
            (request.method + " " + path).takeIf { it in openDataRoutes } -> openData(request.method + " " + path, JsonParser.parseString(request.body.clone().readUtf8().ifBlank { "{}" }))
            (request.method + " " + path).takeIf { route -> dataRoutes.any { it.matches(route) } } ->
                signed(request) { account -> data(request, request.method + " " + path, account, JsonParser.parseString(request.body.clone().readUtf8().ifBlank { "{}" })) }
            else -> signed(request) { account ->
                if (path.startsWith("ai/")) ai(request, path.removePrefix("ai/"), account, body)
                else if (request.method == "GET" && Regex("me/communities/\\d+/prayers/\\d+/responses").matches(path)) promptResponsesPage(request, path)
                // A chapter's link asks with its chapter id; the answer is the collection the chapter is.
                else if (request.method == "GET" && path.startsWith("collection-details/") && request.requestUrl!!.queryParameter("type") == "chapter")
                    route("GET collection-details/${chapters[path.substringAfterLast('/').toIntOrNull()]}", account, body)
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
        "GET home" -> json(200, mapOf("id" to 1, "name" to "Home", "type" to "home", "sections" to homeSections.toList().map { section ->
            // A community post shown as a section item (a reflection) drops out once the post is removed.
            (section["items"] as? List<*>)?.let { items -> section + ("items" to items.filter { item -> (item as Map<*, *>)["reference_type"] != "prompt_response" ||
                ((item["reference"] as? Map<*, *>)?.get("id") as? Int)?.let { posts.containsKey(it) } != false }) } ?: section }))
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
                "library" -> json(200, mapOf("results" to content.filter { it["archived"] != true } + hostedContent(id, account.id)))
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
            route.substringAfterLast('/').toIntOrNull()?.let { id -> posts[id]?.let { post -> json(200, post + (postReactions[id]?.let { byUser ->
                // Once someone reacted (PUT .../reactions/{r}), the post's reactions are the stored ones, as the viewer sees them (keyed by reaction id).
                mapOf("reactions" to byUser.values.groupingBy { it }.eachCount().map { (reaction, count) ->
                    reaction.toString() to mapOf("count" to count, "i_reacted" to (byUser[account.id] == reaction)) }.toMap())
            } ?: emptyMap())) } } ?: error(404, "Post not found", 404)
        // A new member's intro post: the icebreaker question and their answer (and how long they have attended).
        route.takeIf { Regex("POST me/communities/\\d+/icebreaker-responses").matches(it) } -> {
            val post = ids.incrementAndGet()
            val communityId = route.split('/')[2].toInt()
            introPosts += mapOf("community_id" to communityId, "user_id" to account.id, "community_post_id" to post,
                "question" to body?.get("question")?.asString, "answer" to body?.get("answer")?.asString,
                "membership_length" to body?.get("membership_length")?.asString)
            // The intro post is a community post too: GET me/communities/posts/{id} shows it, its author may remove it.
            addPost(post, mapOf("reference_id" to post, "reference_type" to "icebreaker_response", "source" to "community",
                "created_at" to java.time.OffsetDateTime.now().toString(), "user" to profile(account.id) + ("relationship_state" to "self"),
                "reference" to mapOf("question" to body?.get("question")?.asString, "answer" to body?.get("answer")?.asString,
                    "community" to (communities[communityId]?.let { communityFor(communityId, account.id) } ?: mapOf("id" to communityId))),
                "reactions" to emptyMap<String, Any>()))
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
            route.substringAfterLast('/').toIntOrNull()?.let { id -> userProfiles[id]?.let { json(200, it + liveRelation(account.id, id)) } } ?: error(404, "User not found", 404)
        route.takeIf { Regex("GET me/community/users/\\d+/mutual-friends").matches(it) } -> {
            // The signed-in user's friends who are also that user's friends.
            val friends = friendsOf(route.split('/')[3].toInt()).filter { it in friendsOf(account.id) }.map { profile(it) }
            json(200, mapOf("results" to friends, "total" to friends.size))
        }
        // The collection part: a collection's details (GET collection-details/{id}), its prayers in it.
        route.takeIf { it.startsWith("GET collection-details/") } ->
            route.substringAfterLast('/').toIntOrNull()?.takeIf { collections.containsKey(it) }?.let { json(200, mapOf("collection" to collectionFor(it, -1), "related_links" to emptyList<Any>(),
                "ui_options" to mapOf("intentions_experience" to "off", "show_shuffle_all" to false, "show_favorite_all" to false, "show_follow" to false),
                "is_following" to false)) } ?: error(404, "Collection not found", 404)
        // The transcript part: one of a prayer's audio files (added with [addAudio]); the prayer itself is the data layer's GET prayers/{id}.
        route.takeIf { it.startsWith("GET audio/") } ->
            audioFiles[route.substringAfterLast('/').toLongOrNull()]?.let { json(200, it) } ?: error(404, "Audio not found", 404)
        // The create-campaign screen: its suggested content and the campaign's image (creating it and the collection previewed are the data layer's POST campaigns and GET collections/{id}).
        route.takeIf { it.startsWith("GET sections/") } -> sectionsByKey[route.removePrefix("GET sections/")]?.let { json(200, it) } ?: error(404, "Section not found", 404)
        route.takeIf { Regex("PUT campaigns/\\d+/image").matches(it) } -> uploadCampaignImage(route, account)
        // The reflection question (the prayer with its prompt is the data layer's GET prayers/{id}): reflections posted on it and shared with communities, deleting
        // one's own reflection, and the journal entry each posted reflection also makes.
        "POST me/prompt-responses" -> body?.get("prayer_id")?.asInt?.takeIf { prayers.containsKey(it) }?.let { prayerId ->
            val user = mapOf("id" to account.id, "name" to account.fields.get("name")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                "last_name" to account.fields.get("last_name")?.takeIf { it.isJsonPrimitive }?.asString, "image_url" to "",
                "has_unseen_intentions" to false, "relationship_state" to "self")
            json(201, addPromptResponse(prayerId, body!!.getAsJsonArray("shared_with_communities")?.map { it.asInt } ?: emptyList(),
                user, body.get("text")?.asString.orEmpty()))
        } ?: error(404, "Prayer not found", 404)
        route.takeIf { Regex("DELETE me/prompt-responses/\\d+").matches(it) } -> route.substringAfterLast('/').toInt().let { id ->
            if (promptResponses.removeIf { it.id == id && (it.post["user"] as Map<*, *>)["id"] == account.id }) MockResponse().setResponseCode(204)
            else error(404, "Reflection not found", 404)
        }
        // The data layer's multipart uploads (the data routes read JSON): the profile image's upload and a community's image.
        route.takeIf { Regex("POST uploads/profile-images/\\d+|PUT me/communities/\\d+/image").matches(it) } -> dataContent(null, route, account, JsonObject())!!
        else -> error(404, "Not found", 404)
    }

    /** Gift codes bought (code to buyer's email and ISO purchase date): GET gift/history lists the signed-in user's. */
    private val giftPurchases = ConcurrentHashMap<String, Pair<String, String>>()

    /** A gift [code] the user with [buyerEmail] bought at [purchasedAt] (ISO): GET gift/history lists it, GET gift/[code] describes it. */
    fun addPurchasedGift(code: String, buyerEmail: String, purchasedAt: String) {
        giftPurchases[code] = buyerEmail to purchasedAt
        addGiftCode(code, "A year of prayer", 365, mapOf("name" to buyerEmail.substringBefore('@')))
    }

    /** The transcript part's data: audio files by id, and the transcript text each one's transcript_url serves. */
    private val audioFiles = ConcurrentHashMap<Long, Map<String, Any?>>()
    private val transcripts = ConcurrentHashMap<String, String>()

    /** An audio file of prayer [prayerId] (added with [addPrayer]) whose [transcript] ([type] "txt" or "vtt") GET transcripts/{id}.{type} serves. */
    fun addAudio(id: Long, prayerId: Int, transcript: String, type: String = "txt") {
        transcripts["$id.$type"] = transcript
        audioFiles[id] = mapOf("id" to id, "prayer_id" to prayerId, "guide_ids" to emptyList<Long>(), "audio_url" to "${url()}audio/$id.mp3",
            "duration" to 60, "paid" to false, "pauses" to emptyList<Int>(), "bg_sounds_enabled" to false, "speed_changes_enabled" to true,
            "show_music_controls" to false, "transcript_url" to "${url()}transcripts/$id.$type", "transcript_type" to type,
            "is_autotranscribed" to false, "media_type" to "audio")
    }

    /** A reflection on a prayer: the post (id, text, user) and the communities it is shared with. */
    private class PromptResponse(val id: Int, val prayerId: Int, val communities: List<Int>, val post: Map<String, Any?>)
    private val promptResponses = java.util.concurrent.CopyOnWriteArrayList<PromptResponse>()

    /** Gives prayer [prayerId] (added with [addPrayer]) the reflection question [prompt]. */
    fun setPrayerPrompt(prayerId: Int, prompt: String) { prayers[prayerId] = prayers.getValue(prayerId) + ("prompt" to prompt) }
    fun setPrayerLanguages(prayerId: Int, languages: List<String>) { prayers[prayerId] = prayers.getValue(prayerId) + ("languages" to languages) }

    /** Adds [user]'s reflection [text] on prayer [prayerId], shared with [communities]; returns the post as the API sends it. */
    fun addPromptResponse(prayerId: Int, communities: List<Int>, user: Map<String, Any?>, text: String): Map<String, Any?> {
        val id = (promptResponses.maxOfOrNull { it.id } ?: 0) + 1
        return mapOf("id" to id, "text" to text, "user" to user).also { promptResponses += PromptResponse(id, prayerId, communities, it) }
    }

    /** GET me/communities/{c}/prayers/{p}/responses?last_id=&per_page=: the community's reflections on the prayer, newest first, after last_id. */
    private fun promptResponsesPage(request: RecordedRequest, path: String): MockResponse {
        val (community, prayer) = path.split('/').let { it[2].toInt() to it[4].toInt() }
        val lastId = request.requestUrl!!.queryParameter("last_id")?.toIntOrNull()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val perPage = request.requestUrl!!.queryParameter("per_page")?.toIntOrNull() ?: 20
        return json(200, mapOf("results" to promptResponses.filter { it.prayerId == prayer && community in it.communities && it.id < lastId }
            .sortedByDescending { it.id }.take(perPage).map { it.post }))
    }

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

    /** The fields of account [id] as GET me answers them (what PUT me stored). */
    fun accountFields(id: Int): JsonObject? = accounts[id]?.fields

    /** The post GET me/communities/posts/[id] answers, or null once it is removed. */
    fun post(id: Int): Map<String, Any?>? = posts[id]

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

    // The create-campaign screen: sections by key (GET sections/{key}), collections (GET collections/{id}), the campaigns created.
    private val sectionsByKey = ConcurrentHashMap<String, Map<String, Any?>>()

    /** The campaigns created with POST campaigns, by id (the campaign JSON, its "image" set by PUT campaigns/{id}/image). */
    val createdCampaigns = ConcurrentHashMap<Long, Map<String, Any?>>()

    /** A collection of [prayersCount] prayers (GET collections/[id]), listed in the section GET sections/[key] answers. */
    fun addSectionCollection(key: String, id: Int, title: String, prayersCount: Int) {
        val images = mapOf("small" to "${url()}images/c$id.png", "medium" to "${url()}images/c$id.png", "large" to "${url()}images/c$id.png", "color_hex" to "#6D597A")
        collections[id] = mapOf("type" to "default", "id" to id, "title" to title, "supertitle" to "", "desc" to title, "short_desc" to title,
            "sessions" to "$prayersCount sessions", "paid" to false, "is_album" to false, "prayers_count" to prayersCount, "has_access" to true,
            "is_completed" to false, "images" to images)
        val items = sectionsByKey[key]?.get("items") as? List<*> ?: emptyList<Any>()
        sectionsByKey[key] = mapOf("id" to key.hashCode(), "type" to "grid", "item_type" to "medium", "title" to null, "cohorts" to emptyList<Any>(),
            "items" to items + mapOf("id" to id, "reference_type" to "collection", "reference" to collections[id]))
    }

    /** Lists prayer [id] (added with [addPrayer]) as a small item in the section GET sections/[key] answers. */
    fun addSectionPrayer(key: String, id: Int) {
        val items = sectionsByKey[key]?.get("items") as? List<*> ?: emptyList<Any>()
        sectionsByKey[key] = mapOf("id" to key.hashCode(), "type" to "grid", "item_type" to "small", "title" to null, "cohorts" to emptyList<Any>(),
            "items" to items + mapOf("id" to id, "reference_type" to "prayer", "reference" to prayers[id]))
    }

    private fun createCampaign(account: Account, body: JsonObject?): MockResponse {
        val collection = body?.get("collection_id")?.asInt?.let { collections[it] } ?: return error(422, "Unknown collection", 4220)
        val name = body.get("name")?.asString.orEmpty()
        if (name.isBlank()) return error(422, "A campaign needs a name", 4220)
        val start = java.time.LocalDate.parse(body.get("starts_at").asString)
        val id = synchronized(createdCampaigns) { (createdCampaigns.keys.maxOrNull() ?: 1000L) + 1 }
        val campaign = mapOf("id" to id, "name" to name, "description" to body.get("description")?.asString.orEmpty(),
            "content_title" to collection["title"], "content_image" to collection["images"], "image" to null, "is_hallow_campaign" to false,
            "has_joined" to true, "status" to "ACTIVE", "labels" to emptyList<String>(), "starts_at" to "${start}T00:00:00Z",
            "ends_at" to "${start.plusDays((collection["prayers_count"] as Int).toLong())}T00:00:00Z", "joined_count" to 1,
            "organizer" to mapOf("id" to account.id, "name" to account.fields.get("name")?.asString, "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "self"),
            "sessions_prayed" to 0, "near_you" to false, "has_notes_of_support_enabled" to true, "ui_options" to emptyMap<String, Any>(),
            "location" to gson.fromJson(body.get("location"), Map::class.java))
        createdCampaigns[id] = campaign
        campaignMembers.getOrPut(id) { ConcurrentHashMap.newKeySet() } += account.id
        val detail = mapOf("campaign" to campaign, "playlist_content" to emptyList<Any>(), "latest_posts" to emptyList<Any>(), "updates" to emptyList<Any>())
        campaignDetails[id] = detail
        return json(201, detail)
    }

    private fun uploadCampaignImage(route: String, account: Account): MockResponse {
        val id = route.split('/')[1].toLong()
        val campaign = createdCampaigns[id] ?: return error(404, "Campaign not found", 404)
        if ((campaign["organizer"] as Map<*, *>)["id"] != account.id) return error(403, "Not your campaign", 403)
        val url = "${url()}images/campaign-$id.jpeg"
        createdCampaigns[id] = campaign + ("image" to mapOf("small" to url, "medium" to url, "large" to url, "color_hex" to "#6D597A"))
        return MockResponse().setResponseCode(204)
    }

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

    /** Adds the account of [email] named [name] with the profile image [imageUrl]; POST login with that e-mail signs it in. */
    fun addAccount(email: String, name: String, imageUrl: String = ""): Int =
        newAccount(JsonObject().apply { addProperty("email", email); addProperty("name", name) }).also { it.fields.addProperty("image_url", imageUrl) }.id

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
            accountDefaults.entrySet().forEach { (key, value) -> add(key, value) }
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
        "onboarding_steps" to onboardingSteps[0].orEmpty().toList(),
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

    // ---- The data layer: the endpoints the DI-provided repositories call that the blocks above do not serve. ----
    // Unsigned: whether an email has an account, password-reset mails, one-time phone codes, magic links, sign-in with a provider token.
    private val openDataRoutes = setOf("POST ott/verify", "POST exists/email", "POST password/forgot", "POST otp", "POST login/phone", "POST magic-link", "POST social/google", "POST social/apple")
    private val dataRoutes = listOf(
        "PUT me/(email|phone|goal|avatar|prayer-goals/avatar)", "POST me/guides", "DELETE me", "POST exists", "GET me/username/generate", "GET me/streaks",
        "(GET|PUT) users/me/settings", "POST notifications", "POST events", "POST me/sessions/v2", "GET sessions/count", "PUT sessions/[^/]+",
        "POST me/users/\\d+/(block|unblock)", "GET me/users/blocked", "(PUT|DELETE) me/users/\\d+/configs/mute-intention-notifications",
        "POST me/relationships/\\d+", "DELETE me/relationships/(pending/)?\\d+", "GET me/relationships/(active|pending)", "GET users/\\d+/relationships/active",
        "POST me/intentions", "DELETE me/intentions/\\d+", "GET me/prayer-requests/all", "GET community/intentions/\\d+",
        "GET prayers/\\d+", "POST prayers/\\d+/favorite",
        "(GET|POST) me/communities", "(PUT|DELETE) me/communities/\\d+", "(POST|DELETE) me/communities/[^/]+/members", "GET communities/\\d+/members",
        "POST channels", "GET me/channels", "(GET|PUT) channels/\\d+", "(GET|POST) channels/\\d+/messages", "DELETE channels/\\d+/messages/\\d+",
        "POST me/channels/\\d+/read", "DELETE me/channels/\\d+",
        "(GET|PUT) queue", "POST queue/items", "PUT queue/current-item-index",
        "POST routine(/item)?", "(GET|PUT|DELETE) routine/\\d+", "POST routine/\\d+/item", "DELETE routine/\\d+/item/\\d+",
        "GET downloads", "POST downloads/(add|remove)", "PUT notifications/(read|\\d+/read)", "POST subscription/app", "GET me/subscriptions",
        "GET (avatars|community-avatars)",
        "DELETE me/communities/posts/\\d+", "(PUT|DELETE) me/communities/posts/\\d+/reactions/\\d+", "DELETE moderation/communities/\\d+/posts/\\d+", "POST moderation/flag-record",
        "DELETE communities/\\d+/members/\\d+", "POST communities/\\d+/members/\\d+/approve", "POST me/communities/\\d+/admin/\\d+/grant",
        "(PUT|DELETE) communities/\\d+/settings", "PUT me/communities/\\d+/icebreakers", "PUT communities/\\d+/(link|unlink)", "GET communities/\\d+/(children|admin/users)",
        "POST me/communities/\\d+/launch", "PUT me/communities/[^/]+/completion-default-posts", "POST routine/move", "POST routine/suggested/\\d+/add", "(GET|POST) queue/skips",
        "(PUT|DELETE) channels/\\d+/messages/\\d+/reactions/\\d+", "POST channels/\\d+/messages/\\d+/reply", "(GET|POST) channels/\\d+/threads/\\d+/messages",
        "GET channels/\\d+/members", "GET me/(users|communities)/\\d+/channel", "GET me/users/search",
        "POST ott", "POST content-ratings", "POST poll/\\d+", "POST me/communities/intentions/viewed", "POST me/session-intentions",
        "POST gift/(google|resend|sponsor)", "GET gift/history", "POST me/account-merge/(check|merge)", "POST me/completions", "GET me/communities/[^/]+/completions",
        "DELETE me/communities/[^/]+/completions/\\d+", "POST campaigns", "(POST|DELETE) campaigns/\\d+/users", "POST campaigns/\\d+/(end|message)", "DELETE campaigns/\\d+",
        "DELETE campaigns/\\d+/message/\\d+", "PUT campaigns/\\d+/messages/\\d+",
        "GET collections/\\d+(/prayers)?", "POST collections/\\d+/(favorite|follow)", "PUT collections/\\d+/restart", "(POST|DELETE) collections/\\d+/users",
        // apib: background tracks, the Bible, readings, feedback options, prints, journals, the post-prayer screen, queue history, friends, polls, routines, donations, pages and sections.
        "GET background-tracks", "GET me/background-track", "GET bible/translations", "GET bible/\\d+/content/[^/]+", "GET readings/(order-of-mass|confession-guide)", "GET content-ratings/\\d+/feedback-options",
        "GET illo-sizes", "POST illo-purchase-intents", "(GET|POST) journals", "(GET|PUT|DELETE) journals/[^/]+", "GET me/lansavex/v[34]", "GET challenges/most-recent",
        "GET queue/history", "POST queue/next-items", "POST me/relationships/suggested", "GET me/relationships/connections", "GET search/suggested", "GET poll/winback",
        "GET me/recommendations/winback", "POST routine/merge", "POST me/communities/\\d+/campaigns/\\d+/donate", "GET pages/\\d+", "GET sections/\\d+",
        // apia: onboarding, trivia, community details, categories, promos and content added (dailies, community challenges), post activity, intentions, profile image, library.
        "GET (onboarding|trivia|library|me/favorites|me/recents|communities/group-categories|me/communities/best-promo|me/communities/\\d+/promo)", "GET community-details/\\d+",
        "POST communities/\\d+/content", "(POST|DELETE) community-(dailies|challenges)/\\d+/users", "DELETE community-(dailies|challenges)/\\d+", "GET community-challenge-details/\\d+", "GET me/posts/\\d+/activity",
        "GET me/communities/all/users/\\d+/intentions", "GET me/intentions/(all|by-id)", "(GET|POST) intentions", "(GET|DELETE) intentions/\\d+",
        "GET me/profile-image/signed-upload-url", "PUT me/profile-image",
    ).map { Regex(it) }

    /** The one-time codes POST otp sent by text, per phone number (what the user would read off their phone). */
    val otpCodes = ConcurrentHashMap<String, String>()
    /** The emails a password-reset mail or a magic link went to, oldest first. */
    val mailsSent: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** The events POST events stored, oldest first. */
    val events: MutableList<com.google.gson.JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    /** Per user: push token, settings ("scope/scope_id/key" -> setting), prayer sessions, queue, downloads, subscriptions. */
    val pushTokens = ConcurrentHashMap<Int, String>()
    private val settings = ConcurrentHashMap<Int, MutableMap<String, JsonObject>>()
    /** The value a user's settings hold under [key] (a test's one signed-in user). */
    fun userSetting(key: String): String? = settings.values.firstNotNullOfOrNull { all -> all.values.firstOrNull { it.str("key") == key }?.str("value") }
    private val sessions = ConcurrentHashMap<Int, MutableList<com.google.gson.JsonElement>>()
    private val sessionPositions = ConcurrentHashMap<String, com.google.gson.JsonElement>()
    private val queues = ConcurrentHashMap<Int, JsonObject>()
    private val downloads = ConcurrentHashMap<Int, MutableList<com.google.gson.JsonElement>>()
    private val subscriptions = ConcurrentHashMap<Int, MutableList<com.google.gson.JsonElement>>()
    private val readNotifications = ConcurrentHashMap<Int, MutableSet<String>>()
    /** Who blocked whom, who muted whose intentions, friend requests (from -> to; both ways = friends). */
    private val blocks = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** User [userId] has blocked user [blockedId] (GET me/users/blocked lists them). */
    fun addBlock(userId: Int, blockedId: Int) { blocks.setAt(userId) += blockedId }
    private val mutes = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** The (viewer, user) pairs whose relation a friend or block call changed: their profile's relation is then the friend requests' and blocks'. */
    private val relationCalls: MutableSet<Pair<Int, Int>> = ConcurrentHashMap.newKeySet()

    /** What a community profile (GET community/users/{id}) says of [id] to viewer [me]: blocked, muted, and the relation the calls left. */
    private fun liveRelation(me: Int, id: Int): Map<String, Any?> = mapOf("is_blocked_by_me" to (id in blocks[me].orEmpty()),
        "settings" to mapOf("is_push_notification_muted_by_me" to (id in mutes[me].orEmpty()).toString())) +
        if ((me to id) !in relationCalls) emptyMap() else mapOf("relationship_state" to when {
            id in friendRequests[me].orEmpty() && me in friendRequests[id].orEmpty() -> "friends"
            id in friendRequests[me].orEmpty() -> "requested"
            me in friendRequests[id].orEmpty() -> "pending"
            else -> "none"
        })
    private val friendRequests = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** Makes users [a] and [b] friends: a request each way, as both sending POST me/relationships/{id} would. */
    fun addFriendship(a: Int, b: Int) { friendRequests.setAt(a) += b; friendRequests.setAt(b) += a }
    private val intentions = ConcurrentHashMap<Int, JsonObject>()
    private val members = ConcurrentHashMap<Int, MutableSet<Int>>()
    private val channels = ConcurrentHashMap<Int, JsonObject>()
    private val channelMessages = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    private val avatars = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()
    private val ids = java.util.concurrent.atomic.AtomicInteger(1000)

    /** An avatar GET avatars (or, for a [community] one, GET community-avatars) lists. */
    fun addAvatar(id: Int, imageUrl: String, community: Boolean = false) { avatars += mapOf("id" to id, "url" to imageUrl, "community" to community) }

    private fun <K, V> ConcurrentHashMap<K, MutableSet<V>>.setAt(key: K): MutableSet<V> = getOrPut(key) { ConcurrentHashMap.newKeySet() }
    private fun <K, V> ConcurrentHashMap<K, MutableList<V>>.listAt(key: K): MutableList<V> = getOrPut(key) { java.util.Collections.synchronizedList(mutableListOf()) }
    private fun com.google.gson.JsonElement.str(key: String): String? = (this as? JsonObject)?.get(key)?.takeUnless { it.isJsonNull }?.asString
    private fun accountBy(key: String, value: String?) = accounts.values.firstOrNull { value != null && it.fields.str(key).equals(value, ignoreCase = true) }
    private fun profile(id: Int): Map<String, Any?> = userProfiles[id] ?: accounts[id]?.let {
        mapOf("id" to id, "name" to it.fields.str("name"), "image_url" to "", "has_unseen_intentions" to false, "relationship_state" to "none") } ?: mapOf("id" to id)
    private fun page(results: List<Any?>) = json(200, mapOf("results" to results, "total" to results.size))
    private fun routinesOf(account: Account) = json(200, mapOf("show_merge_prompt" to false, "show_queue_prompt" to false,
        "routines" to (routines[account.id] ?: emptyList()).sortedBy { it["timestamp"] as String }))
    private fun routineItem(type: String?, id: Long?) = mapOf("id" to ids.incrementAndGet().toLong(), "reference_type" to type, "reference_id" to id, "shuffle" to false,
        "loop" to false, "is_completed" to false, "reference" to (if (type == "prayer") prayers[id?.toInt()] else null))

    private fun openData(route: String, body: com.google.gson.JsonElement): MockResponse = when (route) {
        "POST ott/verify" -> oneTimeTokens.remove(body.str("token"))?.let { accounts[it] }?.let { json(201, authResponse(it)) } ?: error(401, "Token rejected", 1003)
        "POST exists/email" -> json(200, mapOf("exists" to (accountBy("email", body.str("email")) != null), "use_magic_link_flow" to false))
        "POST password/forgot", "POST magic-link" -> accountBy("email", body.str("email"))?.let { mailsSent += body.str("email")!!; json(200, true) }
            ?: error(404, "No account with that email", 404)
        "POST otp" -> { otpCodes[body.str("phone")!!] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
            json(200, mapOf("exists" to (accountBy("phone", body.str("phone")) != null))) }
        "POST login/phone" -> if (body.str("otp") != null && otpCodes.remove(body.str("phone")) == body.str("otp")) {
            json(201, authResponse(accountBy("phone", body.str("phone")) ?: newAccount(null).also { it.fields.addProperty("phone", body.str("phone")) }))
        } else error(401, "Wrong code", 1002)
        // A provider's token stands for one person: the same token signs in the same account.
        else -> body.str("token")?.let { token -> json(201, authResponse(accountBy("provider_token", token)
            ?: newAccount(body as? JsonObject).also { it.fields.addProperty("provider_token", token) })) } ?: error(400, "No token", 400)
    }

    private fun data(request: RecordedRequest, route: String, account: Account, body: com.google.gson.JsonElement): MockResponse {
        val me = account.id
        val id = route.split('/').firstNotNullOfOrNull { it.toIntOrNull() }
        val query = { name: String -> request.requestUrl!!.queryParameter(name) }
        dataContentMore(request, route, account, body, id)?.let { return it }
        dataContent(request, route, account, body)?.let { return it }
        dataMore(request, route, account, body, id)?.let { return it }
        return when {
            // A new phone number takes the one-time code POST otp sent to it; a wrong code leaves the number as it was.
            route == "PUT me/phone" && (body.str("otp") == null || otpCodes[body.str("phone")] != body.str("otp")) -> error(401, "Wrong code", 1002)
            route == "PUT me/phone" -> { otpCodes.remove(body.str("phone")); account.fields.addProperty("phone", body.str("phone")); json(200, true) }
            route == "PUT me/email" || route == "PUT me/phone" -> { (body as JsonObject).entrySet().forEach { (k, v) -> account.fields.add(k, v) }; json(200, true) }
            route == "PUT me/goal" -> { account.fields.add("goal", body); json(200, account.fields) }
            // The avatar chosen by its id becomes the user's image.
            route == "PUT me/avatar" -> avatars.firstOrNull { (it["id"] as Number).toLong() == body.asJsonObject.get("id").asLong }
                ?.let { account.fields.addProperty("image_url", it["url"] as String); json(200, account.fields) } ?: error(404, "No such avatar", 404)
            route == "PUT me/prayer-goals/avatar" || route == "POST me/guides" -> {
                (body as JsonObject).entrySet().forEach { (k, v) -> account.fields.add(k, v) }; json(200, account.fields) }
            route == "DELETE me" -> { accounts.remove(me); accessTokens.values.removeAll(setOf(me)); refreshTokens.values.removeAll(setOf(me)); json(200, true) }
            route == "POST exists" -> json(200, accountBy("username", body.str("username")) != null)
            route == "GET me/username/generate" -> {
                val base = (account.fields.str("name") ?: "user").lowercase().filter { it.isLetterOrDigit() }.ifEmpty { "user" }
                json(200, mapOf("username" to generateSequence(1) { it + 1 }.map { "$base$it" }.first { accountBy("username", it) == null }))
            }
            route == "GET me/streaks" -> {
                val days = activityDays[me].orEmpty().map { java.time.Instant.parse(it["date"] as String).atZone(java.time.ZoneOffset.UTC).toLocalDate() }.toSortedSet()
                val streak = generateSequence(java.time.LocalDate.now(java.time.ZoneOffset.UTC)) { it.minusDays(1) }.takeWhile { it in days }.count()
                val runs = days.fold(mutableListOf<Pair<java.time.LocalDate, Int>>()) { acc, d ->
                    acc.apply { if (lastOrNull()?.first == d.minusDays(1)) set(lastIndex, d to last().second + 1) else add(d to 1) } }
                json(200, mapOf("time_in_prayer" to 0.0, "streak" to streak, "goal" to account.fields.get("goal"), "longest_streak" to (runs.maxOfOrNull { it.second } ?: 0),
                    "sessions_count" to sessions[me].orEmpty().size, "goals_completed" to 0))
            }
            // Settings: each PUT stores its settings by scope and key; GET answers them grouped as the app reads them.
            route == "PUT users/me/settings" -> { body.asJsonObject.getAsJsonArray("settings")?.forEach { setting ->
                settings.getOrPut(me) { ConcurrentHashMap() }[listOf("scope", "scope_id", "key").joinToString("/") { setting.str(it).orEmpty() }] = setting.asJsonObject }
                MockResponse().setResponseCode(204) }
            route == "GET users/me/settings" -> settings[me].orEmpty().values.groupBy { it.str("scope") }.let { byScope ->
                fun scoped(scope: String) = byScope[scope].orEmpty().groupBy { it.str("scope_id") }.mapValues { (_, s) -> s.associate { it.str("key") to it.str("value") } }
                json(200, mapOf("per_community" to scoped("communities"), "per_collection" to scoped("collections"),
                    "global" to byScope["global"].orEmpty().associate { it.str("key") to it.str("value") }))
            }
            route == "POST notifications" -> { pushTokens[me] = body.str("token")!!; json(201, mapOf("token" to body.str("token"))) }
            route == "POST events" -> { events.addAll(body.asJsonArray); MockResponse().setResponseCode(201).setHeader("Content-Type", "application/json").setBody(body.toString()) }
            // A session added by hand: its start counts as a day prayed in GET me/activity.
            route == "POST me/sessions/v2" -> { sessions.listAt(me) += body
                body.str("created_at")?.let { addSessionDay(me, runCatching { java.time.OffsetDateTime.parse(it).toInstant() }.getOrElse { _ -> java.time.Instant.parse(it) }.toString()) }
                json(201, true) }
            route == "GET sessions/count" -> json(200, mapOf("count" to sessions[me].orEmpty().size))
            route.startsWith("PUT sessions/") -> { sessionPositions[route.substringAfterLast('/')] = body; json(200, true) }
            route.endsWith("/block") -> { blocks.setAt(me) += id!!; friendRequests[me]?.remove(id); friendRequests[id]?.remove(me); relationCalls += me to id; MockResponse().setResponseCode(204) }
            route.endsWith("/unblock") -> { blocks.setAt(me) -= id!!; MockResponse().setResponseCode(204) }
            route == "GET me/users/blocked" -> page(blocks[me].orEmpty().map { profile(it) })
            route.endsWith("/mute-intention-notifications") -> { if (request.method == "PUT") mutes.setAt(me) += id!! else mutes.setAt(me) -= id!!; MockResponse().setResponseCode(204) }
            // Friends: a request one way is pending; requests both ways make friends.
            route.startsWith("POST me/relationships/") -> if (me in blocks[id].orEmpty() || id == me) error(403, "Not allowed", 403) else { friendRequests.setAt(me) += id!!; relationCalls += me to id; json(200, mapOf("user_id" to id)) }
            route.startsWith("DELETE me/relationships/") -> { friendRequests[me]?.remove(id); friendRequests[id]?.remove(me); relationCalls += me to id!!; json(200, mapOf("user_id" to id)) }
            route == "GET me/relationships/pending" -> json(200, mapOf("results" to friendRequests.filter { (from, to) -> me in to && from !in friendRequests[me].orEmpty() }.keys.map { profile(it) + ("relationship_state" to "pending") }))
            route == "GET me/relationships/active" -> json(200, mapOf("results" to friendsOf(me).map { profile(it) }))
            route.startsWith("GET users/") -> page(friendsOf(id!!).map { profile(it) })
            // Intentions: what POST me/intentions shares, the signed-in user's and their friends' lists show.
            route == "POST me/intentions" -> (ids.incrementAndGet()).let { new ->
                val story = (body as JsonObject).deepCopy().apply { addProperty("id", new); addProperty("post_id", new); add("user", gson.toJsonTree(profile(me)))
                    addProperty("source", "user"); addProperty("created_at", java.time.OffsetDateTime.now().toString()); addProperty("viewed", false) }
                intentions[new] = story
                json(201, story)
            }
            route.startsWith("DELETE me/intentions/") -> intentions[id]?.takeIf { it.getAsJsonObject("user").get("id").asInt == me }
                ?.let { intentions.remove(id); MockResponse().setResponseCode(204) } ?: error(404, "Intention not found", 404)
            route == "GET me/prayer-requests/all" -> page(intentions.values.filter { it.getAsJsonObject("user").get("id").asInt.let { u -> u == me || u in friendsOf(me) }
                && (query("community_id") == null || it.getAsJsonArray("shared_with_communities")?.any { c -> c.asString == query("community_id") } == true) }.sortedByDescending { it.get("id").asInt })
            route.startsWith("GET community/intentions/") -> intentions[id]?.let { json(200, it) } ?: error(404, "Intention not found", 404)
            route.startsWith("GET prayers/") -> prayers[id]?.let { json(200, it) } ?: error(404, "Prayer not found", 404)
            route.endsWith("/favorite") -> prayers[id]?.let { p -> (p + ("is_favorite" to (p["is_favorite"] != true))).also { prayers[id!!] = it }.let { json(200, it) } }
                ?: error(404, "Prayer not found", 404)
            // Communities: created, joined (by id or by its code), left, edited; each lists its members.
            route == "POST me/communities" -> (ids.incrementAndGet()).let { new ->
                addCommunity(new, (gson.fromJson(body, Map::class.java) as Map<String, Any?>) + mapOf("code" to UUID.randomUUID().toString().take(8)))
                members.setAt(new) += me
                communityAdmins.setAt(new) += me
                json(201, communityFor(new, me))
            }
            route == "GET me/communities" -> page(communities.values.filter { me in members[it["id"] as Int].orEmpty() }.sortedBy { it["id"] as Int }.map { communityFor(it["id"] as Int, me) })
            route.startsWith("POST me/communities/") -> route.split('/')[2].let { key -> communities.values.firstOrNull { it["id"].toString() == key || it["code"] == key } }
                ?.let { members.setAt(it["id"] as Int) += me; json(200, communityFor(it["id"] as Int, me)) } ?: error(404, "Community not found", 404)
            route.startsWith("DELETE me/communities/") && route.endsWith("/members") -> { members[id]?.remove(me); MockResponse().setResponseCode(204) }
            route.startsWith("PUT me/communities/") -> communities[id]?.takeIf { me in members[id].orEmpty() }?.let {
                communities[id!!] = it + (gson.fromJson(body, Map::class.java) as Map<String, Any?>); json(200, communityFor(id, me)) } ?: error(404, "Community not found", 404)
            route.startsWith("DELETE me/communities/") -> { communities.remove(id); members.remove(id); libraryContent.remove(id); MockResponse().setResponseCode(204) }
            route.startsWith("GET communities/") -> page(members[id].orEmpty().sorted().map { profile(it) })
            // Direct messages: channels among users, their messages, who read them.
            route == "POST channels" -> (ids.incrementAndGet()).let { new ->
                val users = (listOf(me) + body.asJsonObject.getAsJsonArray("user_ids").map { it.asInt }).distinct()
                channels[new] = JsonObject().apply { addProperty("id", new); addProperty("channel_type", body.str("channel_type") ?: "group_channel"); addProperty("opened_by", me)
                    add("members", gson.toJsonTree(users.map { profile(it) })); add("user_ids", gson.toJsonTree(users)); addProperty("users_count", users.size) }
                json(201, channelFor(channels[new]!!, me))
            }
            route == "GET me/channels" -> json(200, mapOf("results" to channels.values.filter { me in it.getAsJsonArray("user_ids").map { u -> u.asInt } }
                .sortedByDescending { c -> channelMessages[c.get("id").asInt].orEmpty().maxOfOrNull { it.get("id").asInt } ?: 0 }.map { channelFor(it, me) }))
            route.contains("channels/") && channels[id]?.getAsJsonArray("user_ids")?.any { it.asInt == me } != true -> error(404, "Channel not found", 404)
            route == "GET channels/$id" -> json(200, channelFor(channels[id]!!, me))
            route == "PUT channels/$id" -> { body.asJsonObject.entrySet().forEach { (k, v) -> channels[id]!!.add(if (k == "accepted") "accepted_by_$me" else k, v) }; MockResponse().setResponseCode(204) }
            route == "POST channels/$id/messages" -> if (body.str("text").isNullOrBlank() && body.str("reference_id") == null) error(422, "Message is empty", 422)
                else json(201, messageFor(newMessage(me, id!!, body, null), me))
            route == "GET channels/$id/messages" -> json(200, mapOf("results" to channelMessages[id].orEmpty().filter { m -> query("last_id")?.toInt()?.let { m.get("id").asInt < it } ?: true }
                .sortedByDescending { it.get("id").asInt }.take(query("per_page")?.toInt() ?: 20).map { messageFor(it, me) }))
            route.startsWith("DELETE channels/") -> channelMessages[id].orEmpty().firstOrNull { it.get("id").asInt == route.substringAfterLast('/').toInt() && it.get("by").asInt == me }
                ?.let { channelMessages[id]!!.remove(it); MockResponse().setResponseCode(204) } ?: error(404, "Message not found", 404)
            route.endsWith("/read") && route.startsWith("POST me/channels/") -> { channels[id]!!.addProperty("read_by_$me", java.time.OffsetDateTime.now().toString()); MockResponse().setResponseCode(204) }
            route.startsWith("DELETE me/channels/") -> { channels[id]!!.add("user_ids", gson.toJsonTree(channels[id]!!.getAsJsonArray("user_ids").map { it.asInt } - me)); MockResponse().setResponseCode(204) }
            else -> data2(request, route, account, body, id)
        }
    }

    /** A community as [user] sees it: whether they administer it. */
    private fun communityFor(id: Int, user: Int) = communities[id]!! + ("is_admin" to (user in communityAdmins[id].orEmpty())) + ("member_summary" to mapOf(
        "member_count" to members[id].orEmpty().size, "image_urls" to emptyList<String>(), "membership_status" to if (user in members[id].orEmpty()) "JOINED" else "NOT_JOINED")) +
        // The user's own sharing of prayer completions with the community, as PUT me/communities/{id}/completion-default-posts stored it.
        (completionSharing["$user/$id"]?.let { mapOf("settings" to mapOf("sharing_prayer_completions" to it)) } ?: emptyMap())

    private fun friendsOf(user: Int) = friendRequests[user].orEmpty().filter { user in friendRequests[it].orEmpty() }

    private fun data2(request: RecordedRequest, route: String, account: Account, body: com.google.gson.JsonElement, id: Int?): MockResponse {
        val me = account.id
        return when {
            // The player queue: set whole, items added next or last, the current index moved.
            route == "GET queue" -> json(200, queues[me] ?: mapOf("current_item_index" to 0, "items" to emptyList<Any>()))
            route == "PUT queue" -> JsonObject().apply { add("current_item_index", body.asJsonObject.get("current_item_index")); add("items", queueItems(body.asJsonObject.getAsJsonArray("content"))) }
                .let { queues[me] = it; json(200, it) }
            route == "POST queue/items" -> (queues[me] ?: JsonObject().apply { addProperty("current_item_index", 0); add("items", com.google.gson.JsonArray()) }).let { queue ->
                val items = queue.getAsJsonArray("items")
                val at = if (body.str("queue_position") == "next") minOf(queue.get("current_item_index").asInt + 1, items.size()) else items.size()
                queue.add("items", com.google.gson.JsonArray().apply { items.take(at).forEach { add(it) }; addAll(queueItems(com.google.gson.JsonArray().apply { add(body.asJsonObject.get("content")) })); items.drop(at).forEach { add(it) } })
                queues[me] = queue
                json(200, queue)
            }
            route == "PUT queue/current-item-index" -> queues[me]?.let { it.add("current_item_index", body.asJsonObject.get("current_item_index")); json(200, true) } ?: error(404, "No queue", 404)
            // The routine: blocks at a time holding items; each change answers the whole routine.
            route == "POST routine" || route == "POST routine/item" -> synchronized(routines) {
                val items = if (route == "POST routine") emptyList() else listOf(routineItem(body.str("reference_type"), body.str("reference_id")?.toLong()))
                routines.listAt(me) += mapOf("id" to ids.incrementAndGet().toLong(), "timestamp" to body.str("time"), "send_notification" to body.asJsonObject.get("send_notification")?.asBoolean, "items" to items)
                routinesOf(account)
            }
            route.startsWith("POST routine/") -> routineUpdate(account, id) { it + ("items" to (it["items"] as List<*>) + routineItem(body.str("reference_type"), body.str("reference_id")?.toLong())) }
            route.startsWith("PUT routine/") -> routineUpdate(account, id) { it + mapOf("timestamp" to body.str("time"), "send_notification" to body.asJsonObject.get("send_notification")?.asBoolean) }
            route.startsWith("DELETE routine/") && route.contains("/item/") -> routineUpdate(account, id) { r ->
                r + ("items" to (r["items"] as List<*>).filterNot { (it as Map<*, *>)["id"].toString() == route.substringAfterLast('/') }) }
            route.startsWith("DELETE routine/") -> routineUpdate(account, id) { null }
            route.startsWith("GET routine/") -> routines[me].orEmpty().firstOrNull { it["id"].toString() == id.toString() }?.let { json(200, it) } ?: error(404, "Routine not found", 404)
            route == "GET downloads" -> json(200, downloadItems(downloads[me].orEmpty()))
            route == "POST downloads/add" -> { downloads.listAt(me).addAll(body.asJsonArray); json(200, downloadItems(body.asJsonArray.toList())) }
            route == "POST downloads/remove" -> { downloads.listAt(me).removeAll(body.asJsonArray.toSet()); json(200, true) }
            route.startsWith("PUT notifications/") -> { readNotifications.setAt(me) += route.removePrefix("PUT notifications/").removeSuffix("/read"); json(200, true) }
            route == "POST subscription/app" -> { subscriptions.listAt(me) += body; json(201, body) }
            route == "GET me/subscriptions" -> json(200, subscriptions[me].orEmpty())
            else -> json(200, avatars.filter { it["community"] == (route == "GET community-avatars") }.map { it - "community" })
        }
    }

    /** The queue items for requested content ({"content_id", "content_type"}: a prayer, or each prayer of a collection) added with [addPrayer]. */
    private fun queueItems(content: com.google.gson.JsonArray): com.google.gson.JsonArray = gson.toJsonTree(content.flatMap { requested ->
        val id = requested.asJsonObject.get("content_id").asInt
        if (requested.str("content_type") == "collection") prayers.values.filter { it["collection_id"] == id }.sortedBy { it["id"] as Int } else listOfNotNull(prayers[id])
    }.map { prayer -> mapOf("type" to "prayer", "prayer" to prayer, "ui_options" to null, "collection" to mapOf("id" to prayer["collection_id"], "type" to "default", "title" to "",
        "supertitle" to "", "desc" to "", "short_desc" to "", "paid" to false, "is_album" to false, "prayers_count" to 1, "images" to prayer["images"]),
        // The prayer's audio file ([addAudio]) once [addAudioFile] gave its bytes; else one at an address nothing serves.
        "selected_audio" to (audioFiles.values.firstOrNull { it["prayer_id"] == prayer["id"] && audioBytes.containsKey(it["id"]) }
            ?: mapOf("id" to prayer["id"], "prayer_id" to prayer["id"], "audio_url" to "http://127.0.0.1:1/audio/${prayer["id"]}.mp3", "guide_ids" to emptyList<Int>(), "duration" to 0, "paid" to false, "pauses" to emptyList<Int>(),
            "bg_sounds_enabled" to true, "speed_changes_enabled" to true, "show_music_controls" to true, "is_autotranscribed" to false, "media_type" to "audio"))) }).asJsonArray

    private fun routineUpdate(account: Account, id: Int?, change: (Map<String, Any?>) -> Map<String, Any?>?): MockResponse = synchronized(routines) {
        val list = routines[account.id] ?: return error(404, "Routine not found", 404)
        val at = list.indexOfFirst { it["id"].toString() == id.toString() }.takeIf { it >= 0 } ?: return error(404, "Routine not found", 404)
        change(list[at])?.let { list[at] = it } ?: list.removeAt(at)
        routinesOf(account)
    }

    // The data layer, continued: community moderation and admin, routine moves, queue skips, message threads and reactions, one-time tokens.
    private val communityAdmins = ConcurrentHashMap<Int, MutableSet<Int>>()
    private val communitySettings = ConcurrentHashMap<Int, MutableMap<String, JsonObject>>()
    private val completionSharing = ConcurrentHashMap<String, Boolean>()
    private val postReactions = ConcurrentHashMap<Int, MutableMap<Int, Int>>()
    private val messageReactions = ConcurrentHashMap<Int, MutableMap<Int, Int>>()
    private val oneTimeTokens = ConcurrentHashMap<String, Int>()
    private val pollAnswers = ConcurrentHashMap<String, com.google.gson.JsonElement>()
    private val queueSkipsUsed = ConcurrentHashMap<Int, Int>()
    /** How many queue items a user may skip. */
    @Volatile var queueSkipAllowance = 6
    /** What was flagged (POST moderation/flag-record), rated (POST content-ratings) and prayed for in a session (POST me/session-intentions). */
    val flags: MutableList<com.google.gson.JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    val ratings: MutableList<com.google.gson.JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    val sessionIntentions: MutableList<com.google.gson.JsonElement> = java.util.Collections.synchronizedList(mutableListOf())

    /** Makes user [userId] an admin of community [communityId] (added with [addCommunity]) and one of its members. */
    fun addCommunityAdmin(communityId: Int, userId: Int) { communityAdmins.setAt(communityId) += userId; members.setAt(communityId) += userId }
    /** Makes user [userId] a member of community [communityId] (added with [addCommunity]): GET me/communities lists it. */
    fun addCommunityMember(communityId: Int, userId: Int) { members.setAt(communityId) += userId }
    /** Fields each account made from now on starts with, as GET me returns them (e.g. "has_completed_zalno_lio"). */
    val accountDefaults = JsonObject()

    private fun newMessage(me: Int, channel: Int, body: com.google.gson.JsonElement, thread: Int?): JsonObject = ids.incrementAndGet().let { new ->
        val now = java.time.OffsetDateTime.now().toString()
        val refId = body.str("reference_id")?.toIntOrNull()
        // The message as the app reads it: the shared item under its reference type's key (a prayer, collection, intention, ...); its fallback text is always there (empty without a text): the app reads the key.
        val shared = when (body.str("reference_type")) { "prayer" -> prayers[refId]; "collection" -> collections[refId]; "intention" -> intentions[refId]
            "community_challenge" -> hosted[refId]?.let { challengeFor(it, me)["community_challenge"] }; "community" -> communities[refId]
            "prompt_response" -> promptResponses.firstOrNull { it.id == refId }?.let { it.post + ("prayer" to prayers[it.prayerId]) }; else -> null }
        JsonObject().apply { addProperty("id", new); addProperty("by", me); add("message_type", body.asJsonObject.get("message_type")); addProperty("reference_type", body.str("reference_type"))
            add("message", JsonObject().apply { add("text", body.asJsonObject.get("text")); shared?.let { add(body.str("reference_type"), gson.toJsonTree(it)) } })
            addProperty("fallback_text", body.str("text").orEmpty()); addProperty("created_at", now); addProperty("updated_at", now)
            thread?.let { add("thread", JsonObject().apply { addProperty("id", it) }) } }.also { channelMessages.listAt(channel) += it }
    }

    /** A message as user [me] sees it: who posted it and whether [me] may edit or delete it. */
    private fun messageFor(m: JsonObject, me: Int): JsonObject = m.deepCopy().apply { val by = remove("by").asInt
        add("posted_by", gson.toJsonTree(mapOf("user" to profile(by) + (if (by == me) mapOf("relationship_state" to "self") else emptyMap()), "can_edit" to (by == me), "can_delete" to (by == me)))) }

    /** A channel as user [me] sees it: its name (the other user's for a pair), the latest message, when [me] last read it. */
    private fun channelFor(c: JsonObject, me: Int): JsonObject = c.deepCopy().apply {
        val users = getAsJsonArray("user_ids").map { it.asInt }
        val others = users - me
        val messages = channelMessages[get("id").asInt].orEmpty()
        if (str("name") == null) addProperty("name", when (str("channel_type")) {
            "community_default" -> communities[get("community_id")?.asInt]?.get("name")?.toString()
            else -> others.joinToString(", ") { profile(it)["name"]?.toString().orEmpty() } })
        when (str("channel_type")) {
            "user_pair" -> add("user_pair", gson.toJsonTree(mapOf("user" to profile(others.firstOrNull() ?: me), "is_accepted_by_me" to (c.get("opened_by")?.asInt == me || c.get("accepted_by_$me")?.asBoolean == true),
                "opened_by_me" to (c.get("opened_by")?.asInt == me), "is_blocked_by_me" to (others.firstOrNull() in blocks[me].orEmpty()), "relation_description" to null)))
            "group_channel" -> add("group_channel", gson.toJsonTree(mapOf("image_url_a" to others.getOrNull(0)?.let { profile(it)["image_url"] }, "image_url_b" to others.getOrNull(1)?.let { profile(it)["image_url"] })))
            "community_default" -> add("community_default", gson.toJsonTree(mapOf("is_admin_only_messages" to (c.get("is_admin_only_messages")?.asBoolean == true),
                "is_admin" to (me in communityAdmins[c.get("community_id")?.asInt].orEmpty()), "community" to communities[c.get("community_id")?.asInt])))
        }
        messages.maxByOrNull { it.get("id").asInt }?.let { add("most_recent_message", messageFor(it, me)) }
        messages.filter { it.get("by").asInt != me }.maxByOrNull { it.get("id").asInt }?.let { add("most_recent_message_not_posted_by_me_created_at", it.get("created_at")) }
        addProperty("is_muted", c.get("is_muted")?.asBoolean == true)
        addProperty("last_time_read", c.str("read_by_$me") ?: "1970-01-01T00:00:00Z")
    }

    /** A channel of [type] ("user_pair", "group_channel", "community_default") among [users], opened by the first; returns its id. */
    fun addChannel(type: String, users: List<Int>, name: String? = null): Int = channelWith(type, users, mapOf("name" to name, "opened_by" to users.first())).get("id").asInt

    /** A message from user [from] in channel [channelId]: text, or a share of a [referenceType] item [referenceId] (a prayer from [addPrayer], ...); returns its id.
     *  Its [messageType] follows the reference: a reply to an intention or reflection ([addIntention], [addPromptResponse]), a community's welcome ([addCommunity]), else a share. */
    fun addChannelMessage(channelId: Int, from: Int, text: String?, referenceType: String? = null, referenceId: Int? = null,
        messageType: String = when (referenceType) { null -> "message"; "intention", "prompt_response" -> "reply"; "community" -> "welcome"; else -> "share" }): Int = newMessage(from, channelId,
        gson.toJsonTree(mapOf("message_type" to messageType, "text" to text, "reference_type" to referenceType, "reference_id" to referenceId)), null).get("id").asInt

    /** The texts of channel [channelId]'s messages, oldest first. */
    fun channelTexts(channelId: Int): List<String?> = channelMessages[channelId].orEmpty().map { it.getAsJsonObject("message").str("text") }

    /** What channel [channelId]'s messages share, oldest first: the reference type and the shared item's id (nulls for plain text). */
    fun channelShares(channelId: Int): List<Pair<String?, Int?>> = channelMessages[channelId].orEmpty().map { m -> m.str("reference_type").let { type ->
        type to type?.let { m.getAsJsonObject("message").getAsJsonObject(it)?.get("id")?.asInt } } }

    private fun channelWith(type: String, users: List<Int>, extra: Map<String, Any?> = emptyMap()): JsonObject = ids.incrementAndGet().let { new ->
        JsonObject().apply { addProperty("id", new); addProperty("channel_type", type); add("members", gson.toJsonTree(users.map { profile(it) }))
            add("user_ids", gson.toJsonTree(users)); addProperty("users_count", users.size); extra.forEach { (k, v) -> add(k, gson.toJsonTree(v)) } }.also { channels[new] = it }
    }

    private fun dataMore(request: RecordedRequest, route: String, account: Account, body: com.google.gson.JsonElement, id: Int?): MockResponse? {
        val me = account.id
        val nums = route.split('/').mapNotNull { it.toIntOrNull() }
        val done = MockResponse().setResponseCode(204)
        val forbidden = error(403, "Not allowed", 403)
        val admin = id != null && me in communityAdmins[id].orEmpty()
        val inChannel = id != null && channels[id]?.getAsJsonArray("user_ids")?.any { it.asInt == me } == true
        return when {
            route.startsWith("DELETE me/communities/posts/") && nums.size == 1 -> posts[id]?.let { post ->
                if ((post["user"] as? Map<*, *>)?.get("id")?.toString() != me.toString()) forbidden else { posts.remove(id); done } } ?: error(404, "Post not found", 404)
            route.startsWith("PUT me/communities/posts/") -> posts[id]?.let { postReactions.getOrPut(id!!) { ConcurrentHashMap() }[me] = nums[1]; done } ?: error(404, "Post not found", 404)
            route.startsWith("DELETE me/communities/posts/") -> { postReactions[id]?.remove(me, nums[1]); done }
            route.startsWith("DELETE moderation/") -> if (!admin) forbidden else posts.remove(nums[1])?.let { done } ?: error(404, "Post not found", 404)
            route == "POST moderation/flag-record" -> { flags += body; done }
            route.startsWith("DELETE communities/") && route.contains("/members/") -> if (!admin) forbidden else { members[id]?.remove(nums[1]); communityAdmins[id]?.remove(nums[1]); done }
            route.endsWith("/approve") -> if (!admin) forbidden else { members.setAt(id!!) += nums[1]; done }
            route.endsWith("/grant") -> if (!admin || nums[1] !in members[id].orEmpty()) forbidden else { communityAdmins.setAt(id!!) += nums[1]; done }
            route.endsWith("/settings") && route.contains("communities/") -> if (!admin) forbidden else {
                val stored = communitySettings.getOrPut(id!!) { ConcurrentHashMap() }
                body.asJsonObject.getAsJsonArray("settings")?.forEach { setting ->
                    val key = setting.str("scope") + "/" + setting.str("key")
                    if (request.method == "PUT") stored[key] = setting.asJsonObject else stored.remove(key)
                }
                done
            }
            route.endsWith("/icebreakers") -> if (!admin) forbidden else {
                val selected = body.asJsonObject.getAsJsonArray("selected_ids").map { it.asInt }.toSet()
                icebreakers[id!!] = icebreakers[id].orEmpty().map { it + ("is_selected" to (it["id"] in selected)) }
                done
            }
            route.endsWith("/link") -> body.asJsonObject.get("parent_community_id").asInt.let { parent ->
                if (!admin || me !in communityAdmins[parent].orEmpty()) forbidden else { communities[id!!] = communities[id]!! + ("parent_community_id" to parent); done } }
            route.endsWith("/unlink") -> if (!admin) forbidden else { communities[id!!] = communities[id]!! - "parent_community_id"; done }
            route.endsWith("/children") -> page(communities.values.filter { it["parent_community_id"] == id }.sortedBy { it["id"] as Int })
            route.endsWith("/admin/users") -> if (!admin) forbidden else page(members[id].orEmpty().sorted().map { profile(it) + ("is_admin" to (it in communityAdmins[id].orEmpty())) })
            route.endsWith("/launch") -> if (!admin) forbidden else { communities[id!!] = communities[id]!! + ("status" to "launched"); done }
            route.endsWith("/completion-default-posts") -> { completionSharing["$me/" + route.split('/')[2]] = body.asJsonObject.get("value").asBoolean; done }
            // The routine: an item moved to a place in a block; a suggested routine's chosen items added at their times.
            route == "POST routine/move" -> synchronized(routines) {
                val list = routines[me] ?: return error(404, "Routine not found", 404)
                val itemId = body.str("item_id")
                val from = list.indexOfFirst { block -> (block["items"] as List<*>).any { (it as Map<*, *>)["id"].toString() == itemId } }
                val to = list.indexOfFirst { it["id"].toString() == body.str("routine_id") }
                if (from < 0 || to < 0) return error(404, "Routine item not found", 404)
                val item = (list[from]["items"] as List<*>).first { (it as Map<*, *>)["id"].toString() == itemId }
                list[from] = list[from] + ("items" to (list[from]["items"] as List<*>) - item)
                val target = (list[to]["items"] as List<*>).toMutableList().apply { add(body.asJsonObject.get("index").asInt.coerceIn(0, size), item) }
                list[to] = list[to] + ("items" to target)
                routinesOf(account)
            }
            route.startsWith("POST routine/suggested/") -> suggestedRoutines[id]?.let { suggested ->
                body.asJsonObject.getAsJsonArray("config").forEach { chosen ->
                    val item = (suggested["items"] as List<*>).map { it as Map<*, *> }.firstOrNull { it["id"] == chosen.asJsonObject.get("id").asInt } ?: return@forEach
                    synchronized(routines) { routines.listAt(me) += mapOf("id" to ids.incrementAndGet().toLong(), "timestamp" to (chosen.str("time") ?: item["time"]),
                        "send_notification" to true, "items" to listOf(routineItem(item["reference_type"] as String?, (item["reference_id"] as Int?)?.toLong()))) }
                }
                json(200, true)
            } ?: error(404, "Suggested routine not found", 404)
            route.endsWith("queue/skips") -> {
                if (request.method == "POST") { if ((queueSkipsUsed[me] ?: 0) >= queueSkipAllowance) return error(422, "No skips left", 422); queueSkipsUsed.merge(me, 1, Int::plus) }
                json(200, mapOf("skips_remaining" to queueSkipAllowance - (queueSkipsUsed[me] ?: 0)))
            }
            // Direct messages: reactions, replies in a thread, members; the channel with a user or of a community, made on first use.
            route.startsWith("GET me/users/") && route.endsWith("/channel") -> json(200, channelFor(channels.values.firstOrNull { c -> c.str("channel_type") == "user_pair" &&
                c.getAsJsonArray("user_ids").map { it.asInt }.toSet() == setOf(me, id) } ?: channelWith("user_pair", listOf(me, id!!), mapOf("opened_by" to me)), me))
            route.startsWith("GET me/communities/") && route.endsWith("/channel") -> if (me !in members[id].orEmpty()) error(404, "Community not found", 404) else json(200, channels.values.firstOrNull { c ->
                c.str("channel_type") == "community_default" && c.get("community_id")?.asInt == id }?.let { channelFor(it, me) } ?: channelFor(channelWith("community_default", members[id]!!.sorted(), mapOf("community_id" to id)), me))
            route == "GET me/users/search" -> request.requestUrl!!.queryParameter("query").orEmpty().let { q ->
                json(200, mapOf("results" to (accounts.keys + userProfiles.keys).filter { it != me && profile(it)["name"]?.toString()?.contains(q, ignoreCase = true) == true }.sorted().map { profile(it) })) }
            route.startsWith("POST ott") -> UUID.randomUUID().toString().let { oneTimeTokens[it] = me; json(201, mapOf("token" to it)) }
            route == "POST content-ratings" -> { ratings += body; json(201, body) }
            route.startsWith("POST poll/") -> { pollAnswers["$me/$id"] = body; done }
            route == "POST me/communities/intentions/viewed" -> { body.asJsonObject.getAsJsonArray("intention_ids").forEach { intentions[it.asInt]?.addProperty("viewed", true) }
                MockResponse().setResponseCode(200) }
            route == "POST me/session-intentions" -> { sessionIntentions += body; json(200, emptyMap<String, Any>()) }
            route.startsWith("POST gift/") || route.startsWith("GET gift/") || route.contains("account-merge") || route.contains("completions") || route.contains("campaigns") ->
                dataGifts(route, account, body, nums)
            route.contains("collections/") -> dataCollections(request, route, account, id!!)
            !route.contains("channels/") -> null
            !inChannel -> error(404, "Channel not found", 404)
            route.contains("/reactions/") -> channelMessages[id].orEmpty().firstOrNull { it.get("id").asInt == nums[1] }?.let {
                messageReactions.getOrPut(nums[1]) { ConcurrentHashMap() }.apply { if (request.method == "PUT") put(me, nums[2]) else remove(me, nums[2]) }; done
            } ?: error(404, "Message not found", 404)
            route.endsWith("/reply") -> json(201, messageFor(newMessage(me, id!!, body, nums[1]), me))
            route.contains("/threads/") && request.method == "POST" -> json(201, messageFor(newMessage(me, id!!, body, nums[1]), me))
            route.contains("/threads/") -> json(200, mapOf("results" to channelMessages[id].orEmpty().filter { m -> m.getAsJsonObject("thread")?.get("id")?.asInt == nums[1] }.map { messageFor(it, me) }))
            route.endsWith("/members") -> page(channels[id]!!.getAsJsonArray("user_ids").map { profile(it.asInt) })
            else -> null
        }
    }

    // The data layer, continued: gifts bought in the app, merging another account, prayer completions shared, campaigns joined, ended, written to.
    private val mergeCodes = ConcurrentHashMap<Int, Pair<Int, String>>()
    private val completions = ConcurrentHashMap<Int, JsonObject>()
    private val campaignMembers = ConcurrentHashMap<Long, MutableSet<Int>>()
    /** The merge codes POST me/account-merge/check sent (by mail or text) to the other account, per account asking. */
    fun mergeCode(userId: Int): String? = mergeCodes[userId]?.second

    private fun campaignDetail(id: Long, me: Int): Map<String, Any?>? = campaignDetails[id]?.let { detail ->
        detail + ("campaign" to (detail["campaign"] as Map<*, *>) + mapOf("has_joined" to (me in campaignMembers[id].orEmpty()),
            "joined_count" to campaignMembers[id].orEmpty().size)) }

    /** User [userId] joined campaign [id] (added with [addCampaignDetail]), as POST campaigns/{id}/users does. */
    fun addCampaignMember(id: Long, userId: Int) { campaignMembers.getOrPut(id) { ConcurrentHashMap.newKeySet() } += userId }

    /** The post-prayer (v4) blocks of the campaigns user [me] joined: each one's count, and its giving block when it takes donations. */
    private fun postPrayerCampaignBlocks(me: Int): List<Map<String, Any?>> = campaignMembers.filterValues { me in it }.keys.sorted().mapNotNull { campaignDetail(it, me) }
        .flatMap { detail -> listOfNotNull(mapOf("id" to ids.incrementAndGet(), "type" to "campaign_count", "campaign" to detail["campaign"]),
            (detail["campaign"] as Map<*, *>)["giving"]?.let { mapOf("id" to ids.incrementAndGet(), "type" to "giving_campaign", "campaign" to detail) }) }

    private fun dataGifts(route: String, account: Account, body: com.google.gson.JsonElement, nums: List<Int>): MockResponse {
        val me = account.id
        val done = MockResponse().setResponseCode(204)
        val campaign = nums.firstOrNull()?.toLong()
        return when {
            route == "POST gift/google" -> UUID.randomUUID().toString().take(10).uppercase().let { code ->
                addGiftCode(code, body.str("product")!!, 30, profile(me)); giftPurchases[code] = account.fields.str("email").orEmpty() to java.time.Instant.now().toString(); done }
            route == "POST gift/resend" -> if (giftPurchases.values.none { it.first == account.fields.str("email") }) error(404, "No gift to resend", 404) else { mailsSent += account.fields.str("email").orEmpty(); done }
            // Each gift the user bought, redeemed once POST gift/redeem used its code.
            route == "GET gift/history" -> json(200, mapOf("gifts" to giftPurchases.filterValues { it.first == account.fields.str("email") }.map { (code, bought) ->
                mapOf("purchase_date" to bought.second, "promo_code" to code, "redemption" to giftCodes[code]?.get("redeemed_by")?.let { mapOf("user_id" to it) }) }))
            route == "POST gift/sponsor" -> { account.fields.addProperty("has_sponsored_parish", true); json(200, true) }
            // Merging: a code goes to the other account's address; the code merges that account into this one.
            route.endsWith("/check") -> (accountBy("email", body.str("email")) ?: accountBy("phone", body.str("phone")))?.takeIf { it.id != me }?.let { other ->
                mergeCodes[me] = other.id to (100000 + java.security.SecureRandom().nextInt(900000)).toString(); json(200, true) } ?: json(200, false)
            route.endsWith("/merge") -> mergeCodes[me]?.takeIf { it.second == body.str("code") }?.let { (other, _) ->
                mergeCodes.remove(me)
                accounts.remove(other)
                accessTokens.values.removeAll(setOf(other)); refreshTokens.values.removeAll(setOf(other))
                subscriptions[other]?.let { subscriptions.listAt(me).addAll(it) }
                json(200, mapOf("has_multiple_subscriptions" to (subscriptions[me].orEmpty().size > 1)))
            } ?: error(422, "Wrong code", 422)
            // Completions: each prayer the user finished, shared with friends and/or communities.
            route == "POST me/completions" -> { body.asJsonObject.getAsJsonArray("prayer_ids").forEach { prayer -> ids.incrementAndGet().let { new ->
                completions[new] = JsonObject().apply { addProperty("id", new); add("prayer", gson.toJsonTree(prayers[prayer.asInt])); add("user", gson.toJsonTree(profile(me)))
                    add("shared_with_friends", body.asJsonObject.get("shared_with_friends")); add("shared_with_communities", body.asJsonObject.get("shared_with_communities"))
                    addProperty("created_at", java.time.OffsetDateTime.now().toString()) } } }; done }
            route.startsWith("GET ") -> route.split('/')[2].let { filter -> json(200, mapOf("results" to completions.values.filter { c ->
                val author = c.getAsJsonObject("user").get("id").asInt
                if (filter == "friends") author == me || (author in friendsOf(me) && c.get("shared_with_friends").asBoolean)
                else c.getAsJsonArray("shared_with_communities").any { it.asString == filter } && me in members[filter.toIntOrNull() ?: -1].orEmpty()
            }.sortedByDescending { it.get("id").asInt }.map { c -> c.deepCopy().apply { getAsJsonObject("user").takeIf { it.get("id").asInt == me }?.addProperty("relationship_state", "self") } })) }
            route.startsWith("DELETE me/") -> completions[nums.last()]?.takeIf { it.getAsJsonObject("user").get("id").asInt == me }
                ?.let { completions.remove(nums.last()); done } ?: error(404, "Completion not found", 404)
            // Campaigns: made by the user (its organizer), joined and left, ended, deleted; notes of support and updates.
            route == "POST campaigns" -> createCampaign(account, body as? JsonObject)
            campaignDetails[campaign] == null -> error(404, "Campaign not found", 404)
            route.endsWith("/users") -> { campaignMembers.getOrPut(campaign!!) { ConcurrentHashMap.newKeySet() }.apply { if (route.startsWith("POST")) add(me) else remove(me) }
                json(200, campaignDetail(campaign, me)!!) }
            (campaignDetails[campaign]!!["campaign"] as Map<*, *>)["organizer"].let { (it as? Map<*, *>)?.get("id")?.toString() != me.toString() } &&
                (route.endsWith("/end") || route == "DELETE campaigns/$campaign") -> error(403, "Not the organizer", 403)
            route.endsWith("/end") -> { campaignDetails[campaign!!] = campaignDetails[campaign]!! + ("campaign" to (campaignDetails[campaign]!!["campaign"] as Map<*, *>) +
                mapOf("status" to "finished", "ends_at" to java.time.Instant.now().toString())); json(200, campaignDetail(campaign, me)!!) }
            route == "DELETE campaigns/$campaign" -> { campaignDetails.remove(campaign); campaignMembers.remove(campaign); json(200, true) }
            route.endsWith("/message") -> ids.incrementAndGet().toLong().let { new ->
                val list = if (body.str("type") == "update") "updates" else "latest_posts"
                val post = mapOf("id" to new, "user" to profile(me), "text" to body.str("text"), "created_at" to java.time.OffsetDateTime.now().toString(), "is_mine" to true)
                campaignDetails[campaign!!] = campaignDetails[campaign]!! + (list to listOf(post) + (campaignDetails[campaign]!![list] as List<*>? ?: emptyList<Any>()))
                json(201, campaignDetail(campaign, me)!!)
            }
            else -> { // a post of the campaign: DELETE .../message/{id} removes it, PUT .../messages/{id} changes its text or anonymity
                val post = nums[1].toLong()
                fun edit(change: (Map<*, *>) -> Map<*, *>?) = listOf("latest_posts", "updates").forEach { list ->
                    campaignDetails[campaign!!] = campaignDetails[campaign]!! + (list to (campaignDetails[campaign]!![list] as List<*>? ?: emptyList<Any>())
                        .mapNotNull { (it as Map<*, *>).let { p -> if (p["id"].toString() == post.toString() && (p["user"] as? Map<*, *>)?.get("id")?.toString() == me.toString()) change(p) else p } }) }
                if (route.startsWith("DELETE")) { edit { null }; json(200, campaignDetail(campaign!!, me)!!) }
                else { edit { p -> p + (gson.fromJson(body, Map::class.java) as Map<*, *>) }; done }
            }
        }
    }

    // apia: the data layer's content part: onboarding steps, trivia games, community promos, content hosted in communities (dailies and
    // community challenges, joined by their members), private intentions, uploaded images, the Bible's translations.
    private val onboardingSteps = ConcurrentHashMap<Int, MutableList<Map<String, Any?>>>()
    private val trivias = ConcurrentHashMap<Long, Map<String, Any?>>()
    private val communityPromos = ConcurrentHashMap<Int, Map<String, Any?>>()
    private class Hosted(val id: Int, val communityId: Int, val collectionId: Int, val organizer: Int, val startsAt: java.time.LocalDate, val challenge: Boolean,
        val members: MutableSet<Int> = ConcurrentHashMap.newKeySet())
    private val hosted = ConcurrentHashMap<Int, Hosted>()
    private val privateIntentions = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    private val uploads: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val groupCategories = listOf("bible_study" to "Bible study", "prayer_group" to "Prayer group", "young_adults" to "Young adults", "other" to "Other")
        .map { (value, label) -> mapOf("value" to value, "label" to label) }
    private val reactionNames = mapOf(1 to "LOVE", 2 to "PRAY", 3 to "HAHA", 4 to "SAD", 6 to "THUMBS_UP")

    /** An onboarding [step] (as the app reads one, with its "type") GET onboarding shows to members of [communityId], or to everyone when null. */
    fun addOnboardingStep(communityId: Int?, step: Map<String, Any?>) { onboardingSteps.listAt(communityId ?: 0) += step }
    /** What [userId] answered to the poll (an onboarding question) [pollId] with POST poll/{id}. */
    fun pollAnswer(userId: Int, pollId: Long): String? = pollAnswers["$userId/$pollId"]?.toString()

    /** A trivia game open from now for a day (GET trivia): [questions] questions of three answers each, the first one right. */
    fun addTrivia(id: Long, questions: Int) {
        val now = java.time.OffsetDateTime.now()
        trivias[id] = mapOf("id" to id, "available_at" to now.toString(), "ends_at" to now.plusDays(1).toString(), "state" to "UNSTARTED",
            "images" to mapOf("small" to "${url()}images/trivia.png", "medium" to "${url()}images/trivia.png", "large" to "${url()}images/trivia.png", "color_hex" to "#2A9D8F"),
            "summary" to mapOf("total_seconds_elapsed" to 0, "streak" to 0, "longest_streak" to 0), "image_url" to "${url()}images/trivia.png",
            "questions" to (1..questions).map { q -> mapOf("id" to q, "answers" to (1..3).map { mapOf("id" to q * 10 + it, "correct" to (it == 1)) }, "user_answer" to null) })
    }

    /** The subscription promo community [communityId] (added with [addCommunity]) offers its members. */
    fun addCommunityPromo(communityId: Int, packageTier: String, promoCode: String, priceId: String) {
        communityPromos[communityId] = mapOf("package_tier" to packageTier, "promo_code" to promoCode, "price_id" to priceId)
    }

    private fun organizer(h: Hosted, me: Int) = profile(h.organizer).let { if (h.organizer == me) it + ("relationship_state" to "self") else it }

    private fun dailyFor(h: Hosted, me: Int) = mapOf("id" to h.id, "organizer" to organizer(h, me), "is_organizer_admin" to (h.organizer in communityAdmins[h.communityId].orEmpty()),
        "collection" to collectionFor(h.collectionId, me), "has_joined" to (me in h.members), "labels" to emptyList<String>(), "community" to communityFor(h.communityId, me),
        "joined_count" to h.members.size)

    private fun challengeFor(h: Hosted, me: Int) = collectionFor(h.collectionId, me).let { c ->
        val ends = h.startsAt.plusDays((c["prayers_count"] as Int).toLong().coerceAtLeast(1))
        val today = java.time.LocalDate.now()
        mapOf("community_challenge" to mapOf("id" to h.id, "starts_at" to "${h.startsAt}T00:00:00Z", "ends_at" to "${ends}T00:00:00Z", "organizer" to organizer(h, me),
            "is_organizer_admin" to (h.organizer in communityAdmins[h.communityId].orEmpty()), "status" to when { today < h.startsAt -> "PENDING"; today < ends -> "ACTIVE"; else -> "FINISHED" },
            "labels" to emptyList<String>(), "content_title" to c["title"], "desc" to c["desc"], "short_desc" to c["short_desc"], "sessions" to (c["sessions"] ?: "${c["prayers_count"]} sessions"),
            "has_access" to c["has_access"], "has_joined" to (me in h.members), "content_image" to c["images"], "community" to communityFor(h.communityId, me),
            "joined_count" to h.members.size, "base_collection_id" to h.collectionId, "progress" to 0f, "is_completed" to false),
            "playlist_content" to collectionPrayers(h.collectionId).mapIndexed { day, p -> mapOf("id" to h.id * 1000L + day, "content_id" to p["id"], "content_type" to "prayer",
                "content" to p, "date" to "${h.startsAt.plusDays(day.toLong())}T00:00:00Z") }, "related_links" to emptyList<Any>())
    }

    /** Collection [collectionId] hosted in community [communityId] as a challenge from today by user [organizer], as POST communities/{id}/content hosts one; answers its id. */
    fun addCommunityChallenge(communityId: Int, collectionId: Int, organizer: Int) =
        Hosted(ids.incrementAndGet(), communityId, collectionId, organizer, java.time.LocalDate.now(), true).also { hosted[it.id] = it }.id

    /** The community challenges hosted in community [communityId] (until deleted) as its library lists them. */
    private fun hostedContent(communityId: Int, me: Int) = hosted.values.filter { it.communityId == communityId && it.challenge }.sortedBy { it.id }.map { h ->
        mapOf("id" to "cc${h.id}", "type" to "community_challenge_and_session", "community" to communityFor(communityId, me), "community_challenge" to challengeFor(h, me)["community_challenge"]) }

    /** A section of [items] (prayers, or with [format] "collection" the collections) as the library shows it. */
    private fun librarySection(id: Int, title: String, items: List<Map<String, Any?>>, format: String?, me: Int) = mapOf("id" to id, "type" to "grid", "item_type" to "medium",
        "title" to title, "cohorts" to emptyList<Any>(), "items" to if (format == "collection") items.map { it["collection_id"] as Int }.distinct().filter { collections.containsKey(it) }
            .map { mapOf("id" to it, "reference_type" to "collection", "reference" to collectionFor(it, me)) } else items.map { mapOf("id" to it["id"], "reference_type" to "prayer", "reference" to it) })

    private fun dataContent(request: RecordedRequest?, route: String, account: Account, body: com.google.gson.JsonElement): MockResponse? {
        val me = account.id
        val nums = route.split('/').mapNotNull { it.toIntOrNull() }
        val query = { name: String -> request?.requestUrl?.queryParameter(name) }
        val done = MockResponse().setResponseCode(204)
        val forbidden = error(403, "Not allowed", 403)
        val userOf = { story: JsonObject -> story.getAsJsonObject("user").get("id").asInt }
        val favorites = { prayers.values.filter { it["is_favorite"] == true }.sortedBy { it["id"] as Int } }
        val played = { queues[me]?.let { q -> q.getAsJsonArray("items").take(q.get("current_item_index").asInt + 1).reversed().mapNotNull { item -> item.asJsonObject.getAsJsonObject("prayer")?.get("id")?.asInt?.let { prayers[it] } }.distinct() }.orEmpty() }
        val hostedHere = nums.firstOrNull()?.let { hosted[it] }?.takeIf { it.challenge == route.contains("challenge") }
        return when {
            route == "GET onboarding" -> json(200, mapOf("onboarding_steps" to listOf((query("community_id")?.toInt()?.let { onboardingSteps[it] } ?: onboardingSteps[0]).orEmpty()),
                "onboarding_flow" to if (query("community_id") != null) "community" else "default"))
            route == "GET trivia" -> trivias.values.filter { java.time.OffsetDateTime.parse(it["ends_at"] as String).isAfter(java.time.OffsetDateTime.now()) }.maxByOrNull { it["id"] as Long }
                ?.let { json(200, it + ("player_count" to triviaScores.map { s -> s.first.first }.distinct().size)) } ?: error(404, "No trivia today", 404)
            // Communities: details with their child communities, the small-group categories, promos (a trial unless the user had one), content added.
            route.startsWith("GET community-details/") -> communities[nums[0]]?.let { c ->
                val (parishes, others) = communities.values.filter { it["parent_community_id"] == nums[0] }.sortedBy { it["id"] as Int }.map { communityFor(it["id"] as Int, me) }.partition { it["type"] == "parish" }
                json(200, mapOf("community" to communityFor(nums[0], me), "banner_image_url" to c["image_url"], "related_links" to emptyList<Any>(), "parish_child_communities" to parishes,
                    "basic_child_communities" to others, "parish_child_community_count" to parishes.size, "small_group_child_community_count" to others.count { it["type"] == "small_group" },
                    "partner_benefits" to null, "sections" to emptyList<Any>()))
            } ?: error(404, "Community not found", 404)
            route == "GET communities/group-categories" -> json(200, mapOf("results" to groupCategories))
            route.startsWith("GET me/communities/") && route.endsWith("promo") -> (nums.firstOrNull() ?: query("community_id")?.toInt() ?: communityPromos.keys.sorted().firstOrNull { me in members[it].orEmpty() })?.let { id ->
                communityPromos[id]?.let { promo -> (promo + ("is_trial" to (query("has_had_trial") != "true"))).let {
                    json(200, if (nums.isEmpty()) mapOf("community" to communityFor(id, me), "promo" to it) else mapOf("promo" to it)) } } } ?: error(404, "No promo", 404)
            route.startsWith("POST communities/") && route.endsWith("/content") -> body.asJsonObject.get("content_id")?.asInt?.takeIf { collections.containsKey(it) && communities.containsKey(nums[0]) }?.let { content ->
                val start = runCatching { java.time.LocalDate.parse(body.str("content_type")) }.getOrElse { java.time.LocalDate.now() }
                val h = Hosted(ids.incrementAndGet(), nums[0], content, me, start, collections[content]!!["type"] == "challenge").also { hosted[it.id] = it; it.members += me }
                json(201, mapOf("community_challenge_details" to (if (h.challenge) challengeFor(h, me) else null), "community_daily" to (if (h.challenge) null else dailyFor(h, me))))
            } ?: error(404, "Community or content not found", 404)
            // Dailies and community challenges: joined and left by members, deleted by their organizer or the community's admins.
            route.startsWith("GET community-challenge-details/") || route.startsWith("POST community-") || route.startsWith("DELETE community-") -> when {
                hostedHere == null -> error(404, "Not found", 404)
                route.endsWith("/users") -> { if (route.startsWith("POST")) hostedHere.members += me else hostedHere.members -= me
                    json(200, if (hostedHere.challenge) challengeFor(hostedHere, me) else dailyFor(hostedHere, me)) }
                route.startsWith("GET") -> json(200, challengeFor(hostedHere, me))
                hostedHere.organizer != me && me !in communityAdmins[hostedHere.communityId].orEmpty() -> forbidden
                else -> { hosted.remove(hostedHere.id); if (hostedHere.challenge) json(200, true) else done }
            }
            route.startsWith("GET me/posts/") -> if (!posts.containsKey(nums[0]) && intentions.values.none { it.get("post_id").asInt == nums[0] }) error(404, "Post not found", 404)
                else page(postReactions[nums[0]].orEmpty().map { (user, reaction) -> mapOf("user" to profile(user), "reference_type" to "reaction", "source" to "user",
                    "created_at" to java.time.OffsetDateTime.now().toString(), "reference" to mapOf("reaction" to reactionNames[reaction])) })
            // Intentions shared (POST me/intentions): a user's, seen by themselves and their friends; the signed-in user's as posts, or by id.
            route.startsWith("GET me/communities/all/users/") -> json(200, mapOf("user" to profile(nums[0]), "intentions" to intentions.values
                .filter { userOf(it) == nums[0] && (nums[0] == me || nums[0] in friendsOf(me)) }.sortedByDescending { it.get("id").asInt }))
            route == "GET me/intentions/all" -> page(intentions.values.filter { userOf(it) == me && it.get("id").asInt < (query("last_id")?.toInt() ?: Int.MAX_VALUE) }
                .sortedByDescending { it.get("id").asInt }.take(query("per_page")?.toInt() ?: 20).map { s -> mapOf("id" to s.get("post_id"), "reference_id" to s.get("id"),
                    "reference_type" to "intention", "user" to s.get("user"), "source" to s.get("source"), "created_at" to s.get("created_at"),
                    "reference" to mapOf("id" to s.get("id"), "text" to s.get("text"), "gradient_id" to s.get("gradient_id"))) })
            route == "GET me/intentions/by-id" -> json(200, mapOf("results" to request!!.requestUrl!!.queryParameterValues("ids[]").mapNotNull { id -> id?.toIntOrNull()?.let { intentions[it] } }.filter { userOf(it) == me }))
            // Private intentions: only their writer sees them, newest first.
            route == "POST intentions" -> json(201, storePrivateIntention(me, body.asJsonObject.get("text")))
            route == "GET intentions" -> json(200, privateIntentions[me].orEmpty().filter { it.get("id").asInt < (query("last_id")?.toInt() ?: Int.MAX_VALUE) }
                .sortedByDescending { it.get("id").asInt }.take(query("per_page")?.toInt() ?: 20))
            route.startsWith("GET intentions/") -> privateIntentions[me].orEmpty().firstOrNull { it.get("id").asInt == nums[0] }?.let { json(200, it) } ?: error(404, "Intention not found", 404)
            route.startsWith("DELETE intentions/") -> if (privateIntentions[me]?.removeIf { it.get("id").asInt == nums[0] } == true) json(200, true) else error(404, "Intention not found", 404)
            // Images: the profile image goes up to the signed URL, then PUT me/profile-image makes it the user's; a community's image (its admins).
            route == "GET me/profile-image/signed-upload-url" -> json(200, mapOf("url" to "${url()}uploads/profile-images/$me", "fields" to mapOf("key" to "profile-images/$me.jpeg")))
            route.startsWith("POST uploads/") -> if (nums[0] != me) forbidden else { uploads += "profile-images/$me"; done }
            route == "PUT me/profile-image" -> if (!uploads.remove("profile-images/$me")) error(422, "No image uploaded", 422)
                else { account.fields.addProperty("image_url", "${url()}uploads/profile-images/$me.jpeg"); done }
            route.startsWith("PUT me/communities/") && route.endsWith("/image") -> if (me !in communityAdmins[nums[0]].orEmpty() || !communities.containsKey(nums[0])) forbidden
                else { communities[nums[0]] = communities[nums[0]]!! + ("image_url" to "${url()}images/community-${nums[0]}.jpeg"); json(200, communityFor(nums[0], me)) }
            // The library: favourite prayers (or collections all of whose prayers are favourites) and what the user's queue played, latest first.
            route == "GET library" -> json(200, listOf(librarySection(1, "Favorites", favorites(), "prayer", me), librarySection(2, "Recents", played(), "prayer", me)))
            route == "GET me/favorites" -> json(200, librarySection(1, "Favorites", favorites().filter { p -> query("format") != "collection" ||
                collectionPrayers(p["collection_id"] as Int).all { it["is_favorite"] == true } }, query("format"), me))
            route == "GET me/recents" -> json(200, librarySection(2, "Recents", played(), query("format"), me))
            else -> null
        }
    }

    // The data layer, continued: collections (a collection's prayers are those added with [addPrayer] under its id), favourited, followed, restarted; challenges joined.
    private val collections = ConcurrentHashMap<Int, Map<String, Any?>>()
    private val follows = ConcurrentHashMap<Int, MutableSet<Int>>()
    private val challengeMembers = ConcurrentHashMap<Int, MutableSet<Int>>()
    private val restarts = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** A collection (a [challenge] one can be joined) whose prayers are the ones added with [addPrayer] and this collection id; GET collection-details/{id} answers it too.
     *  A challenge runs between two dates (ISO instants: when it opens and when it ends), which its status follows. */
    fun addCollection(id: Int, title: String, desc: String = "", challenge: Boolean = false, availableAt: String? = null, endsAt: String? = null) {
        collections[id] = mapOf("id" to id, "type" to if (challenge) "challenge" else "default", "title" to title, "supertitle" to "", "desc" to desc, "short_desc" to desc,
            "sessions" to null, "paid" to false, "is_album" to false, "has_access" to true, "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699")) +
            if (challenge) mapOf("available_at" to (availableAt ?: "2026-01-01T00:00:00Z"), "ends_at" to (endsAt ?: "2099-12-31T00:00:00Z")) else emptyMap()
    }

    /** A challenge's chapters (legacy ids of the `chapters/<id>` link): chapter id -> the collection it opens. */
    private val chapters = ConcurrentHashMap<Int, Int>()

    /** Chapter [id] of a challenge, which is collection [collectionId] (GET collection-details/[id]?type=chapter answers with that collection). */
    fun addChapter(id: Int, collectionId: Int) {
        chapters[id] = collectionId
    }

    private fun collectionPrayers(id: Int) = prayers.values.filter { it["collection_id"] == id }.sortedBy { it["id"] as Int }

    private fun collectionFor(id: Int, me: Int): Map<String, Any?> = collections[id]!! + mapOf("prayers" to collectionPrayers(id), "prayers_count" to collectionPrayers(id).size,
        "is_completed" to false, "is_following" to (me in follows[id].orEmpty()), "has_joined" to (me in challengeMembers[id].orEmpty()),
        "users_count" to challengeMembers[id].orEmpty().size, "restarted" to (me in restarts[id].orEmpty()))

    private fun dataCollections(request: RecordedRequest, route: String, account: Account, id: Int): MockResponse {
        val me = account.id
        if (collections[id] == null) return error(404, "Collection not found", 404)
        if (route.endsWith("/prayers")) {
            val after = request.requestUrl!!.queryParameter("last_id")?.toIntOrNull() ?: 0
            return json(200, collectionPrayers(id).filter { it["id"] as Int > after }.take(request.requestUrl!!.queryParameter("page_size")?.toIntOrNull() ?: 20))
        }
        when {
            // Favouriting a collection favourites each of its prayers, or, when all are favourites already, none.
            route.endsWith("/favorite") -> collectionPrayers(id).let { all -> val favorite = all.any { it["is_favorite"] != true }
                all.forEach { prayers[it["id"] as Int] = it + ("is_favorite" to favorite) } }
            route.endsWith("/follow") -> follows.setAt(id).let { if (!it.remove(me)) it.add(me) }
            route.endsWith("/restart") -> restarts.setAt(id) += me
            route.endsWith("/users") -> if (collections[id]!!["type"] != "challenge") return error(422, "Not a challenge", 422)
                else challengeMembers.setAt(id).apply { if (request.method == "POST") add(me) else remove(me) }
        }
        return json(200, collectionFor(id, me))
    }

    // The data layer, continued (apib): background tracks, Bible translations, readings, prints, journals, the post-prayer screen, queue history,
    // suggested friends, the winback poll, routine merging, campaign donations, pages and sections by number.
    private val backgroundTracks = ConcurrentLinkedQueue<Int>()
    private val bibleTranslations = ConcurrentHashMap<Int, Map<String, Any?>>()
    private val readings = ConcurrentHashMap<String, Map<String, Any?>>()
    private val illoPrints = ConcurrentHashMap<Int, MutableList<Map<String, Any?>>>()
    private val journalsBy = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    /** Per user, the prayers whose session position PUT sessions/{uuid} sent, in order: the post-prayer screen and the winback picks read them. */
    private val prayedBy = ConcurrentHashMap<Int, MutableList<Int>>()
    @Volatile private var winbackPoll: Map<String, Any?>? = null
    /** Records that user [userId] prayed prayer [prayerId] (added with [addPrayer]), as a PUT sessions/{uuid} of it does. */
    fun addPrayedPrayer(userId: Int, prayerId: Int) { prayedBy.listAt(userId) += prayerId }

    /** User [userId] wrote a journal entry [title] / [entry], after praying prayer [prayerId] (added with [addPrayer]) if given, as POST journals stores it; returns its id. */
    fun addJournal(userId: Int, title: String, entry: String, prayerId: Int? = null): Int = ids.incrementAndGet().also { new ->
        val now = java.time.Instant.now().toString()
        journalsBy.listAt(userId) += gson.toJsonTree(mapOf("id" to new, "sync_uuid" to UUID.randomUUID().toString(), "title" to title, "entry" to entry,
            "created_at" to now, "updated_at" to now)).asJsonObject.apply { prayerId?.let { addProperty("prayer_id", "$it") } }
    }

    /** User [userId] wrote the private intention [text], as POST intentions stores it; returns its id. */
    fun addPrivateIntention(userId: Int, text: String): Int = storePrivateIntention(userId, com.google.gson.JsonPrimitive(text)).get("id").asInt

    private fun storePrivateIntention(userId: Int, text: com.google.gson.JsonElement?): JsonObject = java.time.OffsetDateTime.now().toString().let { now ->
        JsonObject().apply { addProperty("id", ids.incrementAndGet()); add("text", text); addProperty("created_at", now); addProperty("updated_at", now) }
            .also { privateIntentions.listAt(userId) += it } }

    /** "user/prayer" pairs whose reflection step GET me/lansavex/v3?type=app-open already offered: each is offered once. */
    private val appOpenOffered: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The reasons GET content-ratings/{audio}/feedback-options offers for audio added with [addAudio]. */
    val feedbackOptions: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf("The audio quality", "It was too long", "Not what I expected"))
    /** Print orders (POST illo-purchase-intents) and campaign donations, each with the "user_id" who made it. */
    val printOrders: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    val donations: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** A prayer (as [addPrayer]) GET background-tracks lists; PUT me {"background_track_id"} picks it for GET me/background-track. */
    fun addBackgroundTrack(id: Int, title: String) { addPrayer(id, title); backgroundTracks += id }

    /** The chapters of each translation's books (translation id -> book id -> name and chapter HTML), zipped by [bibleZip]. */
    private val bibleChapters = ConcurrentHashMap<Int, MutableMap<String, Pair<String, MutableList<String>>>>()

    /** Chapter [chapter] (from 1, in order) of book [bookId] named [bookName] in translation [translationId] (added with [addBibleTranslation]). */
    fun addBibleChapter(translationId: Int, bookId: String, bookName: String, chapter: Int, html: String) {
        bibleChapters.getOrPut(translationId) { java.util.Collections.synchronizedMap(linkedMapOf()) }.getOrPut(bookId) { bookName to mutableListOf() }.second.add(chapter - 1, html)
    }

    /** The bytes of audio files (by id) that GET audio/{id}.mp3 serves. */
    private val audioBytes = ConcurrentHashMap<Long, ByteArray>()

    /** Audio files (by id) served at most so many bytes a second, as over a slow network. */
    private val audioRates = ConcurrentHashMap<Long, Long>()

    /** The [bytes] of audio file [id] (the audio_url of [addAudio]), sent at [bytesPerSecond] when given; its prayer can then be downloaded. */
    fun addAudioFile(id: Long, bytes: ByteArray, bytesPerSecond: Long? = null) {
        audioBytes[id] = bytes
        bytesPerSecond?.let { audioRates[id] = it }
        (audioFiles[id]?.get("prayer_id") as? Int)?.let { prayerId -> prayers.computeIfPresent(prayerId) { _, prayer -> prayer + ("is_download_enabled" to true) } }
    }

    /** The queue items of downloaded content (each {"reference_id", "reference_type"}): a prayer with one guide for its audio files ([addAudio]), the first selected. */
    private fun downloadItems(requested: List<com.google.gson.JsonElement>): com.google.gson.JsonArray =
        queueItems(gson.toJsonTree(requested.map { mapOf("content_id" to it.str("reference_id")?.toInt(), "content_type" to it.str("reference_type")) }).asJsonArray).onEach { item ->
            val prayer = item.asJsonObject.getAsJsonObject("prayer")
            val files = audioFiles.values.filter { it["prayer_id"] == prayer.get("id").asInt }.sortedBy { it["id"] as Long }
            if (files.isNotEmpty()) {
                item.asJsonObject.add("selected_audio", gson.toJsonTree(files.first()))
                prayer.add("selectable_guides", gson.toJsonTree(listOf(mapOf("guide_ids" to emptyList<Long>(), "default_guide_id" to null, "guide_images" to emptyList<Any>(),
                    "name" to "Narrator", "tagline" to "", "desc" to "", "sample_audio_url" to null, "deeplink" to null, "tracks" to emptyList<Any>()))))
            }
        }

    private fun bibleZip(id: Int): MockResponse {
        val translation = bibleTranslations[id] ?: return error(404, "Translation not found", 404)
        val books = bibleChapters[id].orEmpty()
        val out = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(out).use { zip ->
            fun put(name: String, text: String) { zip.putNextEntry(java.util.zip.ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            put("manifest.json", gson.toJson(mapOf("translation_id" to id, "translation_name" to translation["name"], "translation_description" to translation["description"],
                "translation_language" to translation["language"], "translation_version" to translation["version"],
                "books" to books.map { (book, chapters) -> mapOf("id" to book, "name" to chapters.first, "testament" to "old", "chapter_count" to chapters.second.size,
                    "bible_translation_name" to translation["name"], "bible_file_path" to "") })))
            put("style.css", "body { font-family: serif; }")
            books.forEach { (book, chapters) -> chapters.second.forEachIndexed { i, html -> put("$book/${i + 1}.html", html) } }
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/zip").setBody(okio.Buffer().write(out.toByteArray()))
    }

    /** A Bible translation; GET bible/translations selects the first in the user's language. */
    fun addBibleTranslation(id: Int, name: String, language: String) {
        bibleTranslations[id] = mapOf("id" to id, "name" to name, "description" to name, "language" to language, "version" to "1", "available" to true,
            "full_name" to name, "url" to "${url()}bible/$id/")
    }

    /** The [html] GET readings/[kind] ("order-of-mass" for a [date], or "confession-guide") answers in [language]. */
    fun addReading(kind: String, language: String, html: String, date: String? = null) {
        readings[listOfNotNull(kind, date, language).joinToString("/")] = mapOf("html" to html, "top_content_deeplink" to null, "bottom_content_deeplink" to null)
    }

    /** A print size of collection [collectionId]'s illustration (GET illo-sizes), in inches and US dollars. */
    fun addIlloPrint(collectionId: Int, id: Int, width: Float, height: Float, price: Float) {
        illoPrints.listAt(collectionId) += mapOf("id" to id, "sku" to "print-$id", "width" to width, "height" to height, "price" to price, "currency" to "USD",
            "image_url" to "${url()}images/print-$id.png")
    }

    /** A subscription of [userId] as GET me/subscriptions lists it: its store ([type]), product, end ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") and renewal. */
    fun addSubscription(userId: Int, type: String, product: String, endDate: String, renewing: Boolean) {
        subscriptions.listAt(userId) += gson.toJsonTree(mapOf("id" to subscriptions[userId].orEmpty().size + 1, "type" to type, "product" to product, "end_date" to endDate,
            "is_renewing" to renewing, "is_owner" to true, "display_metadata" to mapOf("title" to product)))
    }

    /** The single-select poll GET poll/winback asks until the user answers it (POST poll/{id}). */
    fun setWinbackPoll(id: Long, text: String, choices: List<String>) {
        winbackPoll = mapOf("id" to id, "type" to "single_select", "text" to text,
            "choices" to choices.mapIndexed { i, c -> mapOf("id" to i + 1, "text" to c, "metadata" to mapOf("quote" to null, "affirmation" to null, "quote_primer" to null)) })
    }

    private fun dataContentMore(request: RecordedRequest, route: String, account: Account, body: com.google.gson.JsonElement, id: Int?): MockResponse? {
        val me = account.id
        val query = { name: String -> request.requestUrl!!.queryParameter(name) }
        val queue = queues[me]
        val mine = journalsBy.listAt(me)
        fun queued(prayerIds: List<Int>) = queueItems(gson.toJsonTree(prayerIds.map { mapOf("content_id" to it, "content_type" to "prayer") }).asJsonArray)
        fun journal(j: JsonObject) = j.deepCopy().apply { add("prayer", gson.toJsonTree(j.str("prayer_id")?.toIntOrNull()?.let { prayers[it] })); remove("prayer_id") }
        fun myCommunities() = communities.values.filter { me in members[it["id"] as Int].orEmpty() }.map { communityFor(it["id"] as Int, me) }
        return when {
            route.startsWith("PUT sessions/") -> { if (body.str("content_type") == "prayer") body.str("content_id")?.toIntOrNull()?.let { prayedBy.listAt(me) += it }; null }
            route == "GET background-tracks" -> json(200, queued(backgroundTracks.toList()))
            route == "GET me/background-track" -> account.fields.str("background_track_id")?.toIntOrNull()?.takeIf { it in backgroundTracks }
                ?.let { json(200, queued(listOf(it))[0]) } ?: json(200, com.google.gson.JsonNull.INSTANCE)
            route == "GET bible/translations" -> bibleTranslations.values.sortedBy { it["id"] as Int }.let { all ->
                json(200, mapOf("selected_translation" to ((all.firstOrNull { it["language"] == account.fields.str("language") } ?: all.firstOrNull())?.get("id") ?: 0),
                    "translations" to all, "cookies" to emptyList<Any>())) }
            Regex("GET bible/\\d+/content/[^/]+").matches(route) -> if (bibleTranslations.containsKey(id!!)) json(200, mapOf("top_content_deeplink" to null, "bottom_content_deeplink" to null))
                else error(404, "Translation not found", 404)
            route.startsWith("GET readings/") -> readings[listOfNotNull(route.substringAfter('/'), query("date"), query("language")).joinToString("/")]?.let { json(200, it) }
                ?: error(404, "No readings", 404)
            route.endsWith("/feedback-options") -> if (audioFiles.containsKey(id!!.toLong())) json(200, mapOf("multiple_choice" to feedbackOptions.mapIndexed { i, t -> mapOf("id" to i + 1, "text" to t) }))
                else error(404, "Audio not found", 404)
            route == "GET illo-sizes" -> json(200, query("collection_id")?.toIntOrNull()?.let { illoPrints[it] }.orEmpty())
            route == "POST illo-purchase-intents" -> body.str("collection_id")?.toIntOrNull()?.let { illoPrints[it] }?.firstOrNull { it["id"].toString() == body.str("print_id") }
                ?.let { printOrders += body.asJsonObject.deepCopy().apply { addProperty("user_id", me) }; json(201, mapOf("client_secret" to "pi_${UUID.randomUUID()}_secret")) }
                ?: error(404, "Print not found", 404)
            // Journals: kept per user by sync_uuid (POST syncs, PUT updates one); listed newest first, before last_id.
            route == "POST journals" || route.startsWith("PUT journals/") -> (body as JsonObject).deepCopy().let { j ->
                val uuid = if (route.startsWith("PUT")) route.substringAfterLast('/') else j.str("sync_uuid")
                val old = synchronized(mine) { mine.firstOrNull { it.str("sync_uuid") == uuid } }
                if (uuid == null || route.startsWith("PUT") && old == null) return error(404, "Journal not found", 404)
                j.addProperty("sync_uuid", uuid); j.addProperty("id", old?.get("id")?.asInt ?: ids.incrementAndGet())
                listOf("created_at", "updated_at").forEach { if (j.str(it) == null) j.add(it, old?.get(it) ?: com.google.gson.JsonPrimitive(java.time.Instant.now().toString())) }
                synchronized(mine) { mine.remove(old); mine += j }
                json(if (old == null) 201 else 200, journal(j))
            }
            route == "GET journals" -> json(200, synchronized(mine) { mine.filter { j -> query("last_id")?.toIntOrNull()?.let { j.get("id").asInt < it } ?: true } }
                .sortedByDescending { it.get("id").asInt }.take(query("per_page")?.toIntOrNull() ?: 20).map { journal(it) })
            route.startsWith("GET journals/") -> synchronized(mine) { mine.firstOrNull { it.get("id").asInt == id } }?.let { json(200, journal(it)) } ?: error(404, "Journal not found", 404)
            route.startsWith("DELETE journals/") -> if (mine.removeIf { it.str("sync_uuid") == route.substringAfterLast('/') }) json(200, true) else error(404, "Journal not found", 404)
            // The post-prayer screen: the prayer just prayed and the user's communities.
            route.startsWith("GET me/lansavex/") -> listOfNotNull(prayedBy[me]?.lastOrNull()?.let { prayers[it] }).let { prayed ->
                json(200, if (route.endsWith("v3")) mapOf("image_url" to "", "sessions" to prayed, "ask_for_rating" to false, "communities" to myCommunities(),
                    "steps" to prayed.filter { query("type") == "app-open" && appOpenOffered.add("$me/${it["id"]}") }.map { mapOf("id" to it["id"], "type" to "reflection", "session" to it) })
                else mapOf("color_hex" to "#336699", "ask_for_rating" to false, "header_block" to null, "blocks" to prayed.map { mapOf("id" to it["id"], "type" to "reflection", "session" to it) } + postPrayerCampaignBlocks(me), "recommendations" to emptyList<Any>(),
                    "sessions" to prayed.map { mapOf("prayer_id" to it["id"], "is_song" to it["is_song"], "is_sensitive" to it["is_sensitive"]) },
                    "communities" to myCommunities(), "friend_summary" to null, "milestones" to emptyList<Any>())) }
            route == "GET challenges/most-recent" -> collections.keys.filter { me in challengeMembers[it].orEmpty() || collections[it]!!["type"] == "challenge" }.maxOrNull()?.let { json(200, collectionFor(it, me)) }
                ?: error(404, "No challenge joined", 404)
            // The queue: what was played up to the current item, latest first (but the prayer playing now); continuing it adds the rest of the last item's collection.
            route == "GET queue/history" -> json(200, mapOf("items" to queue?.let { q -> q.getAsJsonArray("items").take(q.get("current_item_index").asInt + 1).reversed()
                .filter { it.asJsonObject.getAsJsonObject("prayer").get("id").asString != query("current_prayer_id") } }.orEmpty()))
            route == "POST queue/next-items" -> queue?.let { q -> q.getAsJsonArray("items").lastOrNull()?.asJsonObject?.getAsJsonObject("prayer")?.let { last ->
                val next = collectionPrayers(last.get("collection_id").asInt).map { it["id"] as Int }.filter { it > last.get("id").asInt }
                if (next.isNotEmpty()) synchronized(q) { q.addProperty("current_item_index", q.getAsJsonArray("items").size()); q.getAsJsonArray("items").addAll(queued(next)) }
                json(200, q)
            } } ?: error(404, "No queue", 404)
            // People to befriend: accounts whose email or phone is among the contacts sent; connections: friends and fellow community members.
            route == "POST me/relationships/suggested" -> body.asJsonObject.getAsJsonArray("contacts")?.map { it.asString }.orEmpty().let { contacts ->
                json(200, mapOf("results" to accounts.values.filter { a -> a.id != me && a.id !in friendsOf(me) && contacts.any { c -> c.equals(a.fields.str("email"), true) || c == a.fields.str("phone") } }
                    .sortedBy { it.id }.map { profile(it.id) })) }
            route == "GET me/relationships/connections" -> page((friendsOf(me) + members.values.filter { me in it }.flatten()).distinct()
                .filter { it != me && it !in blocks[me].orEmpty() }.sorted().map { profile(it) })
            route == "GET search/suggested" -> json(200, mapOf("suggested_terms" to collections.values.map { it["title"] as String }.sorted().take(5),
                "bible_suggested_terms" to bibleBooks.map { it["book_name"] as String }.take(5)))
            route == "GET poll/winback" -> winbackPoll?.takeIf { pollAnswers["$me/${it["id"]}"] == null }?.let { json(200, it) } ?: error(404, "No poll", 404)
            route == "GET me/recommendations/winback" -> json(200, mapOf("id" to 1, "type" to "carousel", "item_type" to "medium", "title" to "Pick up where you left off",
                "cohorts" to emptyList<Any>(), "items" to prayedBy[me].orEmpty().mapNotNull { prayers[it]?.get("collection_id") as Int? }.distinct().filter { collections.containsKey(it) }
                    .map { mapOf("id" to it, "reference_type" to "collection", "reference" to collectionFor(it, me)) }))
            // Combining routines: every block's items go into the earliest block.
            route == "POST routine/merge" -> synchronized(routines) {
                routines[me]?.sortedBy { it["timestamp"] as String }?.takeIf { it.isNotEmpty() }?.let { all ->
                    routines[me]!!.apply { clear(); add(all.first() + ("items" to all.flatMap { it["items"] as List<*> })) } }
                routinesOf(account)
            }
            route.endsWith("/donate") -> route.split('/').let { p -> when {
                me !in members[p[2].toInt()].orEmpty() -> error(404, "Community not found", 404)
                campaignDetails[p[4].toLong()] == null -> error(404, "Campaign not found", 404)
                (body.str("amount_in_cents")?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO).signum() <= 0 -> error(422, "No amount", 422)
                else -> { donations += body.asJsonObject.deepCopy().apply { addProperty("user_id", me); addProperty("campaign_id", p[4].toLong()) }
                    json(201, mapOf("client_secret" to "pi_${UUID.randomUUID()}_secret")) }
            } }
            Regex("GET pages/\\d+").matches(route) -> (namedPages.values.firstOrNull { it["id"] == id } ?: namedPages[id.toString()])?.let { json(200, it) }
                ?: error(404, "Page not found", 404)
            Regex("GET sections/\\d+").matches(route) -> (sectionsByKey[id.toString()] ?: (sectionsByKey.values + homeSections.toList() + namedPages.values.flatMap { it["sections"] as List<*> })
                .map { it as Map<*, *> }.firstOrNull { it["id"] == id })?.let { json(200, it) } ?: error(404, "Section not found", 404)
            else -> null
        }
    }

    // Group C2 (community members, their prayer completions, friend requests): what the tests give the stand-in.

    /** User [userId] shared an intention with their friends and [communityIds], as POST me/intentions stores it (nobody has prayed for it or liked it yet). */
    fun addIntention(userId: Int, text: String, communityIds: List<Int>): Int = ids.incrementAndGet().also { new ->
        intentions[new] = gson.toJsonTree(mapOf("id" to new, "post_id" to new, "user" to profile(userId), "source" to "user", "text" to text, "gradient_id" to 1,
            "shared_with_friends" to true, "shared_with_communities" to communityIds, "created_at" to java.time.OffsetDateTime.now().toString(), "viewed" to false,
            "prayed_for_summary" to mapOf("total_users" to 0, "user_has_prayed" to false, "summary_images" to emptyList<String>()),
            "like_summary" to mapOf("user_has_liked" to false, "total_count" to 0))).asJsonObject
    }

    /** User [from] asked user [to] to be friends (a request [to] has not answered). */
    fun addFriendRequest(from: Int, to: Int) { friendRequests.setAt(from) += to }

    /** User [userId] prayed prayer [prayerId] and shared it with [communityIds], as POST me/completions stores it. */
    fun addCompletion(userId: Int, prayerId: Int, communityIds: List<Int>): Int = ids.incrementAndGet().also { new ->
        completions[new] = JsonObject().apply { addProperty("id", new); add("prayer", gson.toJsonTree(prayers[prayerId])); add("user", gson.toJsonTree(profile(userId)))
            addProperty("shared_with_friends", false); add("shared_with_communities", gson.toJsonTree(communityIds.map { it.toString() }))
            addProperty("created_at", java.time.OffsetDateTime.now().toString()) }
    }
}
