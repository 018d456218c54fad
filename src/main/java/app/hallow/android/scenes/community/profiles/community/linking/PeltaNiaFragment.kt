/*
 * Hosts a Compose screen with the navigation bar hidden and passes it the view model, a back
 * action and a debounced action that opens community search. Once the view exists, the fragment
 * watches the view model's events. A true event posts a "community_linked" result and pops this
 * screen, and a false one does nothing.
 */
package app.hallow.android.scenes.community.profiles.community.linking

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import adapters.safeNavigate
import adapters.observeWithOwner
import app.hallow.android.extensions.setFragmentResult
import app.hallow.android.utilities.debounceAction
import zenvivia.CommunitySearchDirections
import peltania.LinkCommunitiesScreen
import peltania.PeltaNiaViewModel
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility

class PeltaNiaFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    private val viewModel: PeltaNiaViewModel by viewModels()

    @Composable
    override fun Compose() {
        val viewModel = viewModel
        LinkCommunitiesScreen(viewModel, ::popBackStack, openLinkDialog)
    }

    // Reports a successful link to the previous screen and closes this one.
    private val postLinkAction = { linked: Boolean ->
        if (linked) {
            setFragmentResult("community_linked", true)
            popBackStack()
        } else {
            Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered on each view creation, with this fragment as its owner, so a
        // recreated view subscribes again.
        viewModel.events.observeWithOwner(this, postLinkAction)
    }

    /**
     * This property is initialised during construction, so Compose already finds it set even
     * though it is declared lower in the class. debounceAction wraps the navigation call.
     */
    private val openLinkDialog = debounceAction(this) {
        val action = CommunitySearchDirections.create(fromCommunityTab = false)
        findNavController().safeNavigate(action)
    }

    companion object
}
