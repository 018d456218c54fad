/*
 * Checks on the app's real injected repositories that when the backend refuses an expired access
 * token, the client refreshes it, stores the new token and repeats the same request.
 */
package app.hallow.android.api

import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import app.journal.ui.MeFragment
import backend.BackendStandIn
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.signInWithEmail

/** A signed call answered 401 is re-signed with a refreshed token (the component's client: TokenAuthenticator → AuthRepository → AuthApi) and retried. */
@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheCallRetried() {
        // The backend must be running and set in AppConfig before sign-in, because sign-in talks
        // to it.
        AppConfig.apiUrl = backend.start()
        signInWithEmail("expired@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // Injecting throwaway screen instances gives the test the same settings and user
        // repositories the app's injector provides.
        val store = RouterActivity().also { app.androidInjector().inject(it) }.settingsRepository
        val users = MeFragment().also { app.androidInjector().inject(it) }.userRepository
        val firstToken = store.jwt
        // From here on, the backend refuses the token that was stored at sign-in.
        backend.expireAccessTokens()

        // The user is saved on the app scope's main thread, so the call runs beside the main looper, which the test keeps turning.
        val call = CoroutineScope(Dispatchers.IO).async { users.fetchMe() }
        // The loop waits up to 20 seconds, running the main looper's tasks every 50 ms, so work
        // the call posts to the main thread can finish.
        val end = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // If the deadline passes first, the test fails with the message "answered" instead of
        // blocking on await.
        assertTrue("answered", call.isCompleted)
        val me = runBlocking { call.await() }

        assertEquals(true, me is Result.Success)
        assertNotEquals(firstToken, store.jwt)
        // Trimming slashes matches the path with or without them. The last two /me requests are
        // the refused one and its retry.
        val meCalls = backend.requests.filter { it.requestUrl!!.encodedPath.trim('/') == "me" }.takeLast(2)
        // The refused request carries the old token and the retry carries the token now stored,
        // which shows the retry used the refreshed token.
        assertEquals(listOf("Bearer $firstToken", "Bearer ${store.jwt}"), meCalls.map { it.getHeader("Authorization") })
    }
}
