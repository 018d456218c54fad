package bible

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import navigation2.MainTab
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/**
 * The Bible tab, with no translation on the device yet: the drawer's settings, the translation row and the list; the
 * translation chosen is downloaded from the backend (its zip) and the reader shows its first chapter.
 */
@RunWith(RobolectricTestRunner::class)
class BibleTranslationChoiceTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs in with two translations of Genesis 1 on the backend, opens the Bible tab and answers the texts on screen. */
    private fun openBibleTab(email: String): () -> List<String> {
        AppConfig.apiUrl = backend.start()
        backend.addBibleTranslation(7, "Standard", "en")
        backend.addBibleTranslation(8, "Douay", "en")
        backend.addBibleChapter(7, "GEN", "Genesis", 1, "<p>In the beginning God created the heaven and the earth.</p>")
        backend.addBibleChapter(8, "GEN", "Genesis", 1, "<p>In the beginning God created heaven, and earth.</p>")
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.binding.bottomNavigation.selectedItemId = MainTab.Bible.resId
        val texts = { windows().flatMap { nodeTexts(it) }.distinct() }
        assertTrue("the Bible tab shows: ${texts()}", idleUntil { "Books" in texts() })
        return texts
    }

    @Test
    fun chosenTranslationShowsItsChapter() {
        val texts = openBibleTab("bible@example.com")
        choose("Douay")

        assertTrue("reads the chosen translation: ${texts()}, requests ${backend.requests.map { it.path }}",
            idleUntil { texts().any { "In the beginning God created heaven, and earth." in it } })
        assertTrue("downloaded the chosen translation", backend.requests.any { it.path == "/bible/8/" })
    }

    /** A second translation chosen replaces the first one's chapter in the reader with its own. */
    @Test
    fun secondTranslationReplacesTheFirstsChapter() {
        val texts = openBibleTab("bible-second@example.com")
        choose("Standard")
        assertTrue("reads the first translation: ${texts()}", idleUntil { texts().any { "created the heaven and the earth." in it } })
        choose("Douay")
        assertTrue("reads the second translation: ${texts()}", idleUntil { texts().any { "created heaven, and earth." in it } })
    }

    /** Opens the drawer's settings, then its translation row (the only row there that holds no other button), and chooses the translation [name] from the list. */
    private fun choose(name: String) {
        assertTrue("offers Settings", idleUntil { clickable("Settings") != null })
        clickable("Settings")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val translationRow = { windows().last().let { sheet -> nodes(sheet).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            nodes(it).drop(1).none { c -> c.config.getOrNull(SemanticsActions.OnClick) != null } && "Reading preferences" !in nodeTexts(it) } } }
        assertTrue("offers the translation row", idleUntil { windows().flatMap { nodeTexts(it) }.contains("Reading preferences") && translationRow() != null })
        translationRow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("offers $name", idleUntil { clickable(name) != null })
        clickable(name)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The clickable Compose node that shows [text] (itself or its children), in any window. */
    private fun clickable(text: String): SemanticsNode? = windows().flatMap { nodes(it) }.lastOrNull {
        it.config.getOrNull(SemanticsActions.OnClick) != null &&
            nodes(it).any { n -> text in nodeTexts(n) || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }
}
