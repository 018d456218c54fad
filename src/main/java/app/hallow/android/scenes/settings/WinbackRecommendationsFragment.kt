/*
 * Hosts the Compose winback recommendations screen in a fragment whose navigation bar is hidden,
 * and connects the screen's callbacks to analytics and navigation. The view model supplies the
 * screen state and the external sections. From onViewCreated the fragment observes the view
 * model's error events and sends them to the same navigation that Continue uses. Compose wraps the
 * inherited section action listener so that item taps are tracked before they are forwarded. Exit,
 * Continue, Return to App and content taps each log an event tagged with the screen name
 * "cancellation_content_suggestion".
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import adapters.safeNavigate
import adapters.observeWithOwner
import adapters.resetScene
import app.hallow.android.extensions.handleDeeplink
import adapters.runWhenReady
import adapters.trackEventWithValues
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.section.SectionItem
import app.hallow.android.utilities.debounceAction
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import pages.CommunityProvider
import pages.LocalSectionActionListener
import pages.Navigator
import pages.SectionActionListener
import app.settings.CancellationSuggestionViewModel
import app.settings.WinbackRecommendationsScreen

class WinbackRecommendationsFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * viewModels() scopes this to the fragment, so it outlives configuration changes but not the
     * fragment's removal.
     */
    private val viewModel: CancellationSuggestionViewModel by viewModels()

    override fun onSceneResumed() {
        resetScene()
    }

    /**
     * Both are built once, when the fragment is constructed, so every recomposition passes the
     * screen the same callback instances; debounceAction gets this fragment as its owner.
     */
    private val continueAction = debounceAction(this) { onContinueTapped() }
    private val returnToAppAction = debounceAction(this) { onReturnToAppTapped() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so events stop when the view is destroyed. Every
        // event not yet handled, whatever its flag, leads to the recommendations screen.
        observeWithOwner(viewModel.errorEvent, viewLifecycleOwner) { event ->
            event.consumeContent()?.let { hadError -> onRecommendationsRequested(hadError) }
        }
    }

    @Composable
    override fun Compose() {
        val parentDelegate = LocalSectionActionListener.current
        // Forwards every action to the parent listener except content suggestion taps, which are tracked here.
        val delegate = remember(parentDelegate) {
            // Kotlin delegation forwards every other SectionActionListener member to
            // parentDelegate. That is why remember is keyed on it: a new parent listener gets a
            // new wrapper.
            object : SectionActionListener by parentDelegate {
                override fun onSectionItemClicked(
                    sectionItem: SectionItem,
                    coordinator: Navigator,
                    screenName: String
                ) {
                    // The call is qualified with the fragment because, inside this object, this
                    // refers to the listener.
                    this@WinbackRecommendationsFragment.trackEventWithValues(
                        "Tapped Content Suggestion",
                        "screen_name" to "cancellation_content_suggestion"
                    )
                    parentDelegate.onSectionItemClicked(sectionItem, coordinator, screenName)
                }
            }
        }
        // Composables under this provider read the wrapper, not the parent listener, from
        // LocalSectionActionListener.
        CompositionLocalProvider(LocalSectionActionListener provides delegate) {
            WinbackRecommendationsScreen(
                state = viewModel.uiState,
                externalSectionsData = viewModel.externalSections,
                onCloseClicked = { onExitTapped() },
                onLoad = viewModel::onScreenViewed,
                onRefresh = { viewModel.refresh(true) },
                onContinue = continueAction,
                onReturnToApp = returnToAppAction,
                onOpenDeeplink = this::handleDeeplink
            )
        }
    }

    private fun onExitTapped() {
        trackEventWithValues(
            "Tapped Exit",
            "screen_name" to "cancellation_content_suggestion"
        )
        popBackStack()
    }

    private fun onContinueTapped() {
        trackEventWithValues(
            "Tapped Continue",
            "screen_name" to "cancellation_content_suggestion"
        )
        navigateToRecommendations()
    }

    private fun onReturnToAppTapped() {
        trackEventWithValues(
            "Tapped Return to App",
            "screen_name" to "cancellation_content_suggestion"
        )
        // Goes through the same deeplink handler that the screen gets as onOpenDeeplink, aimed at
        // the home deeplink.
        handleDeeplink(Deeplink.getHomeDeeplink())
    }

    private fun onRecommendationsRequested(hadError: Boolean) {
        // Continue navigates straight away, but this path goes through runWhenReady first.
        runWhenReady { navigateToRecommendations() }
    }

    private fun navigateToRecommendations() {
        // Both Continue and error events end here, with safeNavigate on the fragment's
        // NavController using the WinbackDirections cancellations action.
        findNavController().safeNavigate(WinbackDirections.toCancellations())
    }
}
