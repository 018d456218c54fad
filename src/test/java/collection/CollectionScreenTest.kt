/*
 * Runs the collection screen end to end under Robolectric against a local BackendStandIn. Each
 * test seeds prayers and collections, signs in and builds NavigationActivity with frames paused.
 * It then reaches a collection through the current scene's auto-play hook or a chapter deeplink.
 * Assertions read Compose texts and the backend's recorded requests, polling with idleUntil
 * because loads and navigation finish on later main-looper turns. The @After steps run in a fixed
 * order: the activity is destroyed first, then frames are unpaused and the looper drained, and the
 * backend shuts down last.
 */
package collection

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.prayer.CollectionFragment
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import timber.log.Timber
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The navigator opens a collection as it does for a collection link; the screen loads the collection from the backend and lists its prayers under its title and its play button, and a tapped prayer opens; expanding its description is logged. */
@RunWith(RobolectricTestRunner::class)
class CollectionScreenTest {
    /**
     * JUnit builds a fresh instance for each test method, so every test gets its own server and
     * its seeded data.
     */
    private val backend = BackendStandIn()
    /**
     * Built but not created here: each test calls setup() only after seeding and sign-in, so the
     * activity's first requests already see that data.
     */
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    /**
     * Destroys the activity before stopping the backend, so its screens are gone before the server
     * they talk to.
     */
    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        // setPaused is static on ShadowChoreographer, so the pause each test sets before setup is
        // undone here rather than carried into the next test.
        ShadowChoreographer.setPaused(false)
        // Runs whatever the destroy and unpause queued on the main looper before the server goes
        // away.
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun collectionLinkShowsTitleAndPrayersAndATapOpensOne() {
        // The URL returned by start() must be in AppConfig before setup(), since the activity's
        // client reads it from there.
        AppConfig.apiUrl = backend.start()
        // Both prayers carry collectionId 5, the id of the collection seeded below, so that
        // collection lists two prayers.
        backend.addPrayer(11, "Morning Offering", collectionId = 5)
        backend.addPrayer(12, "Evening Examen", collectionId = 5)
        backend.addCollection(5, "Daily Prayers", "Prayers for every day")
        signInWithEmail("collection@example.com")
        // With frames paused, time moves only through the explicit idleFor and idleUntil calls
        // below.
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        // 500 ms of main-looper time lets the start scene settle before the test drives it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // What the router does with a collection link from a scene that takes content links.
        activity.currentScene()!!.sceneInjector.onAutoPlay(5, null, null, AutoPlayCommand.NONE)
        // The second prayer's title appears only once collection 5 has loaded; shown keeps
        // idleUntil's result for the assertion below.
        val shown = idleUntil { activity.currentScene()?.view?.let { "Evening Examen" in composeTexts(it) } == true }
        // The play button's label can arrive after the list, so the test waits for it too before
        // reading texts once.
        idleUntil { activity.currentScene()?.view?.let { "Chapter details play next session" in composeTexts(it) } == true }

        val scene = activity.currentScene()
        assertEquals(CollectionFragment::class.java, scene?.javaClass)
        // The request path must name collection-details/5, which ties the screen to the id 5
        // handed to onAutoPlay.
        assertTrue("fetched the collection", backend.requests.any { it.path.orEmpty().contains("collection-details/5") })
        val texts = composeTexts(scene!!.requireView())
        assertTrue("shows the title: $texts", "Daily Prayers" in texts)
        assertTrue("lists the prayers: $texts", shown && "Morning Offering" in texts)
        // The play button follows the loaded collection: its next session, since the user may play the collection.
        assertTrue("offers its next session: $texts", "Chapter details play next session" in texts)

        // Tapping a prayer opens it (the prayer screen, whose play button plays it).
        tap(scene.requireView(), "Evening Examen")
        // tap only invokes the click action; the PrayerFragment becomes current once the resulting
        // navigation runs on the looper.
        assertTrue("opens the prayer", idleUntil { activity.currentScene() is PrayerFragment })
    }

