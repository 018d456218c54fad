package trivia

import android.os.Looper
import android.webkit.WebView
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardFragment
import app.hallow.android.ui.GameDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** The trivia link opens the game page in the game dialog; the page's calls reach the app through its JavaScript bridge: its weekly-leaderboard tap opens the friends' leaderboard from the backend. */
@RunWith(RobolectricTestRunner::class)
class GameDialogTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun triviaLinkPlaysTheGameAndItsBridgeOpensTheLeaderboard() {
        AppConfig.apiUrl = backend.start()
        backend.addTrivia(3L, 5)
        backend.addTriviaScore(902, "Joseph", 9)
        signInWithEmail("games@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { activity.currentScene() != null }
        val home = activity.currentScene()!!
        home.handleDeeplink(Deeplink(Route.TRIVIA))
        // A lambda, so each call looks the dialog up afresh instead of holding a result taken
        // before the dialog existed.
        val dialog = { home.childFragmentManager.fragments.filterIsInstance<GameDialog>().firstOrNull() }
        assertTrue("the game dialog opens", idleUntil { dialog()?.view != null })

        val webView = dialog()!!.requireView().findViewById<WebView>(app.hallow.android.R.id.webView)
        val page = shadowOf(webView)
        // The expected URL drops any trailing slash from the API base, so a base ending in a slash
        // still gives exactly one before trivia.
        assertEquals(AppConfig.apiUrl.trimEnd('/') + "/trivia?source=deeplink", page.lastLoadedUrl)
        // The shadow WebView loads no pages, so the test fires the client's onPageFinished itself;
        // the boot script checked next is what the app evaluates in response.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertTrue("boots the page with the user's token: ${page.lastEvaluatedJavascript}", page.lastEvaluatedJavascript.matches(Regex("boot\\(\"[^\"]+\", 1855, true\\)")))
        val bridge = page.getJavascriptInterface("Android")
        assertNotNull("the page's bridge", bridge)

        // The page calls the bridge from WebView's own thread.
        Thread { bridge.javaClass.getMethod("didTapWeeklyLeaderboard", String::class.java).apply { isAccessible = true }.invoke(bridge, "{}") }.apply { start(); join() }
        // The bridge is called from another thread, so the navigation it starts may only show once
        // the main looper has been idled.
        assertTrue("opens the leaderboard", idleUntil { activity.currentScene() is TriviaLeaderboardFragment })
        assertEquals(TriviaLeaderboardFragment::class.java, activity.currentScene()?.javaClass)
    }
}
