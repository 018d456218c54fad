/*
 * Drives the navigation activity with frames paused against the local backend and opens prayer 7
 * through the current scene's injector, the same way in all three tests. One test waits for the
 * title text and checks the detail request. Another serves a prayer with two guides, picks the
 * second in the guide picker and recreates the activity to see that the pick is kept. The third
 * serves a subscription in GET me, binds the created media service and taps play to see a PUT to
 * /queue. Teardown destroys the activity and, when one was built, the media service.
 */
package prayer

import start.textViewTexts
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.hallow.android.deeplink.AutoPlayCommand
import androidx.lifecycle.ViewModelProvider
import androidx.media3.session.MediaSessionService
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.prayer.GuideSelectionDialog
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.scenes.player.service.AudioService
import app.settings.GuideAudioViewModel
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/** A signed-in user opens a prayer as the program's navigator opens one; the screen loads it from the backend and shows its title. */
@RunWith(RobolectricTestRunner::class)
class PrayerScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)
    /**
     * Only tapPlay builds the media service, so this stays null in the other tests and teardown
     * skips it.
     */
    private var service: ServiceController<AudioService>? = null

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        service?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun prayerOpensWithItsTitle() {
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        signInWithEmail("prayer-screen@example.com")
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // Polls for up to 20 seconds of wall time. Each round moves the looper clock 100 ms and
        // sleeps 50 ms so work outside the main looper has time to finish. It ends early once the
        // title text shows, and a timeout is left to the asserts below.
        val end = System.currentTimeMillis() + 20_000
        while (!(activity.currentScene()?.view?.let { textViewTexts(it) }.orEmpty().contains("Morning Offering")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }

        val scene = activity.currentScene()
        assertEquals(PrayerFragment::class.java, scene?.javaClass)
        // The request log shows that the screen asked the backend for prayer 7's details.
        assertTrue("fetched the prayer", backend.requests.any { it.path.orEmpty().contains("prayer-details/7") })
        assertTrue("shows the prayer's title", textViewTexts(scene!!.requireView()).contains("Morning Offering"))
    }

    @Test
    fun guidePickOutlivesRecreation() {
        AppConfig.apiUrl = backend.start()
        // Each guide gets one accessible track whose id is ten times the guide's id, so guides 1
        // and 2 carry tracks 10 and 20.
        fun guide(id: Long, name: String) = mapOf("guide_ids" to listOf(id), "guide_images" to emptyList<Any>(), "name" to name, "tagline" to "", "desc" to "",
            "tracks" to listOf(mapOf("id" to id * 10, "prayer_id" to 7, "length" to "10 min", "duration" to 600, "has_access" to true, "media_type" to "audio")))
        // The stand-in's prayers have no guides, so prayer-details/7 answers (for the screen and its recreation) with two.
        val prayer = mapOf("id" to 7, "collection_id" to 1, "title" to "Morning Offering", "supertitle" to "", "label_desc" to "", "detailed_desc" to "",
            "is_available" to true, "is_favorite" to false, "has_access" to true, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to true, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"), "selectable_guides" to listOf(guide(1, "Anna"), guide(2, "Ben")))
        repeat(2) { backend.answerNext("prayer-details/7", 200, Gson().toJson(mapOf("prayer" to prayer, "related_links" to emptyList<Any>(), "is_following" to false,
            "ui_options" to mapOf("intentions_experience" to "off", "show_follow" to false)))) }
        signInWithEmail("guide-pick@example.com")
        ShadowChoreographer.setPaused(true)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        controller.get().currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // Searches depth-first for a TextView reading exactly Anna, the first guide's name, and
        // returns its parent as the button to tap; it returns null when no such label is in the
        // tree.
        fun guideButton(view: View): View? = if (view is TextView && view.text.toString() == "Anna") view.parent as View
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { guideButton(group.getChildAt(it)) } }
        // Looks the picker up among the current scene's child fragments on every call, since
        // recreation replaces both the scene and the dialog instance.
        fun dialog() = controller.get().currentScene()?.childFragmentManager?.fragments?.filterIsInstance<GuideSelectionDialog>()?.firstOrNull()
        idleUntil { controller.get().currentScene()?.view?.let { guideButton(it) } != null }

        // The user taps the guide button; in the picker, the second guide is picked (the row's tap selects it in the picker's view model).
        guideButton(controller.get().currentScene()!!.requireView())!!.performClick()
        assertTrue("the guide picker opens", idleUntil { dialog() != null })
        // Index 1 is Ben, the second of the served guides in JSON order, which is the name the
        // check after recreation expects.
        ViewModelProvider(dialog()!!)[GuideAudioViewModel::class.java].let { it.selectGuide(it.uiState.guides[1]) }
        // Frames run while the activity is recreated: its new window is laid out, so it can take focus.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // recreate tears the activity down and builds a new one, so the dialog found below is a
        // restored instance, and Ben must survive in its view model.
        controller.recreate()
        // Frames are paused again, matching how the rest of the test drives the looper.
        ShadowChoreographer.setPaused(true)

        assertTrue("the picker is back", idleUntil { dialog() != null })
        assertEquals("Ben", ViewModelProvider(dialog()!!)[GuideAudioViewModel::class.java].uiState.selectedGuide?.name)
    }

    /** Opens prayer 7 (one guide with one open track) for a signed-in user with [subscription] (as GET me has it) and taps its play button. */
    private fun tapPlay(email: String, subscription: JsonObject): PrayerFragment {
        // Serves a prayer whose guide selection is off and whose single track has access, and adds
        // the given subscription to the account defaults before signing in, so it is in place
        // before any account request is answered.
        AppConfig.apiUrl = backend.start()
        backend.addPrayer(7, "Morning Offering")
        val prayer = mapOf("id" to 7, "collection_id" to 1, "title" to "Morning Offering", "supertitle" to "", "label_desc" to "", "detailed_desc" to "",
            "is_available" to true, "is_favorite" to false, "has_access" to true, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to false, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"), "selectable_guides" to listOf(mapOf("guide_ids" to listOf(1),
                "guide_images" to emptyList<Any>(), "name" to "Anna", "tagline" to "", "desc" to "",
                "tracks" to listOf(mapOf("id" to 7, "prayer_id" to 7, "length" to "10 min", "duration" to 600, "has_access" to true, "media_type" to "audio")))))
        repeat(2) { backend.answerNext("prayer-details/7", 200, Gson().toJson(mapOf("prayer" to prayer, "related_links" to emptyList<Any>(), "is_following" to false,
            "ui_options" to mapOf("intentions_experience" to "off", "show_follow" to false)))) }
        backend.accountDefaults.add("subscription", subscription)
        signInWithEmail(email)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Robolectric starts no service on bindService: the queue goes to the created media service.
        val app = RuntimeEnvironment.getApplication()
        // The built service is kept in the field so teardown destroys it; its binder is what a
        // bindService call for the audio service receives.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioService::class.java),
            Robolectric.buildService(AudioService::class.java).also { service = it }.create().get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // Walks the current scene's whole view tree on each call and returns the first binding
        // that is a PrayerBinding, so it never holds a stale binding.
        fun binding() = activity.currentScene()?.view?.let { views(it) }?.firstNotNullOfOrNull { androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it) as? databinding.PrayerBinding }
        // Waits for both the enabled send button and the shown title, so the tap lands on the
        // loaded prayer.
        assertTrue("the prayer is loaded", idleUntil { binding()?.sendButton?.isEnabled == true && "Morning Offering" in textViewTexts(activity.currentScene()!!.requireView()) })
        val scene = activity.currentScene() as PrayerFragment
        // The scene is returned so the caller can list the fragments over it if the queue request
        // never comes.
        binding()!!.sendButton.performClick()
        return scene
    }

    /**
     * Pre-order list of a view and every descendant, used to search the prayer screen for its
     * binding.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A user whose subscription runs (its end date ahead) taps play on an open track: the track is queued, with no paywall in between. */
    @Test
    fun subscribedUsersPlayTapPlaysThePrayer() {
        // The subscription's end date lies far ahead, so it counts as running whenever the test
        // runs.
        val scene = tapPlay("subscribed-play@example.com", JsonObject().apply {
            addProperty("type", "google"); addProperty("product", "monthly_full_subscription_l"); addProperty("end_date", "2099-01-01T00:00:00.000Z")
        })
        // The queue counts as sent only once the backend has logged a PUT to exactly /queue;
        // idleUntil returns false if that never happens.
        val queued = idleUntil { backend.requests.any { it.method == "PUT" && it.path == "/queue" } }
        // On failure, the message lists every logged request and the fragments over the prayer
        // screen, which shows whether a paywall came up instead.
        assertTrue("the queue reached the backend: ${backend.requests.map { "${it.method} ${it.path}" }}, over the screen: ${scene.childFragmentManager.fragments}", queued)
    }
}