    @Test
    fun chapterLinkOpensTheChaptersCollection() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(21, "Day One: Fasting", collectionId = 8)
        backend.addCollection(8, "Lent Challenge", "Forty days", challenge = true)
        // Chapter 3 belongs to collection 8, and the deeplink below carries only the chapter id
        // "3".
        backend.addChapter(3, 8)
        signInWithEmail("chapter@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The link of a challenge's chapter, through the router.
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.CHAPTERS, listOf("3"), emptyMap()))
        // Waits for collection 8's prayer title, which shows although the link named chapter 3,
        // not collection 8.
        val shown = idleUntil { activity.currentScene()?.view?.let { "Day One: Fasting" in composeTexts(it) } == true }

        val scene = activity.currentScene()
        assertEquals(CollectionFragment::class.java, scene?.javaClass)
        // The chapter is fetched by its own id with a type=chapter query; both parts must be in
        // the same request path.
        assertTrue("asked for the chapter", backend.requests.any { it.path.orEmpty().contains("collection-details/3?") && "type=chapter" in it.path.orEmpty() })
        val texts = composeTexts(scene!!.requireView())
        assertTrue("shows the challenge: $texts", shown && "Lent Challenge" in texts)
    }

    @Test
    fun aFailedJoinLeavesTheJoinButtonTakingTaps() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(21, "Day One: Fasting", collectionId = 8)
        backend.addCollection(8, "Lent Challenge", "Forty days", challenge = true)
        signInWithEmail("join@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.onAutoPlay(8, null, null, AutoPlayCommand.NONE)
        assertTrue("offers to join", idleUntil { activity.currentScene()?.view?.let { "Join Challenge" in composeTexts(it) } == true })
        // A lambda, so each call recounts the POSTs to the join path in the request log as it
        // grows.
        val joins = { backend.requests.count { it.method == "POST" && it.path.orEmpty().contains("collections/8/users") } }

        // The first join fails; a second tap on the button tries again.
        backend.answerNext("collections/8/users", 500, "{\"error\": \"down\", \"code\": 500}")
        tap(activity.currentScene()!!.requireView(), "Join Challenge")
        // Exactly one join must be sent before the second tap, so the two counts stay apart.
        assertTrue("the first join is sent", idleUntil { joins() == 1 })
        // Lets the failed join's handling finish, so the second tap lands on the button as the
        // failure left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tap(activity.currentScene()!!.requireView(), "Join Challenge")
        // A count of 2 shows the button took the second tap; if that tap is ignored, the count
        // stays at 1.
        assertTrue("a second join is sent: ${joins()}", idleUntil { joins() == 2 })
    }

    /**
     * Native graphics gives real text measuring, and the cut with a more link depends on the
     * description overflowing.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun expandingTheDescriptionLogsTheMoreTap() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(11, "Morning Offering", collectionId = 5)
        // The sentence repeated 12 times makes the description long enough to be cut.
        backend.addCollection(5, "Daily Prayers", "Prayers for every day of the week, morning and evening, ".repeat(12))
        signInWithEmail("more@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.onAutoPlay(5, null, null, AutoPlayCommand.NONE)
        // A node counts as cut when any of its texts ends with "... MORE".
        val cut = { node: SemanticsNode -> nodeTexts(node).any { it.endsWith("... MORE") } }
        // Searches every window, not only the scene's view.
        val shown = idleUntil { windows().any { cut(it) } }
        assertTrue("the description is cut with a more link: ${composeTexts(activity.currentScene()!!.requireView())}", shown)
        // A copy-on-write list, so a message logged off the test thread can be added while the
        // assertion reads the list.
        val logged = CopyOnWriteArrayList<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        }
        // The tree is planted only around the tap, so the assertion sees messages from the tap and
        // the 200 ms after it.
        Timber.plant(tree)
        try {
            // The more link is the clickable node inside the description's text.
            windows().flatMap { nodes(it) }.last { cut(it) && it.config.getOrNull(SemanticsActions.OnClick) == null }
                .let { text -> nodes(text).first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // 200 ms lets the click's handling, with its log call, run before the tree is
            // uprooted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        } finally {
            // Timber's planted trees are global, so uprooting in finally keeps a failed lookup
            // from leaving this tree for later tests.
            Timber.uproot(tree)
        }
        assertTrue("the more tap is logged: $logged", logged.any { "Tapped More on Content Description" in it })
    }

    /** Clicks the clickable Compose node that holds [text]. */
    private fun tap(view: View, text: String) {
        // Depth-first with each parent before its children, so first() below prefers an enclosing
        // clickable node over one inside it.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // Descends ViewGroups to every ViewRootForTest and collects each as a root, without
        // searching inside one; any other view yields nothing.
        fun roots(v: View): List<ViewRootForTest> = if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // Lays out each root, flattens its unmerged semantics tree, and clicks the first clickable
        // node whose nodeTexts contain text; first() throws when nothing matches.
        roots(view).flatMap { nodes(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
