/*
 * Walks a prayer from its screen into a chat. The test seeds prayer 7 and a chat with Ann, opens
 * the prayer and taps its share button. It then picks Share in the options dialog, the app's own
 * target in the share sheet and Ann in the chat list, and taps send in the thread that opens. Each
 * dialog is found again on every poll through a lambda over the fragment manager that owns it.
 * clickable searches the dialog's window together with all windows for a clickable node holding
 * the given text, and the final check reads back what the backend's channel received.
 */
package dm

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.dms.share.ShareToChatDialog
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.ui.PrayerOptionsDialog
import app.hallow.android.utilities.AppConfig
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
import start.idleUntil
import start.laidOut
import start.roots
import start.signInWithEmail
import start.textViewTexts
import java.time.Duration

/** Sharing a prayer into a chat: the prayer's share option opens the share sheet, whose in-app target lists the chats; the chosen chat opens with the prayer, which is sent there. */
@RunWith(RobolectricTestRunner::class)
class ShareToChatTest {
    /**
     * JUnit makes a new instance per test, so the backend starts fresh with it.
     */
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
    fun aPrayerSharedIntoAChatReachesIt() {
        AppConfig.apiUrl = backend.start()
        // Prayer 7 is both what the screen opens and what the chat must end up holding.
        backend.addPrayer(7, "Morning Offering")
        // A user through the community's onboarding, to whom the share sheet offers the app's chats.
        backend.accountDefaults.add("has_completed_zalno_lio", com.google.gson.JsonPrimitive(true))
        signInWithEmail("share@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        // The channel id is kept for the last check on what the channel received.
        val channel = backend.addChannel("user_pair", listOf(5, 1))
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Opens prayer 7 straight through the scene's injector, with AutoPlayCommand.NONE.
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // The prayer screen is read through its TextViews, not through Compose semantics.
        assertTrue("the prayer opens", idleUntil { activity.currentScene() is PrayerFragment && "Morning Offering" in textViewTexts(activity.currentScene()!!.requireView()) })
        val prayerScreen = activity.currentScene() as PrayerFragment

        // The prayer's options, then their Share.
        androidx.databinding.DataBindingUtil.getBinding<databinding.PrayerBinding>(prayerScreen.requireView())!!.shareButton.performClick()
        // The options dialog is a child fragment of the prayer screen, and the lambda gives null
        // until it appears.
        val options = { prayerScreen.childFragmentManager.fragments.filterIsInstance<PrayerOptionsDialog>().firstOrNull() }
        val share = activity.getString(R.string.dialog_prayer_options_share)
        assertTrue("the options offer Share", idleUntil { options()?.let { clickable(it, share) } != null })
        // The wait above means the !! calls find both the dialog and its Share node.
        click(clickable(options()!!, share)!!)
        val sheet = { prayerScreen.childFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull() }
        // The app's own share target is labelled with the app's name.
        val inApp = activity.getString(R.string.app_name)
        assertTrue("the share sheet offers the app's chats: ${prayerScreen.childFragmentManager.fragments}", idleUntil { sheet()?.let { clickable(it, inApp) } != null })
        click(clickable(sheet()!!, inApp)!!)
        // The chat list sits one level further down, among the share sheet's child fragments. The
        // safe calls give null while either dialog is missing.
        val chats = { sheet()?.childFragmentManager?.fragments?.filterIsInstance<ShareToChatDialog>()?.firstOrNull() }
        assertTrue("the chat list shows Ann", idleUntil { chats()?.let { clickable(it, "Ann") } != null })
        // "Ann" matches her row's text as a substring.
        click(clickable(chats()!!, "Ann")!!)

        assertTrue("the chat opens", idleUntil { activity.currentScene() is DirectMessageThreadFragment })
        val send = activity.getString(R.string.button_description_send)
        // Matches a clickable whose subtree carries the send description, across every window.
        // Ancestors come first in pre-order, so lastOrNull takes the deepest match.
        val sendButton = { start.windows().flatMap { start.nodes(it) }.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            all(it).any { n -> send in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } } }
        assertTrue("with the prayer to send", idleUntil { sendButton() != null })
        click(sendButton()!!)
        // The channel must hold exactly one share: prayer 7.
        assertTrue("the chat holds the shared prayer: ${backend.channelShares(channel)}", idleUntil { backend.channelShares(channel) == listOf("prayer" to 7) })
    }

    /**
     * Lays out and walks the dialog's own window, then appends the nodes of every window, so a
     * node can appear twice and lastOrNull takes the latest match. A dialog with no window adds
     * nothing from the first part.
     */
    private fun clickable(dialog: DialogFragment, text: String): SemanticsNode? =
        dialog.dialog?.window?.decorView?.let { d -> roots(d).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) } }.orEmpty()
            .plus(start.windows().flatMap { start.nodes(it) })
            .lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in mergedText(it) }

    /**
     * Runs the action with no touch event, then a second of frames with layout after each task.
     */
    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        stepLaidOut(controller.get(), 1000)
    }

    /**
     * Joins the node's texts and its descendants' with spaces, for substring checks.
     */
    private fun mergedText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { mergedText(it) }).joinToString(" ")

    /**
     * Pre-order: a node comes before all of its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
