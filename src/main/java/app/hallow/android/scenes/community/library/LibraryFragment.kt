/*
 * Hosts the community library Compose screen and turns each navigation event it emits into an
 * action. Depending on the event, it opens a collection through sceneInjector, navigates with
 * generated directions, pops the back stack or shows campaign options. Every handler except back
 * navigation is a property built with debounceValue, and the when block in Compose dispatches to
 * them. The injected campaign coordinator calls back into the view model, so the library reloads
 * after a campaign is refreshed or deleted.
 */
package app.hallow.android.scenes.community.library

import adapters.safeNavigate
import adapters.resetScene
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.hallow.android.models.community.AddContentToCommunityFlow
import app.hallow.android.models.section.SectionCollection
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

    /**
     * Scoped to this fragment by viewModels(), and used here only to send Reload after a campaign
     * option changes something.
     */
    private val viewModel: CommunityLibraryViewModel by viewModels()

    @Inject
    lateinit var campaignOptionsMenuStateCoordinator: CampaignActions

    /**
     * Runs resetScene every time this scene resumes.
     */
    override fun onSceneResumed() {
        resetScene()
    }

    @Composable
    override fun Compose() {
        LibraryScreen(
            onEvent = {
                // Each event type is routed to its own debounced handler
                when (it) {
                    is LibraryNavigation.DailyCollection -> onDailyCollectionClick(it)
                    is LibraryNavigation.Challenge -> onChallengeClick(it)
                    is LibraryNavigation.CommunityDailyCollection -> onCommunityDailyCollectionClick(it)
                    is LibraryNavigation.Campaign -> onCampaignClick(it)
                    is LibraryNavigation.AddContentFromModule -> onAddContentClick(it)
                    is LibraryNavigation.UserProfile -> onUserProfileClick(it)
                    is LibraryNavigation.CommunityDetails -> onCommunityDetailsClick(it)
                    is LibraryNavigation.CampaignOptions -> onCampaignOptionsClick(it)
                    // NavigateBack is a single object, so it is matched by equality and pops the
                    // back stack directly, without a debounceValue wrapper.
                    LibraryNavigation.NavigateBack -> popBackStack()
                }
            }
        )
    }

    /**
     * Each handler is created once per fragment instance, and debounceValue wraps the lambda that
     * receives the typed event.
     */
    private val onDailyCollectionClick = debounceValue<LibraryNavigation.DailyCollection> {
        sceneInjector.openCollection(SectionCollection(it.section))
    }

    private val onChallengeClick = debounceValue<LibraryNavigation.Challenge> {
        // Passes both the challenge id and the full challenge object taken from the same item.
        val direction = CommunityChallengeNavDirections.actionGlobalCommunityChallenge(
            it.item.communityChallenge.id, communityChallenge = it.item.communityChallenge
        )
        findNavController().safeNavigate(direction)
    }

    private val onCommunityDailyCollectionClick = debounceValue<LibraryNavigation.CommunityDailyCollection> {
        // Community daily items open their nested collection, wrapped in SectionCollection like
        // the plain daily case.
        sceneInjector.openCollection(SectionCollection(it.item.communityDaily.collection))
    }

    private val onCampaignClick = debounceValue<LibraryNavigation.Campaign> {
        val direction = CampaignDirections.actionCampaign(
            campaignId = it.item.campaign.id, campaign = it.item.campaign
        )
        findNavController().safeNavigate(direction)
    }

    private val onAddContentClick = debounceValue<LibraryNavigation.AddContentFromModule> {
        // Always uses the ADD_CONTENT flow, with the community id taken from the module event.
        val direction = GlobalAddContentDirections.newActionGlobalAddContentToCommunity(
            communityId = it.communityId, flow = AddContentToCommunityFlow.ADD_CONTENT
        )
        findNavController().safeNavigate(direction)
    }

    private val onUserProfileClick = debounceValue<LibraryNavigation.UserProfile> {
        val direction = UserProfileDirections.create(userProfile = it.user, userId = it.user.id)
        findNavController().safeNavigate(direction)
    }

    private val onCommunityDetailsClick = debounceValue<LibraryNavigation.CommunityDetails> {
        val direction = CommunityDetailsDirections.create(it.community.id)
        findNavController().safeNavigate(direction)
    }

    /**
     * Hands this fragment to the coordinator, and both the refresh and the delete callbacks send
     * the same Reload action so the list reflects the change.
     */
    private val onCampaignOptionsClick = debounceValue<LibraryNavigation.CampaignOptions> {
        campaignOptionsMenuStateCoordinator.showCampaignOptions(
            fragment = this@LibraryFragment,
            campaign = it.campaign,
            onRefreshData = {
                viewModel.onAction(LibraryEvent.Reload)
            },
            onDeleted = {
                viewModel.onAction(LibraryEvent.Reload)
            }
        )
    }
}
