package app.hallow.android.api.sockets

import android.app.Application
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider
import app.hallow.android.api.requests.AnonRegisterRequest
import app.hallow.android.models.feed.MessagePost
import app.hallow.android.models.feed.Post
import app.hallow.android.repositories.AnalyticsRepositoryFactory
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import di2.ApiModule
import di2.AuthApiProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.idleUntil

/** A group feed socket signed with the user's token follows the feed it opened and hands on a new post, parsed by its type, also after a disconnect and a new connect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedSocketTest {
    private val backend = BackendStandIn()

    // Under load the server's web-socket thread can outlive MockWebServer's shutdown wait; that is not this test's job.
    @After
    fun tearDown() { runCatching { backend.shutdown() } }

    @Test
    fun aPostCreatedInTheOpenedFeedReachesTheCallback() {
        val created = LinkedBlockingQueue<Post>()
        val socket = FeedSocket({ created.add(it) }, {}, {}, signedInStore())

        socket.connect(groupId = 5)
        pushPost("Hello, group")

        assertEquals("Hello, group", (created.poll(5, TimeUnit.SECONDS) as MessagePost).text)
        socket.disconnect(groupId = 5)
    }

    @Test
    fun aFeedDisconnectedAndOpenedAgainReportsItAndReceivesPostsAgain() {
        val created = LinkedBlockingQueue<Post>()
        val socket = FeedSocket({ created.add(it) }, {}, {}, signedInStore())
        socket.connect(groupId = 5)
        assertTrue("connected", idleUntil { socket.isConnected.value == true })

        socket.disconnect(groupId = 5)
        assertTrue("disconnected", idleUntil { socket.isConnected.value == false })
        socket.connect(groupId = 5)
        pushPost("Hello again")

        assertEquals("Hello again", (created.poll(5, TimeUnit.SECONDS) as? MessagePost)?.text)
        socket.disconnect(groupId = 5)
    }

    /** A session store holding a token the backend stand-in registered. */
    private fun signedInStore(): SessionStore {
        AppConfig.apiUrl = backend.start()
        AppConfig.webSocketUrl = backend.url()
        val store = AnalyticsRepositoryFactory.newInstance(RuntimeEnvironment.getApplication())
        val authApi = AuthApiProvider.provideAuthApi(ApiModule.provideRetrofit(ApiModule.provideGson(), { ApiModule.provideDefaultHttpClient() }, ProductionBaseApiUrlOverrideProvider(store)))
        store.saveOAuthResponse((runBlocking { authApi.register(AnonRegisterRequest("device-1")) } as Result.Success).value.oauth)
        return store
    }

    /** Pushes a new message post to group 5's feed once a socket follows it. */
    private fun pushPost(text: String) {
        val deadline = System.currentTimeMillis() + 5000
        while (backend.pushToFeed(5, event = "posts:create", payload = mapOf("id" to 7, "uuid" to "p7", "group_id" to 5,
                "type" to "message", "user" to mapOf("id" to 2, "name" to "Ann", "is_leader" to false), "text" to text)) == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }
}
