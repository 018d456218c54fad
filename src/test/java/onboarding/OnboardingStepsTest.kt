/*
 * Walks a new user from the launch screen through email and password sign-up into the onboarding
 * steps that BackendStandIn serves, then through each step to the end. The XML screens are driven
 * through their data bindings. The onboarding steps are Compose and are driven through semantics
 * actions found by click and setText. After each step the test checks the screen that follows and
 * what the backend or user repository now holds: the saved name, the poll answers and the missing
 * subscription.
 */
package onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.hallow.android.ui.SubscriptionErrorDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.auth.EmailInputFragment
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.auth.PasswordInputFragment
import app.hallow.android.scenes.onboard.OnboardingLandingFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import databinding.DialogPromptBinding
import databinding.FragmentEmailInputBinding
import databinding.LaunchFragmentBinding
import databinding.PasswordInputBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.laidOut
import start.nodeTexts
import java.time.Duration

/** A new user signs up and goes through the onboarding steps the backend gives, one after the other, to the end. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    private val backend = BackendStandIn()
    /**
     * Built inside the test, since its intent carries the auth deeplink.
     */
    private lateinit var controller: ActivityController<NavigationActivity>

    @After
    fun framesRunAgain() {
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun aNewUserGoesThroughTheStepsToTheEnd() {
        AppConfig.apiUrl = backend.start()
        fun option(id: Long, text: String) = mapOf("id" to id, "text" to text)
        // These are the fields every step shares. Each step's map is added to it with +, where
        // keys of the right-hand map win, so the name step gives a map of six entries.
        val step = mapOf("required_state" to "required", "request_notification_permissions" to false, "is_sensitive" to false)
        // The test expects the steps in the order they are added: name, single select (hdyhau),
        // multi select, primer, subscription.
        backend.addOnboardingStep(null, step + mapOf("id" to 11, "type" to "name", "name" to "name"))
        backend.addOnboardingStep(null, step + mapOf("id" to 12, "type" to "hdyhau", "name" to "hdyhau", "title_text" to "How did you hear about us?",
            "subtitle_text" to "", "button_text" to "Next", "content" to listOf(option(121, "A friend"), option(122, "Social media"))))
        backend.addOnboardingStep(null, step + mapOf("id" to 13, "type" to "multi_select_text", "name" to "motives", "title_text" to "What brings you here?",
            "subtitle_text" to "", "button_text" to "Onward", "content" to listOf(option(131, "Sleep"), option(132, "Peace"))))
        backend.addOnboardingStep(null, step + mapOf("id" to 14, "type" to "primer", "name" to "primer", "title_text" to "Pray every day",
            "button_text" to "Let's go", "background_image_url" to "${backend.url()}bg.png"))
        backend.addOnboardingStep(null, step + mapOf("id" to 15, "type" to "subscription", "name" to "subscription"))

        ShadowChoreographer.setPaused(true)
        // The auth deeplink makes the activity open on the launch screen. users is taken from that
        // fragment, so the test reads the same repository the app writes.
        controller = Robolectric.buildActivity(NavigationActivity::class.java, NavigationActivity.newIntent(RuntimeEnvironment.getApplication(), Deeplink.getAuthDeeplink().fullUri))
        val activity = controller.setup().get()
        idleUntil { activity.currentScene() is LaunchFragment }
        val users = (activity.currentScene() as LaunchFragment).userRepository
        DataBindingUtil.getBinding<LaunchFragmentBinding>(activity.currentScene()!!.requireView())!!.continueButton.performClick()
        assertTrue("e-mail input", idleUntil { activity.currentScene() is EmailInputFragment })
        DataBindingUtil.getBinding<FragmentEmailInputBinding>(activity.currentScene()!!.requireView())!!.apply {
            emailInput.setText("steps@example.com")
            continueButton.performClick()
        }
        assertTrue("password input", idleUntil { activity.currentScene() is PasswordInputFragment })
        DataBindingUtil.getBinding<PasswordInputBinding>(activity.currentScene()!!.requireView())!!.apply {
            inputField.setText("secret1")
            submitButton.performClick()
        }
        assertTrue("onboarding", idleUntil { activity.currentScene() is OnboardingLandingFragment })
        val screen = activity.window.decorView

        // The name step: an empty name is refused and the step stays; a full name is saved on the user.
        assertTrue("name step", idleUntil { "Continue" in composeTexts(screen) })
        click(screen, "Continue")
        assertTrue("refused", idleUntil { "Full name validation error" in composeTexts(screen) })
        setText(screen, "Mary Smith")
        click(screen, "Continue")
        assertTrue("single select step", idleUntil { "How did you hear about us?" in composeTexts(screen) })
        // The full name typed is split on the user: "Mary Smith" gives name "Mary" and lastName
        // "Smith".
        assertEquals("Mary", users.getUser()!!.name)
        assertEquals("Smith", users.getUser()!!.lastName)

        // The single-select step: the choice is the answer to the step's poll on the backend.
        click(screen, "A friend")
        click(screen, "Next")
        assertTrue("multi select step", idleUntil { "What brings you here?" in composeTexts(screen) })
        // The poll answer may land after the next step shows, so it is awaited on its own. 121 is
        // the id of the "A friend" option seeded for step 12.
        idleUntil { backend.pollAnswer(users.getUser()!!.id!!, 12) != null }
        assertEquals("{\"choices\":[121]}", backend.pollAnswer(users.getUser()!!.id!!, 12))

        // The multi-select step sends its choices the same way; then the primer, whose button ends the onboarding.
        click(screen, "Peace")
        click(screen, "Onward")
        assertTrue("primer", idleUntil { "Pray every day" in composeTexts(screen) })
        idleUntil { backend.pollAnswer(users.getUser()!!.id!!, 13) != null }
        // 132 is the id of "Peace" among step 13's options.
        assertEquals("{\"choices\":[132]}", backend.pollAnswer(users.getUser()!!.id!!, 13))
        click(screen, "Let's go")

        // The subscription step: the store answers unpaid with no plans, so the subscription error shows;
        // its dismiss action skips the step, which ends the onboarding with nothing bought.
        val landing = activity.currentScene() as OnboardingLandingFragment
        // The error dialog lives two fragment managers down, inside the
        // OnboardSubscriptionFragment child of the landing scene.
        assertTrue("subscription error", idleUntil { errorDialog(landing) != null })
        val prompt = errorDialog(landing)!!.requireView()
        // The dialog's binding gets its dismiss listener only after binding runs, so the test
        // waits for it before calling it.
        assertTrue("dismiss", idleUntil { DataBindingUtil.getBinding<DialogPromptBinding>(prompt)?.negativeClickListener != null })
        // Calls the listener directly with the dialog's root view instead of clicking a button.
        DataBindingUtil.getBinding<DialogPromptBinding>(prompt)!!.negativeClickListener!!.onClick(prompt)
        assertTrue("the onboarding ends", idleUntil { activity.currentScene() !is OnboardingLandingFragment })
        assertFalse(users.getUser()!!.hasSubscription)
    }

    /**
     * Prefers the last clickable node whose texts contain the label. When the label sits on a node
     * that is not clickable, it takes the first node with that text and walks up its parents to
     * the nearest clickable one, and fails if there is none. It then idles the looper 300 ms so
     * the tap's effects run.
     */
    private fun click(view: View, text: String) {
        val node = nodes(view).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in nodeTexts(it) }
            ?: nodes(view).first { text in nodeTexts(it) }.let { label -> generateSequence(label) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Returns null until the subscription fragment exists and holds a SubscriptionErrorDialog
     * child, which lets idleUntil poll it.
     */
    private fun errorDialog(landing: OnboardingLandingFragment): Fragment? =
        landing.childFragmentManager.fragments.filterIsInstance<OnboardSubscriptionFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull { it is SubscriptionErrorDialog }

    private fun setText(view: View, text: String) {
        // Sets the text of the first editable node; on the name step that is the name field.
        nodes(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /**
     * The same depth-first, parent-first listing of semantics nodes as in the other onboarding
     * tests.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(laidOut(view).semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
