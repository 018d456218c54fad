package app.hallow.android.scenes.community.library

import adapters.safeNavigate
import adapters.resetScene
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.utilities.debounced
import components.show
import zenvivia.CampaignDirections
import zenvivia.CommunityChallengeNavDirections
import zenvivia.CommunityDetailsDirections
import zenvivia.GlobalAddContentDirections
import zenvivia.UserProfileDirections
import app.feed.CampaignActions
import javax.inject.Inject
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import app.hallow.android.utilities.debounceValue

class LibraryFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    private val viewModel: CommunityLibraryViewModel by viewModels()

    @Inject
    lateinit var campaignOptionsMenuStateCoordinator: CampaignActions

    override fun onSceneResumed() {
        resetScene()
    }

    @Composable
    override fun Compose() {
        LibraryScreen(
            onEvent = {
                // Each event type is routed to its own debounced handler
                when (it) {
                    is LibraryEvent.DailyCollection -> onDailyCollectionClick(it)
                    is LibraryEvent.Challenge -> onChallengeClick(it)
                    is LibraryEvent.CommunityDailyCollection -> onCommunityDailyCollectionClick(it)
                    is LibraryEvent.Campaign -> onCampaignClick(it)
                    is LibraryEvent.AddContentFromModule -> onAddContentClick(it)
                    is LibraryEvent.UserProfile -> onUserProfileClick(it)
                    is LibraryEvent.CommunityDetails -> onCommunityDetailsClick(it)
                    is LibraryEvent.CampaignOptions -> onCampaignOptionsClick(it)
                    // NavigateBack carries no data and is matched by equality. Unlike the other
                    // events, it bypasses debouncing.
                    LibraryEvent.NavigateBack -> navigateBack()
                }
            }
        )
    }

    /**
     * Each handler is a property, so its debounced wrapper is built once with the fragment rather
     * than on every recomposition.
     */
    private val onDailyCollectionClick = debounceValue<LibraryEvent.DailyCollection>(this) {
        // The community id is passed along so the collection opens in this community's context.
        navigator().show(SectionCollection(it.section), communityId = viewModel.communityId)
    }

    private val onChallengeClick = debounceValue<LibraryEvent.Challenge>(this) {
        // The challenge id and the loaded challenge object are both passed, so the destination has
        // the item already in hand.
        val direction = CommunityChallengeNavDirections.createActionGlobalCommunityChallenge(
            it.item.communityChallenge.id, challenge = it.item.communityChallenge
        )
        findNavController().safeNavigate(direction)
    }

    private val onCommunityDailyCollectionClick = debounceValue<LibraryEvent.CommunityDailyCollection>(this) {
        navigator().openCollection(it.item.communityDaily.collection, viewModel.communityId)
    }

    private val onCampaignClick = debounceValue<LibraryEvent.Campaign>(this) {
        val direction = CampaignDirections.actionCampaign(
            campaignId = it.item.campaign.id, campaign = it.item.campaign
        )
        findNavController().safeNavigate(direction)
    }

    private val onAddContentClick = debounceValue<LibraryEvent.AddContentFromModule>(this) {
        val direction = GlobalAddContentDirections.actionGlobalAddContentToCommunity(
            communityId = it.communityId, flow = AddContentToCommunityFlow.ADD_CONTENT
        )
        findNavController().safeNavigate(direction)
    }

    private val onUserProfileClick = debounceValue<LibraryEvent.UserProfile>(this) {
        val direction = UserProfileDirections.create(userId = it.user.id, user = it.user)
        findNavController().safeNavigate(direction)
    }

    private val onCommunityDetailsClick = debounceValue<LibraryEvent.CommunityDetails>(this) {
        // Only the id is passed here, unlike the other destinations, which also receive the loaded
        // object.
        val direction = CommunityDetailsDirections.create(it.community.id)
        findNavController().safeNavigate(direction)
    }

    /**
     * Both callbacks reload the library, so the list shows an edited campaign's new details or
     * drops a removed one.
     */
    private val onCampaignOptionsClick = debounceValue<LibraryEvent.CampaignOptions>(this) {
        campaignOptionsMenuStateCoordinator.showCampaignOptions(
            host = this@LibraryFragment,
            campaign = it.campaign,
            onDetailsUpdated = {
                viewModel.onAction(LibraryAction.Reload)
            },
            onCampaignRemoved = {
                viewModel.onAction(LibraryAction.Reload)
            }
        )
    }
}
