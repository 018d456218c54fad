package settings

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.UserEditFragment
import app.hallow.android.scenes.settings.imageselection.ProfileImageSelectionFragment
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
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import java.time.Duration

/**
 * Settings > Account > Edit profile, its picture: the image picker (UserEditRoutes on the Me graph) lists the backend's
 * avatars; the one tapped and saved becomes the user's image, and the picker goes back to the profile editor.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileImageSelectionTest {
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
    fun savedAvatarBecomesTheUsersImage() {
        AppConfig.apiUrl = backend.start()
        backend.addAvatar(3, "https://example.com/dove.png")
        backend.addAvatar(4, "https://example.com/lamb.png")
        signInWithEmail("picture@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.SETTINGS))
        // The account section is the card with the user's name and email.
        assertTrue("account", idleUntil { activity.currentScene() is SettingsFragment && click("picture@example.com") })
        // The rows and the picture are throttled (a tap right after the last one is dropped), so tap until the screen opens.
        assertTrue("edit profile", idleUntil { activity.currentScene() is UserEditFragment || (click("Edit profile") && false) })
        assertTrue("the image picker", idleUntil { activity.currentScene() is ProfileImageSelectionFragment ||
            (activity.currentScene()?.view?.findViewById<View>(R.id.image)?.performClick() == true && false) })
        assertTrue("the backend's two avatars", idleUntil { avatars().size == 2 })

        avatars()[1].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("save", idleUntil { click("Save") })
        assertTrue("back on the profile editor", idleUntil { activity.currentScene() is UserEditFragment })
        assertEquals("https://example.com/lamb.png", backend.accountFields(1)?.get("image_url")?.asString)
    }

    /** The avatar cells: the tappable nodes without text in the picker's grid. */
    private fun avatars(): List<SemanticsNode> = windows().flatMap { nodes(it) }.filter { it.config.getOrNull(SemanticsProperties.CollectionInfo) != null }
        .flatMap { grid -> nodes(grid).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(it).isEmpty() } }

    /** Clicks the clickable Compose node whose text holds [text]; false while there is none. */
    private fun click(text: String): Boolean = windows().flatMap { nodes(it) }.firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).any { text in it }
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
}
