package dm

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.Gson
import directmessages.inbox.DirectMessagesInboxFragment
import directmessages.inbox.DirectMessagesViewModel
import fenvemex.DirectMessageThreadFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.roots
import start.signInWithEmail
import java.time.Duration
import java.time.OffsetDateTime

/** Direct messages: the channels link opens the inbox from the backend, a tapped chat opens its thread, and a message typed there is sent. */
@RunWith(RobolectricTestRunner::class)
class DirectMessagesScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs in as user 1 with a chat with Ann (user 5) holding her message, and opens the channels link. */
    private fun openInbox(): Pair<NavigationActivity, Int> {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("dms@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        // The channel id is returned and later used in request paths and in channelTexts.
        val channel = backend.addChannel("user_pair", listOf(5, 1))
        backend.addChannelMessage(channel, 5, "Praying for you today")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.DIRECT_MESSAGES))
        // The failure message lists the texts on screen to show what the inbox held instead.
        assertTrue("the inbox lists Ann: ${composeTexts(activity.window.decorView)}",
            idleUntil { activity.currentScene() is DirectMessagesInboxFragment && "Ann" in composeTexts(activity.window.decorView).joinToString() })
        return activity to channel
    }

    private fun openThread(activity: NavigationActivity) {
        // Picks the first clickable node whose own or descendant text contains "Ann"; first throws
        // if there is none.
        click(nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Ann" in mergedText(it) })
        assertTrue("the thread shows Ann's message: ${composeTexts(activity.window.decorView)}", idleUntil {
            activity.currentScene() is DirectMessageThreadFragment && "Praying for you today" in composeTexts(activity.window.decorView) })
    }

    private fun type(activity: NavigationActivity, text: String) {
        // Takes the first node that accepts SetText: in the inbox this is the search field, and in
        // a thread the composer.
        val field = nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // SetText replaces the whole field content.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        // 300 ms of virtual time lets the new text recompose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun sendButton(activity: NavigationActivity): SemanticsNode? = described(activity, activity.getString(R.string.button_description_send))

    /** The clickable node that is, or holds, the element described as [description]. */
    private fun described(activity: NavigationActivity, description: String): SemanticsNode? = nodes(activity).lastOrNull {
        // Each candidate's descendants are searched too, so a clickable wrapper around a described
        // icon matches; lastOrNull prefers the deepest match, because ancestors come first in the
        // pre-order list.
        it.config.getOrNull(SemanticsActions.OnClick) != null && all(it).any { n -> description in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }

    @Test
    fun inboxOpensTheThreadAndAMessageIsSent() {
        val (activity, channel) = openInbox()
        openThread(activity)

        type(activity, "Thank you, Ann")
        click(sendButton(activity)!!)
        // The seeded message stays first and the sent one follows it.
        assertTrue("the backend holds the message", idleUntil { backend.channelTexts(channel) == listOf("Praying for you today", "Thank you, Ann") })
        assertTrue("the thread shows it: ${composeTexts(activity.window.decorView)}", idleUntil { "Thank you, Ann" in composeTexts(activity.window.decorView) })
    }

    // A message of blanks only is not sent: the send button shows for the typed text, but nothing reaches the backend.
    @Test
    fun aBlankMessageIsNotSent() {
        val (activity, channel) = openInbox()
        openThread(activity)

        type(activity, "   ")
        // The keyboard's send action, which calls the thread's send whatever the field holds.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        // 1000 ms of virtual time gives any send the chance to reach the backend before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(listOf("Praying for you today"), backend.channelTexts(channel))
        // Checks that no POST was made at all, not only that the stored texts are unchanged.
        assertTrue(backend.requests.none { it.method == "POST" && it.path == "/channels/$channel/messages" })
    }

    // The inbox search finds a chat by part of its name.
    @Test
    fun partOfANameFindsTheChat() {
        val (activity, _) = openInbox()

        // "an" is only part of "Ann".
        type(activity, "an")
        // A fixed 20 rounds of 100 ms virtual time and 50 ms of real sleep, with no early exit, so
        // the search settles before the check.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("the search keeps Ann: ${composeTexts(activity.window.decorView)}", "Ann" in composeTexts(activity.window.decorView).joinToString())
    }

    // Pulling the inbox down refreshes it: the inbox reports itself refreshing until the chats come back, then stops.
    @Test
    fun aPulledInboxShowsItRefreshesUntilTheChatsLoad() {
        val (activity, _) = openInbox()
        // Reads the inbox view model from the fragment's store to watch isRefreshing directly.
        val inbox = ViewModelProvider(activity.currentScene()!!)[DirectMessagesViewModel::class.java]
        val row = nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Ann" in mergedText(it) }
        // Touches go to the first Compose root, whose coordinates match boundsInRoot.
        val root = roots(activity.window.decorView).first().view
        val x = row.boundsInRoot.center.x
        val y = row.boundsInRoot.center.y
        val looper = shadowOf(Looper.getMainLooper())
        // One down time is shared by every event of the gesture.
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // 30 moves of 50 px, 16 ms of virtual time apart, drag 1500 px down in all; the up event
        // lands at the same point.
        for (step in 1..30) {
            looper.idleFor(Duration.ofMillis(16))
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * 50f, 0))
        }
        looper.idleFor(Duration.ofMillis(16))
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + 1500f, 0))
        // One task at a time, so the state between the pull and the chats' answer is seen.
        var refreshing = false
        val end = System.currentTimeMillis() + 5_000
        while (!refreshing && System.currentTimeMillis() < end) {
            // When the looper is idle, runToNextTask jumps the clock to the next scheduled task,
            // and the short real sleep lets the backend's answer arrive.
            if (looper.isIdle) { looper.runToNextTask(); Thread.sleep(10) } else looper.runOneTask()
            refreshing = inbox.getState().isRefreshing
        }
        assertTrue("the pull shows the inbox refreshing", refreshing)
        assertTrue("the refresh ends with the chats: ${composeTexts(activity.window.decorView)}",
            idleUntil { !inbox.getState().isRefreshing && "Ann" in composeTexts(activity.window.decorView).joinToString() })
        // At least two channel-list requests: the first load and the refresh.
        assertTrue(backend.requests.count { it.path.orEmpty().startsWith("/me/channels") } >= 2)
    }

    // A message deleted since the thread loaded, with no replies, leaves the thread when it loads its page again (the activity recreated, as on rotation).
    @Test
    fun aMessageDeletedSinceTheLastLoadLeavesTheReloadedThread() {
        val (activity, channel) = openInbox()
        // Added after the inbox loaded; its id goes into the stubbed page below.
        val message = backend.addChannelMessage(channel, 5, "See you at Mass")
        openThread(activity)
        assertTrue("the thread shows the message", idleUntil { "See you at Mass" in composeTexts(activity.window.decorView) })
        val now = OffsetDateTime.now().toString()
        backend.answerNext("channels/$channel/messages", 200, Gson().toJson(mapOf("results" to listOf(mapOf("id" to message, "message_type" to "message",
            "message" to mapOf("text" to "See you at Mass"), "fallback_text" to "See you at Mass", "created_at" to now, "updated_at" to now, "deleted_at" to now)))))
        // Frames run while the activity is recreated: its new window is laid out.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Recreation rebuilds the activity, and the thread then loads its page again.
        controller.recreate()
        // Frames are paused again once the new window has been laid out.
        ShadowChoreographer.setPaused(true)
        val again = controller.get()
        // Counts GETs for the thread's messages; 2 means the first load plus the one after
        // recreation.
        val loads = { backend.requests.count { it.method == "GET" && it.path.orEmpty().startsWith("/channels/$channel/messages") } }
        assertTrue("the thread loads its page again: ${again.currentScene()} ${composeTexts(again.window.decorView)}", idleUntil {
            again.currentScene() is DirectMessageThreadFragment && loads() == 2 && "Praying for you today" in composeTexts(again.window.decorView) })
        // The reload's answer comes back off the main thread, so frames are stepped until it is shown.
        assertTrue("the deleted message is gone: ${composeTexts(again.window.decorView)}", idleUntil {
            stepLaidOut(again, 100)
            composeTexts(again.window.decorView).let { "See you at Mass" !in it && "Praying for you today" in it } })
    }

    private fun click(node: SemanticsNode) {
        // Invokes the click action directly instead of sending touches, then advances 300 ms of
        // virtual time.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Joins the node's own texts and its children's merged texts with spaces, so a row whose text
     * is spread over child nodes can be searched as one string.
     */
    private fun mergedText(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.map { mergedText(it) }).joinToString(" ")

    /**
     * Covers every Compose root under the decor view, each tree flattened in pre-order.
     */
    private fun nodes(activity: NavigationActivity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(laidOut(it).semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Pre-order list of the node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
