/*
 * Checks the onboarding flow that startOnboarding opens from the current scene. The landing screen
 * must appear, its view model must stand on the expected step, and the name, birthdate and
 * single-select steps must react to input and backend answers. Each test starts BackendStandIn,
 * signs in, gets the settings repository by injecting an unstarted RouterActivity, and starts
 * NavigationActivity with frames paused. Input goes through Compose semantics actions on the nodes
 * the two nodes helpers collect, and waits go through idleUntil or deadline loops on the main
 * looper. The view model is read through ViewModelProvider with the scene's own owner and factory,
 * so it returns the instance already stored in the scene's ViewModelStore for that class, if there
 * is one.
 */
package onboarding

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.hallow.android.models.OnboardingType
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.RequiredState
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.scenes.onboard.OnboardingLandingFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import extensions.startOnboarding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.signInWithEmail
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.models.onboarding.BirthdateOnboardingStep
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.nodeTexts
import start.screenTexts

/** After sign-up the onboarding opens on its first step, as the sign-in screens start it. */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Destroys the activity before unpausing frames, then drains the looper, then shuts the
        // backend. ShadowChoreographer.setPaused is static, so the pause is undone here for the
        // next test.
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun onboardingOpensOnItsFirstStep() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("onboard@example.com")
        // This activity is never started. Injecting it through the application's android injector
        // only fills its fields, so its settingsRepository can be handed to startOnboarding.
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // Two primer steps are used so the flow has a step after the first one; the background URL
        // points at the backend.
        val first = PrimerOnboardingStep(1, "primer", OnboardingType.PRIMER, RequiredState.NOT_REQUIRED, false, "Pray every day", "Let's go", "${backend.url()}bg.png")
        val second = PrimerOnboardingStep(2, "primer2", OnboardingType.PRIMER, RequiredState.NOT_REQUIRED, false, "Second step", "Next", "${backend.url()}bg.png")
        activity.currentScene()!!.startOnboarding(listOf(first, second), true, "test_flow", holder.settingsRepository)
        val end = System.currentTimeMillis() + 10_000
        // Pumps the looper 100 ms at a time until the landing fragment is current or 10 s of real
        // time pass; the assert after it then reports the scene actually shown.
        while (activity.currentScene() !is OnboardingLandingFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(OnboardingLandingFragment::class.java, activity.currentScene()?.javaClass)
        // The flow's view model, as the screen gets it from the scene's factory, stands on the first step.
        val scene = activity.currentScene() as OnboardingLandingFragment
        val viewModel = ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel::class.java]
        assertEquals(first, viewModel.state.currentStep)
    }

    /** The name step: a name the backend refuses shows the backend's message, and the flow stays on the step. */
    @Test
    fun aNameTheBackendRefusesShowsItsMessageAndTheStepStays() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("refused@example.com")
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val name = NameOnboardingStep(1, OnboardingType.NAME, "name", RequiredState.REQUIRED, false)
        val next = PrimerOnboardingStep(2, "primer", OnboardingType.PRIMER, RequiredState.NOT_REQUIRED, false, "Pray every day", "Let's go", "${backend.url()}bg.png")
        activity.currentScene()!!.startOnboarding(listOf(name, next), true, "test_flow", holder.settingsRepository)
        // idleUntil returns whether its condition came true; "Continue" shows once the name step
        // is composed.
        assertTrue("name step", idleUntil { "Continue" in composeTexts(activity.window.decorView) })

        // Arms BackendStandIn with a 422 and this error body under "me" before anything is sent.
        backend.answerNext("me", 422, "{\"error\": \"That name can't be used\", \"code\": 422}")
        // The node list is collected once and serves both the typing and the click, so both act on
        // the tree as it stood before the text changed.
        val nodes = nodes(activity.window.decorView)
        nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Mary Smith"))
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Continue" in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // The message is looked for in the latest dialog's window, not in the activity's Compose
        // tree; while there is no dialog, the wait goes on.
        assertTrue("the message shows", idleUntil { ShadowDialog.getLatestDialog()?.let { "That name can't be used" in screenTexts(it.window!!.decorView) } == true })
        val scene = activity.currentScene() as OnboardingLandingFragment
        assertEquals(name, ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel::class.java].state.currentStep)
    }

    /** The name step: a valid name keeps the loading flag on while its save is on the way. */
    @Test
    fun aValidNameShowsLoadingWhileItIsSaved() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("loading@example.com")
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val name = NameOnboardingStep(1, OnboardingType.NAME, "name", RequiredState.REQUIRED, false)
        activity.currentScene()!!.startOnboarding(listOf(name), true, "test_flow", holder.settingsRepository)
        assertTrue("name step", idleUntil { "Continue" in composeTexts(activity.window.decorView) })

        val nodes = nodes(activity.window.decorView)
        nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Mary Smith"))
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Continue" in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        val scene = activity.currentScene() as OnboardingLandingFragment
        // The loading flag is read straight after the click, with no idle in between, so the save
        // started by Continue has had no chance to answer yet. The second assert then waits for
        // the flag to clear.
        val viewModel = ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel2::class.java]
        assertTrue("loading while the save runs", viewModel.state.isLoading)
        assertTrue("loading ends with the answer", idleUntil { !viewModel.state.isLoading })
    }

    /** The birthdate step: Done on the year with the month and day left empty shows their errors, and the step stays. */
    @Test
    fun aBirthdateWithoutMonthAndDayShowsTheirErrors() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("birthdate@example.com")
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val birthdate = BirthdateOnboardingStep(1, OnboardingType.BIRTHDATE, "birthdate", RequiredState.REQUIRED, false)
        activity.currentScene()!!.startOnboarding(listOf(birthdate), true, "test_flow", holder.settingsRepository)
        // The step counts as ready when three editable fields are composed; the test takes the
        // third of them as the year.
        assertTrue("birthdate step", idleUntil { nodes(activity.window.decorView).count { it.config.getOrNull(SemanticsActions.SetText) != null } == 3 })

        val year = nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[2]
        "1990".forEach { year.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("$it")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The IME action is sent from the year field while month and day are still empty, so both
        // of them fail.
        year.config[SemanticsActions.OnImeAction].action!!.invoke()
        // The wait ends only when both error texts are composed at the same time.
        assertTrue("the errors show", idleUntil { composeTexts(activity.window.decorView).containsAll(listOf("Enter a day from 1 to 31", "Invalid month error message")) })
        val scene = activity.currentScene() as OnboardingLandingFragment
        assertEquals(birthdate, ViewModelProvider(scene, scene.providerFactory)[OnboardingViewModel::class.java].state.currentStep)
    }

    /** The single-select step: the choice saved goes on with the step, though it is tapped off while the save runs. */
    @Test
    fun theChoiceSavedCompletesTheStepThoughTappedOffDuringTheSave() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("single@example.com")
        val holder = RouterActivity()
        (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The step has one option, with id 121. The event types checked below carry the step's id,
        // 7.
        val friend = OnboardingStepContent(121, "A friend", null, null)
        val single = SingleSelectTextOnboardingStep(7, OnboardingType.SINGLE_SELECT_TEXT, "hdyhau", RequiredState.REQUIRED, listOf(friend), "How did you hear about us?", "", "Next", false, false)
        val next = PrimerOnboardingStep(8, "primer", OnboardingType.PRIMER, RequiredState.NOT_REQUIRED, false, "Pray every day", "Let's go", "${backend.url()}bg.png")
        activity.currentScene()!!.startOnboarding(listOf(single, next), true, "test_flow", holder.settingsRepository)
        assertTrue("single select step", idleUntil { "A friend" in composeTexts(activity.window.decorView) })
        // Taps the last clickable node, in parent-first order, whose texts contain the label.
        // Nodes are collected again on every call, so each tap sees the current tree.
        fun tap(text: String) = nodes(activity.window.decorView).last { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        tap("A friend")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        // Next sends the choice; the option is tapped off before the answer comes back.
        tap("Next")
        // This second tap toggles the option off while the save sent by Next may still be pending.
        tap("A friend")
        // Reads the "type" field of each event BackendStandIn recorded; the cast expects every
        // event to be a JSON object.
        val types = { backend.events.map { (it as com.google.gson.JsonObject)["type"].asString } }
        // Waits for either outcome, so a skip also ends the wait. The next assert then tells which
        // one happened and prints all types if it fails.
        assertTrue("the step ends", idleUntil { types().any { it == "onboarding-completed-7" || it == "onboarding-skipped-7" } })
        assertTrue(types().toString(), "onboarding-completed-7" in types())
    }

    /**
     * Lists every semantics node under every Compose root in the view tree, passing each root
     * through laidOut first. The order is depth first with parents before children, which is what
     * first and last in the tests rely on.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens in pre-order: the node itself, then each child's subtree in turn.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
