/*
 * Hosts the member welcome settings screen and turns its edit-welcome and select-icebreakers
 * callbacks into navigation through MemberWelcomeDirections. The view model is not given to the
 * screen here. Instead, its current community is published as a fragment result on every pause.
 * The view model also receives an update action whenever the icebreaker-saved result arrives.
 * resetScene runs after each resume.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome

import adapters.listenForResults
import adapters.safeNavigate
import adapters.resetScene
import app.hallow.android.extensions.setFragmentResult
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.utilities.debounceValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class MemberWelcomeSettingsFragment : BaseComposeFragment(
    NavigationBarVisibility.HIDDEN
) {

    private val viewModel: MemberWelcomeViewModel by viewModels()

    @Composable
    override fun Compose() {
        MemberWelcomeSettingsScreen(
            goToEditWelcomeMessage = onEditWelcomeClick,
            goToSelectIceBreakers = onSelectIcebreakersClick,
            onBack = ::popBackStack,
        )
    }

    /**
     * Debounced, then navigates with the event's community using safeNavigate.
     */
    private val onEditWelcomeClick = debounceValue<MemberWelcomeNavigationEvent.GoToEditWelcomeMessage> { event ->
        val action = MemberWelcomeDirections.actionEditWelcomeMessage(event.community)

        findNavController().safeNavigate(action)
    }

    /**
     * The list is turned into an array because the directions pass icebreakers as a parcelable
     * array argument.
     */
    private val onSelectIcebreakersClick = debounceValue<MemberWelcomeNavigationEvent.GoToSelectIceBreakers> { event ->
        val action = MemberWelcomeDirections.actionSelectIcebreakers(
            event.community,
            event.icebreakers.toTypedArray()
        )

        findNavController().safeNavigate(action)
    }

    /**
     * The current state's community is set as a result before super.onPause(). It is therefore published
     * whenever this screen loses focus, including when it opens one of its child screens.
     */
    override fun onPause() {
        setFragmentResult("UPDATED_COMMUNITY", viewModel.state.community)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, each time the screen comes back, including on return from a
        // child screen.
        resetScene()
    }

    /**
     * Registered on every view creation. The Boolean payload is ignored, so any result under this
     * key sends OnIcebreakersUpdated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Notify the view model once the icebreakers have been saved.
        listenForResults<Boolean>("result_icebreakers_saved") { result ->
            viewModel.onAction(MemberWelcomeEvent.OnIcebreakersUpdated.INSTANCE)
        }
    }
}
