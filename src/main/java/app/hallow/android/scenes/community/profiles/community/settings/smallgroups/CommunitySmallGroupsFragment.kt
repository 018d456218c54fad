/*
 * Lists small groups through SmallGroupViewModel and routes the user from them. The screen
 * forwards picks and opens to two debounced handlers: a pick tracks an event, hands the community
 * id back and pops, while an open goes to the community home by deeplink for members or to its
 * details otherwise. onViewCreated observes three view model streams that can close the screen,
 * forward a section action, or start the add-group flow.
 */
package app.hallow.android.scenes.community.profiles.community.settings.smallgroups

import app.hallow.android.extensions.handleDeeplink
import adapters.observeWithOwner
import adapters.safeNavigate
import adapters.safePopBackStack
import app.hallow.android.extensions.setFragmentResult
import adapters.trackEventWithValues
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.community.Community
import app.hallow.android.scenes.community.addcontent.AddContentToCommunityDirections
import app.hallow.android.utilities.debounceValue
import zenvivia.CommunityDetailsDirections
import java.util.Locale
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import community.viewmodel.CommunitySmallGroupsFragmentArgs
import community.viewmodel.SmallGroupViewModel
import community.viewmodel.ViewModelScreen

class CommunitySmallGroupsFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    private val viewModel: SmallGroupViewModel by viewModels()
    /**
     * Only communityId is read from these arguments, when the add-group flow starts.
     */
    private val args: CommunitySmallGroupsFragmentArgs by navArgs()

    @Composable
    override fun Compose() {
        ViewModelScreen(
            viewModel = viewModel,
            onBack = {
                popBackStack()
            },
            onLetsGoClick = onCommunityPicked,
            onCommunityClick = onCommunityOpened
        )
    }

    private val onCommunityPicked: (Community) -> Unit = debounceValue(this@CommunitySmallGroupsFragment) {
        // Locale.ROOT keeps the tracked value independent of the device language; a type that
        // prints as GROUP is sent as group.
        val communityType = it.type.toString().lowercase(Locale.ROOT)
        trackEventWithValues(
                "Tapped Community Let’s Go Toast",
                "type" to communityType,
                "screen_name" to viewModel.currentState.getTitle()
        )
        setFragmentResult("SWITCH_FILTERED_TAB_TO_COMMUNITY_ID", it.id)
        findNavController().safePopBackStack()
    }

    private val onCommunityOpened: (Community) -> Unit = debounceValue(this@CommunitySmallGroupsFragment) {
        // A null memberSummary or an isMember of false both take the details path.
        if (it.memberSummary?.isMember == true) {
            handleDeeplink(Deeplink.getCommunityHomeDeeplink(it.id.toString()))
        } else {
            val action = CommunityDetailsDirections.create(it.id)
            findNavController().safeNavigate(action)
        }
    }

    /**
     * The screen view is tracked once per fragment creation, using the title of the view model's
     * state at that moment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen Viewed track
        tracker.get().trackScreenViewed(viewModel.currentState.getTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true emission reports "empty_small_groups" to the previous screen and pops; a false
        // emission leaves the screen open.
        viewModel.loading.observeWithOwner(viewLifecycleOwner) {
            if (it) {
                setFragmentResult("empty_small_groups", true)
                popBackStack()
            }
        }

        viewModel.navEvents.observeWithOwner(viewLifecycleOwner) { (entryPoint, screenSource) ->
            sceneInjector.onSectionAction(entryPoint, screenSource)
        }

        // Any emission, whatever its value, tracks the create-group tap and opens the add-content
        // flow in ADD_GROUP mode for the argument community id.
        viewModel.refreshEvents.observeWithOwner(viewLifecycleOwner) {
            trackEventWithValues("Tapped Create Group", "screen_name" to viewModel.currentState.getTitle())
            val action = AddContentToCommunityDirections.createAction(AddContentToCommunityFlow.ADD_GROUP, communityId = args.communityId)
            findNavController().safeNavigate(action)
        }
    }
}
