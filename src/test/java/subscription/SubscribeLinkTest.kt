/*
 * Exercises the subscribe deeplink and the screens it leads to. Each test starts a BackendStandIn,
 * signs in, and builds NavigationActivity with frames paused. openSubscribeLink starts with no
 * stored plan and expects the subscription error dialog among the scene's child fragments.
 * openPlansScreen first writes a yearly SubscriptionOption into the app's database, so the plans
 * screen has a price to show. The other tests click the dialog's contact button and the plans
 * screen's restore footer, scroll the testimonial rows, and navigate to the helium paywall
 * destination.
 */
package subscription

import start.idleUntil
import start.textViewTexts
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.db.migrations.ProvideDatabaseFactory
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.scenes.subscription.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.scenes.subscription.HeliumTrigger
import zenvivia.HeliumDirections
import androidx.fragment.app.Fragment
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.ui.SubscriptionErrorDialog
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.android.material.button.MaterialButton
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration

/**
 * The upgrade link (`/subscribe`, as the profile's "Try Hallow Plus" opens the paywall) runs the app's
 * paywall order. The store is not reachable and no paywall is downloaded, so no plan is stored: the
 * subscription error dialog shows, and nothing is unlocked.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeLinkTest {
    private val backend = BackendStandIn()
    /**
     * Each test assigns this through one of the open helpers or directly, before the teardown
     * reads it.
     */
    private lateinit var controller: ActivityController<NavigationActivity>

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs in as [email] with no plans on the backend and starts the app on the subscribe link; answers the activity. */
    private fun openSubscribeLink(email: String): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail(email)
        // Frames are paused after sign-in, so only the activity's frames wait for idleFor.
        ShadowChoreographer.setPaused(true)
        // An empty path list and query map give the bare subscribe route.
        val link = Deeplink(Route.SUBSCRIBE, emptyList(), emptyMap()).fullUri
        controller = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), link))
        val activity = controller.setup().get()
        // Half a second of app clock lets the linked scene appear before callers read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun subscribeLinkWithoutPlansShowsTheSubscriptionError() {
        val me = openSubscribeLink("upgrade@example.com").currentScene()!!
        // The wait is bounded to 10 s of wall time; each round advances 100 ms of app clock and
        // sleeps 50 ms for background work.
        val end = System.currentTimeMillis() + 10_000
        // The error dialog is looked up among the current scene's child fragments, as dialogs
        // does.
        while (dialogs(me).none { it is SubscriptionErrorDialog } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("the subscription error shows", dialogs(me).any { it is SubscriptionErrorDialog })
    }

    /** The subscription error's button that shows its positive text, "Contact us", opens the support messenger. */
    @Test
    fun subscriptionErrorContactUsOpensTheMessenger() {
        val activity = openSubscribeLink("contact@example.com")
        val me = activity.currentScene()!!
        val contactUs = activity.getString(R.string.cancellation_instructions_contact_us)
        // The button must match the contact-us string and also have a click listener. It is looked
        // up again on each call, so the wait below sees it once the dialog's view exists.
        fun button() = dialogs(me).firstOrNull { it is SubscriptionErrorDialog }?.view?.let { views(it) }
            ?.firstOrNull { it is MaterialButton && it.text == contactUs && it.hasOnClickListeners() }
        assertTrue("the error shows its contact-us button", idleUntil { button() != null })
        // The count is read before the click, so the check below is relative to whatever earlier
        // tests left on the shared client.
        val opened = Intercom.client().presentCount
        button()!!.performClick()
        // One click must add exactly one presentation.
        assertEquals("the messenger opened", opened + 1, Intercom.client().presentCount)
    }

    @Test
    fun subscribeLinkWithAStoredPlanOpensThePlansScreen() {
        val activity = openPlansScreen("plans@example.com")
        val end = System.currentTimeMillis() + 10_000
        while (activity.currentScene() !is SubscriptionFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // One more second of app clock runs after the plans scene appears, before the price is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The stored plan reaches the screen from the database, off the main thread.
        idleUntil { activity.currentScene()?.view?.let { v -> textViewTexts(v).any { "59.99" in it } } == true }
        val scene = activity.currentScene()
        assertEquals(SubscriptionFragment::class.java, scene?.javaClass)
        val shown = textViewTexts(scene!!.requireView())
        // 59.99 is the price openPlansScreen stores, and the message lists every TextView text if
        // it is missing.
        assertTrue("shows the yearly price: $shown", shown.any { "59.99" in it })
    }

    /** The plans screen's restore (its footer button), with nothing bought: the store answers unpaid, so no purchase reaches the backend. */
    @Test
    fun restoreWithNothingBoughtSendsNoPurchase() {
        val activity = openPlansScreen("restore@example.com")
        val end = System.currentTimeMillis() + 10_000
        while (activity.currentScene() !is SubscriptionFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val scene = activity.currentScene()!!
        idleUntil { textViewTexts(scene.requireView()).any { "59.99" in it } }
        // The first RecyclerView in the tree is taken as the plans list.
        val list = views(scene.requireView()).filterIsInstance<RecyclerView>().first()
        // Scrolling to the last adapter position lays out the footer so its views exist, and the
        // following second of app clock lets the list settle.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The footer is reached as the parent of subscription_more_buttons, and its first child is
        // clicked as the restore button.
        val footer = scene.requireView().findViewById<View>(R.id.subscription_more_buttons)!!.parent as ViewGroup
        footer.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // This waits up to 20 s for the plans screen to close; the assertion below reports if it
        // stays open.
        idleUntil { activity.currentScene() !is SubscriptionFragment }

        assertTrue("the plans screen closed after the restore", activity.currentScene() !is SubscriptionFragment)
        // A POST to the subscription app path would mean a purchase was reported, so none may
        // appear in the log.
        assertTrue("no purchase was sent", backend.requests.none { it.method == "POST" && it.path!!.contains("subscription/app") })
    }

    /** The plans screen lists the testimonials, each row showing its title above its message. */
    @Test
    fun plansScreenShowsEachTestimonialTitleAboveItsMessage() {
        val activity = openPlansScreen("testimonials@example.com")
        idleUntil { activity.currentScene() is SubscriptionFragment }
        val scene = activity.currentScene()!!
        idleUntil { textViewTexts(scene.requireView()).any { "59.99" in it } }
        val title = activity.getString(R.string.subscription_testimonial_title_1)
        val message = activity.getString(R.string.subscription_testimonial_text_1)
        val list = views(scene.requireView()).filterIsInstance<RecyclerView>().first()
        // Scrolling goes position by position until the first testimonial title is bound, and it
        // never goes past the adapter's item count.
        for (position in 0 until list.adapter!!.itemCount) {
            // The title is checked before each scroll, so nothing scrolls if it is already on
            // screen.
            if (title in textViewTexts(list)) break
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The row is the parent of the TextView whose text equals the title; first throws if no
        // such view was bound.
        val row = views(list).filterIsInstance<TextView>().first { it.text.toString() == title }.parent as ViewGroup
        // Comparing the exact list also pins the order, title then message, with no other TextView
        // in the row.
        assertEquals(listOf(title, message), textViewTexts(row))
    }

    /** Signs [email] in with a yearly plan stored as the store's last sync left it (the store itself is not reachable here) and opens the subscribe link. */
    private fun openPlansScreen(email: String): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        signInWithEmail(email)
        val plan = SubscriptionOption(Product("yearly_full_subscription_l"), 59.99f, "USD")
        // runBlocking finishes the write before the activity is built, so the plans screen finds
        // the plan on its first database read.
        runBlocking { ProvideDatabaseFactory.provideDatabase(RuntimeEnvironment.getApplication()).syncOperationDao().insertAll(listOf(plan.toDbModel())) }
        ShadowChoreographer.setPaused(true)
        val link = Deeplink(Route.SUBSCRIBE, emptyList(), emptyMap()).fullUri
        controller = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), link))
        // Unlike openSubscribeLink, no idle follows setup, so callers do their own waiting.
        return controller.setup().get()
    }

    /**
     * The walk is depth-first, with each parent before its children, and includes the root.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The SDK's paywall screen, as the helium link opens it once a paywall is ready: with none downloaded it closes itself. */
    @Test
    fun heliumPaywallWithoutAPaywallClosesBackToTheScene() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("helium@example.com")
        ShadowChoreographer.setPaused(true)
        // With no intent, the activity opens on its default scene, which is the starting point for
        // the navigation done in code below.
        controller = Robolectric.buildActivity(NavigationActivity::class.java)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val home = activity.currentScene()!!
        val visited = mutableListOf<Int>()
        // Every destination id is recorded, so a destination that opens and closes again within
        // one idle still shows up.
        home.findNavController().addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        home.findNavController().navigate(HeliumDirections.actionHelium(HeliumTrigger.lockedContent()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue("the paywall screen opened", R.id.helium_start in visited)
        // Seeing the same scene class again after the idle shows the paywall destination was left.
        assertEquals(home.javaClass, activity.currentScene()?.javaClass)
    }

    /**
     * Only the scene's direct child fragments are searched.
     */
    private fun dialogs(scene: Fragment): List<Fragment> = scene.childFragmentManager.fragments
}
