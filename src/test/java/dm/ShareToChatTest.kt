package dm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.R
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.dms.share.ShareToChatDialog
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.AppConfig
import app.hallow.android.deeplink.AutoPlayCommand
import backend.BackendStandIn
import fenvemex.DirectMessageThreadFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import prayer.PrayerDetailViewModel
import start.idleUntil
import start.laidOut
import start.signInWithEmail
import java.time.Duration

/** Sharing a prayer into a chat: the prayer's share sheet offers the app's chats, a chosen chat opens with the prayer attached, and sending it shares the prayer there. */
@RunWith(RobolectricTestRunner::class)
class ShareToChatTest {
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
    fun prayerSharedIntoAChat() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        signInWithEmail("share@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        val channel = backend.addChannel("user_pair", listOf(5, 1))
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        assertTrue("the prayer opens", idleUntil { (activity.currentScene() as? PrayerFragment)?.let { ViewModelProvider(it)[PrayerDetailViewModel::class.java].prayer.value } != null })
        val prayerScreen = activity.currentScene() as PrayerFragment
        val prayer = ViewModelProvider(prayerScreen)[PrayerDetailViewModel::class.java].prayer.value!!

        // The prayer screen's share option shows its share sheet.
        ShareDialog.newInstance(StickerSource.PrayerStickerSource(prayer, null)).show(prayerScreen.childFragmentManager)
        val sheet = { prayerScreen.childFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull() }
        val inApp = activity.getString(R.string.app_name)
        assertTrue("the sheet offers the app's chats: ${prayerScreen.childFragmentManager.fragments} ${sheet()?.dialog?.window?.decorView?.let { start.composeTexts(it) }}", idleUntil { sheet()?.let { clickable(it, inApp) } != null })
        click(clickable(sheet()!!, inApp)!!)
        val chats = { sheet()?.childFragmentManager?.fragments?.filterIsInstance<ShareToChatDialog>()?.firstOrNull() }
        assertTrue("the chat list shows Ann", idleUntil { chats()?.let { clickable(it, "Ann") } != null })
        click(clickable(chats()!!, "Ann")!!)

        assertTrue("the chat opens", idleUntil { activity.currentScene() is DirectMessageThreadFragment })
        val send = activity.getString(R.string.button_description_send)
        assertTrue("with the prayer to send", idleUntil { nodes(activity.window.decorView).any { send in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } })
        click(nodes(activity.window.decorView).first { send in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        assertTrue("the chat holds the shared prayer", idleUntil {
            backend.requests.any { it.method == "POST" && it.path == "/channels/$channel/messages" && it.body.clone().readUtf8().let { b -> "\"reference_type\":\"prayer\"" in b && "\"reference_id\":7" in b } } })
    }

    private fun clickable(dialog: DialogFragment, text: String): SemanticsNode? =
        dialog.dialog?.window?.decorView?.let { nodes(it) }?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in mergedText(it) }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun mergedText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { mergedText(it) }).joinToString(" ")

    private fun nodes(view: View): List<SemanticsNode> = roots(view).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
