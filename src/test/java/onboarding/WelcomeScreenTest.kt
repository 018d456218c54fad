/*
 * Checks the longboarding path. With the experiment key overridden on in the session settings,
 * RouterActivity routes a fresh start to the welcome link, and NavigationActivity opened with that
 * intent shows the welcome screen. From there Continue opens LongOnboardingFragment, whose view
 * model starts on the backend's first step. A sequence of actions sent to that view model then
 * checks the page and progress after going back over a skipped page. launchRouter runs the router
 * and captures the intent it starts, and each test feeds that intent to NavigationActivity with
 * frames paused.
 */
package onboarding

import android.content.Intent
import android.os.Looper
import app.hallow.android.deeplink.Route
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.scenes.onboard.WelcomeFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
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
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.scenes.onboard.longboarding.LongOnboardingFragment
import app.hallow.android.scenes.onboard.longboarding.OnboardingDestination
import app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel
import app.hallow.android.scenes.onboard.longboarding.OnboardingAction
import authscreens.AuthScreen

/** A new user with the longboarding flag on is routed to the welcome link, which opens the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class WelcomeScreenTest {
    private val backend = BackendStandIn()
    /**
     * Nullable because each test builds it late from the router's intent. Teardown uses safe
     * calls, so a test that fails before that point still cleans up.
     */
    private var controller: ActivityController<NavigationActivity>? = null

    @After
    fun framesRunAgain() {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun newUserWithLongboardingOnSeesTheWelcomeScreen() {
        AppConfig.apiUrl = backend.start()
        // The flag as the app reads it: the session store's local override of the experiment's key.
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        // Both settings are set: the override switch and the map entry under the experiment's key.
        // They are set before launchRouter so the router starts with them.
        holder.settingsRepository.overrideFeatureFlag = true
        holder.settingsRepository.featureFlagOverrideMap = mapOf("android_longboarding_v2" to true)

        val started = launchRouter()
        // Route.find maps the started intent's data string back to a route. Null data or an
        // unknown link yields null, and this equality then fails.
        assertEquals(Route.WELCOME, Route.find(started.data?.toString())?.route)

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, started).also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val end = System.currentTimeMillis() + 10_000
        while (activity.currentScene() !is WelcomeFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(WelcomeFragment::class.java, activity.currentScene()?.javaClass)
        // A further second of looper time lets the welcome screen settle before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val text = texts(activity.window.decorView)
        assertTrue("shows $text", text.contains("I already have an account"))
    }

    @Test
    fun continueOpensTheLongOnboardingOnTheBackendsSteps() {
        AppConfig.apiUrl = backend.start()
        // A single primer step with id 21; the test later expects the view model's first
        // navigation step to carry this id.
        backend.addOnboardingStep(null, mapOf("id" to 21, "type" to "primer", "name" to "primer", "required_state" to "not_required",
            "request_notification_permissions" to false, "title_text" to "Pray every day", "button_text" to "Let's go", "background_image_url" to "${backend.url()}bg.png"))
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        holder.settingsRepository.overrideFeatureFlag = true
        holder.settingsRepository.featureFlagOverrideMap = mapOf("android_longboarding_v2" to true)
        val started = launchRouter()

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, started).also { controller = it }.setup().get()
        assertTrue("welcome", start.idleUntil { activity.currentScene() is WelcomeFragment && "Continue" in start.composeTexts(activity.window.decorView) })
        // Continue is found by its text node, and the click goes to the nearest ancestor, or the
        // node itself, that has an OnClick action.
        val label = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue" } == true }
        generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue("long onboarding", start.idleUntil { activity.currentScene() is LongOnboardingFragment })
        // The screen's view model, as the component's factory builds it, starts on the backend's first step.
        val scene = activity.currentScene() as LongOnboardingFragment
        val viewModel = ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel::class.java]
        // The cast fails if the first navigation step is not an Onboarding destination.
        val first = viewModel.state.navigationSteps.first() as OnboardingDestination.Onboarding
        assertEquals(21L, first.step.id)
        assertTrue("shows the step", start.idleUntil { "Pray every day" in start.composeTexts(activity.window.decorView) })
    }

    /** Back from the password page, reached by skipping the magic link page, takes the progress back to the email page too. */
    @Test
    fun backOverTheSkippedMagicLinkPageTakesTheProgressBackToTheEmailPage() {
        AppConfig.apiUrl = backend.start()
        backend.addOnboardingStep(null, mapOf("id" to 21, "type" to "primer", "name" to "primer", "required_state" to "not_required",
            "request_notification_permissions" to false, "title_text" to "Pray every day", "button_text" to "Let's go", "background_image_url" to "${backend.url()}bg.png"))
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        holder.settingsRepository.overrideFeatureFlag = true
        holder.settingsRepository.featureFlagOverrideMap = mapOf("android_longboarding_v2" to true)
        val started = launchRouter()

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java, started).also { controller = it }.setup().get()
        assertTrue("welcome", start.idleUntil { activity.currentScene() is WelcomeFragment && "Continue" in start.composeTexts(activity.window.decorView) })
        val label = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Continue" } == true }
        generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("long onboarding", start.idleUntil { activity.currentScene() is LongOnboardingFragment })
        val scene = activity.currentScene() as LongOnboardingFragment
        val viewModel = ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel::class.java]

        // The primer, then the email pages: account creation, email, magic link (skipped), password.
        viewModel.onAction(OnboardingAction.SwitchToEmail)
        // Continue takes the step of the current page, which must be an Onboarding destination
        // here, or the cast throws.
        viewModel.onAction(OnboardingAction.Continue((viewModel.state.currentPage as OnboardingDestination.Onboarding).step))
        viewModel.onAction(OnboardingAction.EmailOrPhoneSignUp)
        viewModel.onAction(OnboardingAction.SkipMagicFlow("magic@example.com", true))
        viewModel.onAction(OnboardingAction.Back)
        // Back from the password page must land on the email input page, not on the skipped magic
        // link page. The progress list is expected to be 1 for its first entry and 0.5 for its
        // second.
        assertEquals(OnboardingDestination.Authentication(AuthScreen.EMAIL_INPUT), viewModel.state.currentPage)
        assertEquals(listOf(1f, 0.5f), viewModel.state.groupProgressList)
    }

    /**
     * Lists all semantics nodes in every Compose root, parents before children, passing each root
     * through laidOut first.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(start.laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * Starts RouterActivity with a plain MAIN intent and polls the shadow application's
     * started-activity queue for up to 20 s of real time. It drains the looper and sleeps 50 ms
     * between polls. The first intent found is returned and taken off the queue; if none appears,
     * it throws AssertionError and the test fails.
     */
    private fun launchRouter(): Intent {
        Robolectric.buildActivity(RouterActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the router started no activity")
    }

    /**
     * Collects every Text value in every Compose root. Unlike nodes, it reads the semantics owner
     * without laidOut, so it sees the tree as the last frame left it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each node contributes its Text entries (none when it has no Text), followed by its
     * children's texts in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
