/*
 * Sets up an unpaid user. The account is eligible for the welcome-back trial, prayer 7 and its one
 * track are served without access three times, and a yearly plan carrying a welcome-back offer is
 * written to the local database before the activity starts. The test opens the prayer through the
 * scene injector, waits for an enabled unlock button, taps it and waits for the unlock-for-free
 * dialog among that scene's child fragments. Teardown destroys the activity, lets frames run and
 * drains the looper before stopping the backend.
 */
package prayer

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.db.migrations.ProvideDatabaseFactory
import app.hallow.android.R
import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.models.Offer
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.subscription.unlock.UnlockForFreeDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.idleUntil
import start.signInWithEmail
import java.time.Duration

/**
 * An unpaid user the backend lets see the welcome-back trial opens a locked prayer and taps its "Unlock with free trial"
 * button: the prayer's paywall offers the welcome-back unlock (no Google Pay here, so the "unlock for free" dialog).
 * Nothing is bought: the store answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class PrayerUnlockTest {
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
    fun lockedPrayerTapOffersTheWelcomeBackUnlock() {
        AppConfig.apiUrl = backend.start()
        backend.accountDefaults.addProperty("is_eligible_for_welcome_back_trial", true)
        // The track denies access, like the prayer below, so the screen treats the prayer as
        // locked.
        val track = mapOf("id" to 70, "prayer_id" to 7, "length" to "10 min", "duration" to 600, "has_access" to false, "media_type" to "audio")
        val guide = mapOf("guide_ids" to listOf(1), "guide_images" to emptyList<Any>(), "name" to "Anna", "tagline" to "", "desc" to "", "tracks" to listOf(track))
        val prayer = mapOf("id" to 7, "collection_id" to 1, "title" to "Morning Offering", "supertitle" to "", "label_desc" to "", "detailed_desc" to "",
            "is_available" to true, "is_favorite" to false, "has_access" to false, "is_completed" to false, "is_download_enabled" to false, "is_song" to false,
            "show_guide_selection" to false, "is_redeemed" to false, "has_video" to false, "is_sensitive" to false,
            "images" to mapOf("small" to "", "medium" to "", "large" to "", "color_hex" to "#336699"), "selectable_guides" to listOf(guide))
        repeat(3) { backend.answerNext("prayer-details/7", 200, Gson().toJson(mapOf("prayer" to prayer, "related_links" to emptyList<Any>(), "is_following" to false,
            "ui_options" to mapOf("intentions_experience" to "off", "show_follow" to false)))) }
        signInWithEmail("locked-prayer@example.com")
        // A yearly plan with the welcome-back trial offer, as the store's last sync left it.
        val plan = SubscriptionOption(Product("yearly_full_subscription_l"), 59.99f, "USD",
            listOf(Offer("welcomeback", "wb-token", 0f, "P14D", tags = listOf("welcomeback"))))
        // runBlocking waits for the database write to finish, so the plan is stored before the
        // activity is set up and reads it.
        runBlocking { ProvideDatabaseFactory.provideDatabase(RuntimeEnvironment.getApplication()).syncOperationDao().insertAll(listOf(plan.toDbModel())) }
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.sceneInjector.openPrayerById(7, AutoPlayCommand.NONE, -1, null, false)
        // The label is read from the app's resources, so the search matches whatever text the
        // build ships for that string.
        val unlockText = activity.getString(R.string.unlock_with_free_trial)
        // Only an enabled view with exactly that text counts, so a button that is still disabled
        // is never returned for tapping.
        fun button(view: View): View? = if (view is TextView && view.text.toString() == unlockText && view.isEnabled) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { button(group.getChildAt(it)) } }
        assertTrue("the locked prayer offers its unlock", idleUntil { activity.currentScene()?.view?.let { button(it) } != null })

        // The scene is captured before the tap, and the dialog is then looked for among that same
        // fragment's children.
        val scene = activity.currentScene()!!
        button(scene.requireView())!!.performClick()
        assertTrue("the welcome-back unlock opens", idleUntil { scene.childFragmentManager.fragments.any { it is UnlockForFreeDialog } })
    }
}
