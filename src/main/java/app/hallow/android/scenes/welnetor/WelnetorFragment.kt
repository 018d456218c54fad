/*
 * Hosts the Welnetor chat screen in Compose, rendering the view model's state and sending UI
 * actions back through dispatch. When the view is created it stores a start time in the view model
 * and logs a view event. On destroy it reads that time back to report the seconds spent, so
 * setTimestamp must run before onDestroy. One-shot view model events are observed against the view
 * lifecycle and turned into back navigation, URL opening, dialogs, clipboard copies and shares.
 */
package app.hallow.android.scenes.welnetor

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.AIOptionsDialog
import app.hallow.android.utilities.debounceValue
import adapters.copyToClipboard
import adapters.disableEdgeToEdge
import adapters.observeWithOwner
import adapters.openUrl
import adapters.resetScene
import adapters.shareText
import adapters.trackEventWithValues
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import io.intercom.android.sdk.Intercom
import welnetor.WelnetorScreen
import welnetor.WelnetorViewModel
import dagger.Lazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WelnetorFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {
    @Inject
    lateinit var settingsRepository: SessionStore
    @Inject
    lateinit var intercom: Lazy<Intercom>

    private val viewModel: WelnetorViewModel by viewModels()
    /**
     * Both menu events and the about action open URLs through this one debounceValue wrapper bound
     * to the fragment.
     */
    private val urlLauncher: (String) -> Unit = debounceValue(this) { url -> openUrl(requireContext(), url) }

    override fun onSceneResumed() = resetScene()

    @Composable
    override fun Compose() {
        WelnetorScreen(viewModel.getState(), viewModel::dispatch)
    }

    override fun onDestroy() {
        // Elapsed milliseconds are truncated to whole seconds, so 90,500 ms is reported as 90.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - viewModel.getTimestamp())
        trackEventWithValues(
            "Exited Screen",
            "screen_name" to "ai_chat",
            "ai" to "welnetor",
            "seconds_spent" to seconds.toString()
        )

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than once, so it holds after returning from other
        // screens.
        disableEdgeToEdge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on each view creation, so a recreated view restarts the measured time.
        viewModel.setTimestamp(System.currentTimeMillis())
        trackEventWithValues(
            "Viewed Screen",
            "screen_name" to "ai_chat",
            "ai" to "welnetor",
        )

        // A clear event closes this screen instead of resetting it in place.
        viewModel.getClearEventsView().observeWithOwner(viewLifecycleOwner) {
            popBackStack()
        }

        viewModel.getMenuEventsView().observeWithOwner(viewLifecycleOwner) {
            urlLauncher(it)
        }

        viewModel.getComposerEventsView().observeWithOwner(viewLifecycleOwner) {
            CitationDialog.newInstance(it).show(childFragmentManager)
        }

        viewModel.getFeatureFlagEventsView().observeWithOwner(viewLifecycleOwner) {
            AIOptionsDialog(isHallowAI = false).apply {
                // Bound to the dialog's own lifecycle rather than this fragment's view; Intercom is
                // obtained only when feedback is requested.
                feedbackEventLive.observe(this) { intercom.get().present() }
                aboutEventLive.observe(this) {
                    urlLauncher("https://www.welnetor.com/about")
                }
            }.show(childFragmentManager)
        }

        viewModel.getCopyTextEventsView().observeWithOwner(viewLifecycleOwner) { content ->
            requireContext().copyToClipboard(content)
        }

        viewModel.getShareEventsView().observeWithOwner(viewLifecycleOwner) { content ->
            requireContext().shareText(text = content)
        }

        // Show the AI disclaimer only the first time, then remember it
        if (!settingsRepository.hasShownInitialWelnetorDialog) {
            // The flag is written before the dialog is shown, so dismissing the dialog in any way
            // still prevents it from appearing again.
            settingsRepository.hasShownInitialWelnetorDialog = true
            AIDisclaimerDialog.create().show(childFragmentManager)
        }
    }
}
