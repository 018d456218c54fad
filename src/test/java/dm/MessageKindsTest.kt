/*
 * Seeds a two-person chat with one kind of message per test and checks the texts its thread shows.
 * Each test hands thread a lambda that adds messages to the new channel. thread then builds the
 * activity with frames paused, opens the channel's link, waits for the last message and lays
 * frames out for another second before returning the shown texts. assertShows requires each
 * expected string among them, and the @After step destroys the activity, lets frames run again and
 * shuts the backend down.
 */
package dm

import android.os.Looper
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.NavigationActivity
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
import start.composeTexts
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** Each kind of message a chat holds, as its thread (opened by the chat's `channels/<id>` link) draws it. */
@RunWith(RobolectricTestRunner::class)
class MessageKindsTest {
    /**
     * JUnit makes a new instance per test, so no backend state carries from one test to the next.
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

    /** Signs in as user 1 with a chat with Ann (user 5), gives it Ann's messages ([messages], given the chat's id), opens it by its link and answers what the thread shows once it shows [last]. */
    private fun thread(last: String, messages: (Int) -> Unit): Pair<NavigationActivity, List<String>> {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("kinds@example.com")
        backend.addUserProfile(5, "Ann", "Lee", "friends")
        // A "user_pair" channel between Ann (5) and the signed-in user (1).
        val channel = backend.addChannel("user_pair", listOf(5, 1))
        // Messages are added before the activity starts, so the thread's first load already holds
        // them.
        messages(channel)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.routeDeeplink(Deeplink.getChannelDeeplink(channel))
        val texts = { composeTexts(activity.window.decorView) }
        assertTrue("the chat's link opens its thread: ${activity.currentScene()} ${texts()}", idleUntil {
            // Every test's lambda adds last as its final message, so seeing it means the thread
            // has loaded.
            activity.currentScene() is DirectMessageThreadFragment && last in texts() })
        // One more second of laid-out frames, so the texts read next come from a placed window.
        stepLaidOut(activity)
        // texts() is read once here, so the returned list does not follow later changes to the
        // screen.
        return activity to texts()
    }

    /**
     * in on a List compares whole strings, so each wanted text must equal one shown text exactly.
     * The failure message names only the missing ones: wanted "A" and "B" against ["A"] reports
     * [B].
     */
    private fun assertShows(shown: List<String>, vararg wanted: String) =
        assertTrue("${wanted.filter { it !in shown }} missing from $shown", wanted.all { it in shown })

    @Test
    fun replyToAnIntentionShowsTheIntention() {
        val (activity, shown) = thread("I am praying for her") { channel ->
            val intention = backend.addIntention(1, "For my mother's health", emptyList())
            backend.addChannelMessage(channel, 5, "Praying for you today")
            // The last two arguments tie the message to the intention by kind and id.
            backend.addChannelMessage(channel, 5, "I am praying for her", "intention", intention)
        }
        assertShows(shown, "Praying for you today", activity.getString(R.string.your_intention), "For my mother's health", "I am praying for her")
    }

    @Test
    fun replyToAReflectionShowsThePrayerAndTheReflection() {
        val (activity, shown) = thread("Mine too") { channel ->
            backend.addPrayer(7, "Morning Offering")
            backend.setPrayerPrompt(7, "What are you grateful for?")
            // The author map is user 1 with relationship "self", hence the expected
            // your_reflection. The response's "id" is cast to Int to link the message to it.
            val reflection = backend.addPromptResponse(7, emptyList(), mapOf("id" to 1, "name" to "Dan", "image_url" to "", "has_unseen_intentions" to false,
                "relationship_state" to "self"), "For my family")["id"] as Int
            backend.addChannelMessage(channel, 5, "Mine too", "prompt_response", reflection)
        }
        assertShows(shown, activity.getString(R.string.your_reflection), "Morning Offering", "What are you grateful for?", "For my family", "Mine too")
    }

    @Test
    fun anUnknownKindAsksForAnUpdate() {
        // "poll" is the kind the thread is expected not to know, so it must show the update prompt
        // alongside the message text.
        val (activity, shown) = thread("Ann sent a poll") { channel -> backend.addChannelMessage(channel, 5, "Ann sent a poll", messageType = "poll") }
        assertShows(shown, activity.getString(R.string.direct_messages_update_to_view_message), "Ann sent a poll")
    }

    @Test
    fun sharedPrayerAndCollectionShowTheirCards() {
        val (_, shown) = thread("For Advent") { channel ->
            backend.addPrayer(7, "Morning Offering")
            backend.addCollection(3, "Advent Journey", "Four weeks of prayer")
            // With a null text, the card alone stands for the prayer.
            backend.addChannelMessage(channel, 5, null, "prayer", 7)
            backend.addChannelMessage(channel, 5, "For Advent", "collection", 3)
        }
        assertShows(shown, "Morning Offering", "Advent Journey", "Four weeks of prayer", "For Advent")
    }

    @Test
    fun communityChallengeAndWelcomeShowTheCommunity() {
        val (activity, shown) = thread("Lent Together") { channel ->
            backend.addCommunity(4, mapOf("name" to "Saint Anne", "status" to "launched", "type" to "parish"))
            backend.addCollection(9, "Lent Together", "Forty days with the parish")
            backend.addChannelMessage(channel, 5, "Welcome to Saint Anne", "community", 4)
            // addCommunityChallenge ties community 4 to collection 9 and returns the id the
            // message points at.
            backend.addChannelMessage(channel, 5, null, "community_challenge", backend.addCommunityChallenge(4, 9, 5))
        }
        // The label is the admin string, two spaces, a bullet (U+2022), two spaces and then the
        // community name. assertShows needs it to match exactly.
        assertShows(shown, "${activity.getString(R.string.direct_messages_admin)}  \u2022  Saint Anne", "Welcome to Saint Anne", "Lent Together", "Forty days with the parish")
    }
}
