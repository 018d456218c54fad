package settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.settings.AffirmationFragment
import app.hallow.android.scenes.settings.CancellationQuestionFragment
import app.hallow.android.scenes.settings.CancellationsFragment
import app.hallow.android.scenes.settings.EditSubscriptionFragment
import app.hallow.android.scenes.settings.PlanChangesFragment
import app.hallow.android.scenes.settings.SettingsFragment
import app.hallow.android.scenes.settings.WinbackRecommendationsFragment
import app.hallow.android.ui.Language
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import app.db.migrations.ProvideDatabaseFactory
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import kotlinx.coroutines.runBlocking
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.signInWithEmail
import java.time.Duration

/**
 * Settings > Subscription for a user whose plan the backend holds: the store answers unpaid, so the plan can't
 * be changed here and the user sees only Cancel; cancelling goes through the plan changes (and, outside
 * English, the win-back question, its affirmation and the win-back picks) to the store's own steps.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionSettingsTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    /** Signs in a user with a renewing monthly plan from the Play Store and opens settings > Subscription. */
    private fun openSubscription(): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        // The plans as the store's last sync stored them; the store itself answers unpaid.
        val plans = listOf(SubscriptionOption(Product("monthly_full_subscription_l"), 9.99f, "USD"), SubscriptionOption(Product("yearly_full_subscription_l"), 59.99f, "USD"))
        runBlocking { ProvideDatabaseFactory.provideDatabase(RuntimeEnvironment.getApplication()).syncOperationDao().insertAll(plans.map { it.toDbModel() }) }
        backend.accountDefaults.add("subscription", JsonObject().apply {
            addProperty("type", "google"); addProperty("product", "monthly_full_subscription_l")
            addProperty("end_date", "2099-01-01T00:00:00.000Z"); addProperty("latest_receipt", "receipt-1")
        })
        signInWithEmail("plan@example.com")
        backend.addSubscription(1, "google", "monthly_full_subscription_l", "2099-01-01T00:00:00.000Z", renewing = true)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.handleDeeplink(Deeplink(Route.SETTINGS))
        assertTrue("subscription", idleUntil { activity.currentScene() is SettingsFragment && click(activity.window.decorView, "Subscription") })
        return activity
    }

    /** Unpaid at the store: no Edit subscription row; Cancel opens the plan changes, whose Continue shows the Play Store's steps. */
    @Test
    fun cancellingAStorePlanShowsTheStoresSteps() {
        val activity = openSubscription()
        assertTrue("plan changes", idleUntil { activity.currentScene() is PlanChangesFragment || (click(activity.window.decorView, "Cancel") && false) })
        assertFalse("no plan to edit", clickable(activity.window.decorView, "Edit subscription"))
        activity.currentScene()!!.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        assertTrue("the store's steps", idleUntil {
            (activity.currentScene() as? CancellationsFragment)?.view?.let { texts(it).any { "Play Store" in it } } == true
        })
    }

    /** Outside English the flow asks first: the answer reaches the backend, then the affirmation and the win-back picks lead to the steps. */
    @Test
    fun winbackQuestionLeadsThroughTheAffirmationToTheSteps() {
        backend.setWinbackPoll(5, "Why are you leaving?", listOf("Too busy", "Too expensive"))
        backend.accountDefaults.addProperty("language", "es")
        val activity = openSubscription()
        assertTrue("plan changes", idleUntil { activity.currentScene() is PlanChangesFragment || (click(activity.window.decorView, "Cancel") && false) })
        activity.currentScene()!!.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        assertTrue("question", idleUntil { activity.currentScene() is CancellationQuestionFragment })
        assertTrue("choice", idleUntil { clickRow(activity.window.decorView, "Too expensive") })
        activity.currentScene()!!.requireView().findViewById<View>(R.id.continue_button)!!.performClick()
        assertTrue("affirmation", idleUntil { activity.currentScene() is AffirmationFragment })
        idleUntil { backend.pollAnswer(1, 5) != null }
        assertTrue("the answer is the backend's", backend.pollAnswer(1, 5) != null)
        val continueButton = activity.currentScene()!!.requireView().findViewById<View>(R.id.continue_button)!!
        assertTrue("win-back picks", idleUntil { activity.currentScene() is WinbackRecommendationsFragment || (continueButton.performClick() && false) })
        assertTrue("steps", idleUntil { activity.currentScene() is CancellationsFragment || (click(activity.window.decorView, "Continue to cancellation") && false) })
    }

    /** Manage plan (the settings screen's Edit subscription action): the stored plans of the user's kind; the store answers unpaid, so the plan stays. */
    @Test
    fun editSubscriptionOffersThePlansAndTheStoreLeavesThePlan() {
        val activity = openSubscription()
        activity.currentScene()!!.findNavController().navigate(R.id.action_settings_to_edit_subscription)
        assertTrue("edit screen", idleUntil { activity.currentScene() is EditSubscriptionFragment })
        assertTrue("the monthly plan", idleUntil { clickRow(activity.window.decorView, "Monthly plan") })
        assertTrue("the yearly plan", idleUntil { clickRow(activity.window.decorView, "Yearly plan: save 50%") })
        assertTrue("the store refuses", idleUntil { ShadowToast.getTextOfLatestToast() == "Your plan could not be changed." })
        assertTrue("nothing bought reaches the backend", backend.requests.none { it.path.orEmpty().endsWith("subscription/app") })
    }

    /** Clicks the list row that shows [text], scrolling the window's lists item by item until it shows; false while there is none. */
    private fun clickRow(view: View, text: String): Boolean {
        layOut(view)
        if (views(view, TextView::class.java).none { it.text?.toString() == text }) views(view.rootView, androidx.recyclerview.widget.RecyclerView::class.java).forEach { rv ->
            for (p in 0 until (rv.adapter?.itemCount ?: 0)) { if (views(view, TextView::class.java).any { it.text?.toString() == text }) break; rv.scrollToPosition(p); layOut(view) }
        }
        var row: View? = views(view, TextView::class.java).firstOrNull { it.text?.toString() == text } ?: return false
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        return row?.performClick() == true
    }

    private fun texts(view: View): List<String> { layOut(view); return views(view, TextView::class.java).map { it.text.toString() } }

    /** Lays the window out now, as a frame would (the choreographer is paused), so a list shows its new rows. */
    private fun layOut(view: View) = view.rootView.run {
        views(this, View::class.java).forEach { it.forceLayout() }
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    private fun clickable(view: View, text: String): Boolean = nodes(view).any { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }

    /** Clicks the clickable Compose node that holds [text]; false while there is none. */
    private fun click(view: View, text: String): Boolean = nodes(view).firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(node)
    }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
