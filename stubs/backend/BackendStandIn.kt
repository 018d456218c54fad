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
 * GET cohorts (public), POST user-cohorts, GET v1/url (Branch link resolution: links added with
 * [addBranchLink], the branch_key query required). Signed endpoints need "Authorization: Bearer <access token>",
 * else 401 with {"error", "code"}.
 */
class BackendStandIn {

    private class Account(val id: Int, val fields: JsonObject, var cohorts: List<Int> = emptyList())

    private val server = MockWebServer()
    private val gson = Gson()
    private val accounts = ConcurrentHashMap<Int, Account>()
    private val accessTokens = ConcurrentHashMap<String, Int>()
    private val refreshTokens = ConcurrentHashMap<String, Int>()
    private val canned = ConcurrentLinkedQueue<Pair<String, MockResponse>>()
    private val branchLinks = ConcurrentHashMap<String, Map<String, String>>()
    private val cohorts = listOf(
        mapOf("id" to 1, "name" to "Beta", "description" to "Tries new features first"),
        mapOf("id" to 2, "name" to "Night owls", "description" to null),
    )
    @Volatile private var nextId = 1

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

    /** Makes every access token issued so far invalid, as when they expire. */
    fun expireAccessTokens() = accessTokens.clear()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        canned.firstOrNull { it.first == path }?.let { canned.remove(it); return it.second }
        val body = request.body.readUtf8().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        return when (request.method + " " + path) {
            "POST register", "POST login" -> json(201, authResponse(newAccount(body)))
            "GET cohorts" -> json(200, cohorts)
            "GET v1/url" -> when {
                request.requestUrl!!.queryParameter("branch_key").isNullOrEmpty() -> error(400, "Missing branch_key", 400)
                else -> branchLinks[request.requestUrl!!.queryParameter("url")]?.let { json(200, mapOf("data" to it)) }
                    ?: error(404, "Link not found", 404)
            }
            "POST oauth/refresh" -> body?.get("refresh_token")?.asString?.let { refreshTokens.remove(it) }
                ?.let { json(200, oauth(accounts.getValue(it))) }
                ?: error(401, "Refresh token rejected", 1001)
            else -> signed(request) { account -> route(request.method + " " + path, account, body) }
        }
    }

    private fun route(route: String, account: Account, body: JsonObject?): MockResponse = when (route) {
        "GET me" -> json(200, account.fields)
        "PATCH me", "PUT me" -> {
            body?.entrySet()?.forEach { (key, value) -> account.fields.add(key, value) }
            json(200, account.fields)
        }
        "POST me/logout" -> json(200, true)
        "GET home" -> json(200, mapOf("id" to 1, "name" to "Home", "type" to "home", "sections" to emptyList<Any>()))
        "POST user-cohorts" -> {
            val selected = body?.getAsJsonArray("selected_cohorts")?.map { it.asInt } ?: emptyList()
            if (selected.any { id -> cohorts.none { it["id"] == id } }) {
                error(422, "Unknown cohort", 4220)
            } else {
                account.cohorts = selected
                MockResponse().setResponseCode(204)
            }
        }
        else -> error(404, "Not found", 404)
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

    private fun json(code: Int, value: Any): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    private fun error(code: Int, message: String, errorCode: Int) = json(code, mapOf("error" to message, "code" to errorCode))
}
