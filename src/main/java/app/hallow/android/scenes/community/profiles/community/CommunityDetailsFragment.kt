/*
 * Hosts the community details Compose screen and turns its callbacks and the view model's one-off
 * events into navigation, dialogs and fragment results. CommunityDetailsScreen reads uiState from
 * CommunityDetailViewModel. Its callbacks either call view model methods directly or go through
 * the debounced properties, which navigate with the NavController. onViewCreated subscribes to
 * view model LiveData events and to fragment results from other screens, with the LiveData
 * observers bound to viewLifecycleOwner. Most navigation reads uiState.communityModel, and the
 * join-related handlers branch on uiState.isJoining to either pop back with "community_joined" or
 * switch the filtered tab to a community.
 */
package app.hallow.android.scenes.community.profiles.community

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Community
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import app.hallow.android.navigation.DirectMessageThreadRoute
import app.hallow.android.scenes.community.profiles.community.melmevio.MelmeVioDialog
import app.hallow.android.scenes.flagging.FlagRecordDialog
import app.hallow.android.utilities.debounceAction
import app.hallow.android.utilities.debouncedValue
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility as MenuVisibility
import communitydetails.CommunityDetailViewModel
import communitydetails.CommunityDetailsFragmentArgs
import communitydetails.CommunityDetailsScreen
import dagger.hilt.android.AndroidEntryPoint
import zenvivia.CommunityDetailsDirections
import zenvivia.CommunitySmallGroupsDirections
import zenvivia.JoinedCommunityDirections
import zenvivia.LongboardingDirections
import zalnolio.CommunityEntryPoint
import adapters.listenForChildResult
import adapters.listenForResults
import app.hallow.android.extensions.handleDeeplink
import adapters.observeDistinct
import adapters.observeWithOwner
import adapters.safeNavigate
import adapters.safePopBackStack
import app.hallow.android.extensions.setFragmentResult
import adapters.trackScreenEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation2.directMessageThread
import navigation2.toDirectMessageThreadRoute

@AndroidEntryPoint
class CommunityDetailsFragment : BaseComposeFragment(MenuVisibility.VISIBLE) {

    private val detailsViewModel: CommunityDetailViewModel by viewModels()
    /**
     * Holds this destination's navigation arguments, not a view model; only showMenuBarAndPlayer
     * is read from it here.
     */
    private val communityDetailsSharedViewModel: CommunityDetailsFragmentArgs by navArgs()

    /**
     * A getter, so the args are read again on every access; true gives VISIBLE and false gives
     * MENU_BAR_HIDDEN.
     */
    override val menuBarAndPlayerState: MenuVisibility get() {
        return if (communityDetailsSharedViewModel.showMenuBarAndPlayer) {
            MenuVisibility.VISIBLE // show when configured via args
        } else {
            MenuVisibility.MENU_BAR_HIDDEN // keep hidden otherwise
        }
    }

    /**
     * Returns false only for the COMMUNITY and COMMUNITIES routes; any other route yields true.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.COMMUNITY && deeplink.route != Route.COMMUNITIES
    }

    /**
     * invalidateAll is not used; every call refreshes the view model.
     */
    override fun refreshData(invalidateAll: Boolean) {
        detailsViewModel.refresh()
    }

    @Composable
    override fun Compose() {
        // State-changing callbacks call the view model directly, while navigation goes through the
        // debounced properties below; those properties are initialized when the fragment is
        // constructed, so they already exist when Compose runs.
        CommunityDetailsScreen(
            uiState = detailsViewModel.uiState,
            externalSectionsFlow = detailsViewModel.getExternalSectionsFlow(),
            onRetry = { detailsViewModel.loadCommunity() },
            onJoin = { detailsViewModel.joinCommunity() },
            onMessage = onMessageClick,
            onEdit = onEditCommunity,
            onMore = { detailsViewModel.dismissInviteBanner() },
            onClose = { popBackStack() },
            onOpenCommunity = onCommunityJoined,
            onDismissDialog = { detailsViewModel.clearJoinError() },
            onInvite = onFlagClick,
            onLeaveCommunity = { detailsViewModel.leaveCommunity() },
            onEditDetails = onEditDetails,
            onUnlinkCommunity = { detailsViewModel.markOnboardingShown() },
            onConfirmUnlinkCommunity = { detailsViewModel.unlinkSmallGroup() },
            onViewChurches = { detailsViewModel.selectParishType() },
            onViewNonChurchCommunities = { detailsViewModel.selectBasicType() },
            onViewCommunity = { notifyCommunitySelected(it) },
            onJaltaLia = onSettingsClick,
            onShareCommunity = { detailsViewModel.trackInviteTapped(it) },
            onDeleteCommunity = { detailsViewModel.clearError() },
            onConfirmDeleteCommunity = { detailsViewModel.deleteGroup() },
            onDismissDeleteCommunity = { popBackStack() },
            onSmallGroupSelected = { onSmallGroupSelected() },
            onNavToDeeplink = onDeeplink,
            onPartnerBenefits = { detailsViewModel.markAdminTipShown() },
            onShowOnboarding = { detailsViewModel.loadOnboardingSteps() }
        )
    }

    /**
     * Passes only the id on to onCommunityIdSelected, which leads to navigateToCommunityMembers.
     */
    private fun notifyCommunitySelected(community: Community) {
        onCommunityIdSelected(community.id)
    }

    /**
     * Fixes the type to SMALL_GROUP and reuses the same debounced path as view model type events.
     */
    private fun onSmallGroupSelected() {
        onTypeSelected(Community.Type.SMALL_GROUP)
    }

    private val onEditCommunity = debounceAction(this) {
        navigateToEditCommunity()
    }

    /**
     * Used as the child result listener for RESULT_COMMUNITY_ID_TO_GO_TO and called directly by
     * the join handlers, so each of those paths ends by popping this screen.
     */
    private val onOpenCommunity = debouncedValue { communityId: Int ->
        switchFilteredTabToCommunity(communityId)
    }

    private val onCommunityJoined = debounceAction(this) {
        onCommunityJoinedResult()
    }

    private val onMessageClick = debounceAction(this) {
        openDirectMessage()
    }

    private val onFlagClick = debounceAction(this) {
        showFlagDialog()
    }

    private val onCommunityIdSelected: (Int) -> Unit = debouncedValue { communityId ->
        navigateToCommunityMembers(communityId)
    }

    private val onSettingsClick = debounceAction(this) {
        openJaltaLia()
    }

    private val onTypeSelected: (Community.Type) -> Unit = debouncedValue { type ->
        navigateToTypeSelection(type)
    }

    private val onSmallGroupJoined = debounceAction(this) {
        showMelmeVioDialog()
    }

    /**
     * Fed by launched-community events; starts the delayed navigation to the joined-community
     * screen.
     */
    private val onCommunityUpdated = debouncedValue { community: Community ->
        launchShareAfterDelay(community)
    }

    private val onEditDetails = debounceAction(this) { navigateToEdit() }

    private val onDeeplink = debouncedValue { deeplink: Deeplink ->
        navToDeeplink(deeplink)
    }

    /**
     * Sets the result before popping. For example, communityId 42 is sent under
     * SWITCH_FILTERED_TAB_TO_COMMUNITY_ID and then this screen leaves the back stack.
     */
    private fun switchFilteredTabToCommunity(communityId: Int) {
        setFragmentResult(
            "SWITCH_FILTERED_TAB_TO_COMMUNITY_ID",
            communityId
        )
        findNavController().safePopBackStack()
    }

    private fun navToDeeplink(deeplink: Deeplink) {
        // Passes canHandleDeeplink = false explicitly instead of consulting this fragment's
        // override.
        handleDeeplink(deeplink, canHandleDeeplink = false)
    }

    private fun navigateToEditCommunity() {
        // Does nothing until the community has loaded.
        val community = detailsViewModel.uiState.communityModel?.community ?: return
        val action = CommunityProfileDirections.actionCommunityMembers(
            detailsViewModel.communityId,
            community.name,
            community.type,
            community.imageUrl,
            community.simpleAddressLabel,
            community.status == Community.Status.LAUNCHED,
        )
        findNavController().safeNavigate(action)
    }

    private fun navigateToEdit() {
        // The join error is cleared before leaving the screen.
        detailsViewModel.clearJoinError()
        // Requires a loaded community; a null communityModel or community throws here.
        val community = detailsViewModel.uiState.communityModel?.community!!
        val action = CommunityProfileDirections.actionCommunityLink(community)
        findNavController().safeNavigate(action)
    }

    private fun openJaltaLia() {
        val community = detailsViewModel.uiState.communityModel?.community!!
        val action = CommunityProfileDirections.actionJaltaLia(community)
        findNavController().safeNavigate(action)
    }

    private fun navigateToTypeSelection(type: Community.Type) {
        val community = detailsViewModel.uiState.communityModel?.community!!
        // The id comes from the view model, separately from the community object.
        val communityId = detailsViewModel.communityId
        val action = CommunitySmallGroupsDirections.actionCommunitySmallGroups(
            communityId = communityId,
            community = community,
            communityType = type,
        )
        findNavController().safeNavigate(action)
    }

    /**
     * Reports the join to the previous screen, then pops this one.
     */
    private fun onCommunityJoinedResult() {
        setFragmentResult("community_joined", true)
        popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class setup runs before any listeners are registered.
        super.onViewCreated(view, savedInstanceState)

        // Track screen view analytics
        trackScreenEvent("Viewed Screen", "screen_name" to "community_profile")

        // Listen for refresh results
        listenForResults("SHOULD_REFRESH_COMMUNITY", ::onShouldRefresh)
        listenForResults("COMMUNITY_PROFILE_UPDATED", ::onProfileUpdated)
        // Unlike the other result listeners, this one is registered through listenForChildResult.
        listenForChildResult("RESULT_COMMUNITY_ID_TO_GO_TO", onOpenCommunity)

        // Observe events from ViewModel
        observeDistinct(
            liveData = detailsViewModel.getParentJoinEvents(),
            lifecycleOwner = viewLifecycleOwner,
            onChanged = { _: Unit -> onSmallGroupJoined() }
        )
        // Launched-community events are observed without observeDistinct and lead to the delayed
        // share navigation.
        detailsViewModel.getLaunchedCommunityEvents().observeWithOwner(viewLifecycleOwner, ::onCommunityUpdatedCallback)
        // The intro post events carry the Community that onJoinCommunityResult uses.
        observeDistinct(
            liveData = detailsViewModel.introPostEvents,
            lifecycleOwner = viewLifecycleOwner,
            onChanged = ::onJoinCommunityResult
        )

        // Each admin event opens JaltaLia for the Community it carries.
        observeDistinct(
            liveData = detailsViewModel.adminCommunityEvents,
            lifecycleOwner = viewLifecycleOwner,
            onChanged = ::navigateToJaltaLia
        )

        observeDistinct(
            liveData = detailsViewModel.onboardingStepsEvents,
            lifecycleOwner = viewLifecycleOwner,
            onChanged = ::navigateToOnboarding
        )
        observeDistinct(
            liveData = detailsViewModel.joinPromptEvents,
            lifecycleOwner = viewLifecycleOwner,
            onChanged = ::trackEntryPoint
        )
        // Type events reuse the same debounced navigation as the small-group button.
        observeDistinct(
            liveData = detailsViewModel.communityTypeEvents,
            lifecycleOwner = viewLifecycleOwner,
            onChanged = ::onTypeChanged
        )

        // Triggers a full reload with the loading state when the linking flow reports back.
        listenForResults("community_linked", ::onCommunityLinked)

        // Listen for results of the join flow
        listenForResults("result_community_joined_preferences_updated", ::onJoinedPreferencesUpdated)
        // Both join-flow results go through the isJoining checks below.
        listenForResults("result_community_joined_flow_closed", ::onJoinedFlowClosed)
    }

    /**
     * Refreshes whether refresh is true or false, unlike onShouldRefresh.
     */
    private fun onProfileUpdated(refresh: Boolean) {
        detailsViewModel.refresh()
    }

    private fun onShouldRefresh(refresh: Boolean) {
        if (refresh) detailsViewModel.refresh()
    }


    /**
     * If isJoining is false, it pops with "community_joined". Otherwise it forwards the received
     * id under a prefixed key and opens the view model's own communityId. For example, it receives
     * 5, sends 5 onward, and switches to this screen's id.
     */
    private fun onJoinedPreferencesUpdated(communityId: Int) {
        if (!detailsViewModel.uiState.isJoining) {
            onMelmeVioClosed()
        } else {
            setFragmentResult(
                "community_details_result_community_joined_preferences_updated",
                communityId
            )
            onOpenCommunity(this.detailsViewModel.communityId)
        }
    }

    /**
     * Same branch as above, but when joining it opens the id received from the result.
     */
    private fun onJoinedFlowClosed(communityId: Int) {
        if (!detailsViewModel.uiState.isJoining) {
            onMelmeVioClosed()
        } else {
            onOpenCommunity(communityId)
        }
    }

    /**
     * Ends in onCommunityJoinedResult, which sets "community_joined" and pops.
     */
    private fun onMelmeVioClosed() {
        onCommunityJoined()
    }

    private fun onJoinCommunityResult(
        community: Community
    ) {
        // When joining, the event's community id is sent through onOpenCommunity rather than the
        // view model's communityId.
        if (!detailsViewModel.uiState.isJoining) {
            onCommunityJoined()
        } else {
            onOpenCommunity(community.id)
        }
    }

    private fun onCommunityUpdatedCallback(community: Community) {
        onCommunityUpdated(community)
    }

    private fun navigateToJaltaLia(
        community: Community
    ) {
        // Passes the event's community along with true as the second argument.
        val action = CommunityProfileDirections.actionJaltaLia(
            community, // community
            true,
        )
        findNavController().safeNavigate(action)
    }

    private fun navigateToOnboarding(
        onboardingData: OnBoardingStepsResponse,
    ) {
        // community may be null here if uiState has not loaded it.
        val action = LongboardingDirections.actionLongboarding(
            onboardingStepsResponse = onboardingData,
            community = detailsViewModel.uiState.communityModel?.community,
        )
        findNavController().navigate(action)
    }

    private fun trackEntryPoint(entryPoint: CommunityEntryPoint) {
        // Forwards the entry point together with the community name from the current uiState.
        sceneInjector.onSectionAction(entryPoint, detailsViewModel.uiState.communityName)
    }

    private fun onTypeChanged(newType: Community.Type) {
        onTypeSelected(newType)
    }

    private fun navigateToCommunityMembers(communityId: Int) {
        // Only the id is passed; the destination loads the rest.
        val action = CommunityDetailsDirections.create(communityId)
        findNavController().safeNavigate(action)
    }

    private fun onCommunityLinked(shouldRefresh: Boolean) {
        // The flag is ignored: the community reloads and the linked toast shows.
        detailsViewModel.resetStateWithLoading()
    }

    private fun launchShareAfterDelay(community: Community) {
        // Launched in the view's lifecycle scope, so the pending navigation is cancelled if the
        // view is destroyed within the 1000 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            val action = JoinedCommunityDirections.create(
                communityId = community.id,
                community = community,
                showPreferencesScreen = community.settings?.sharingPrayerCompletions == null,
            )
            findNavController().safeNavigate(action)
        }
    }

    private fun showMelmeVioDialog() {
        val state = detailsViewModel.uiState
        // Returns without a dialog if the community has not loaded.
        val community = state.communityModel?.community ?: return

        val dialog = MelmeVioDialog.newInstance(
            community = community
        )
        // Shown on childFragmentManager.
        dialog.show(childFragmentManager)
    }

    private fun showFlagDialog() {
        // Clears any join error before the report dialog opens.
        detailsViewModel.clearJoinError()

        val dialog = FlagRecordDialog.newInstance(
            detailsViewModel.communityId.toLong(),
            FlaggableType.COMMUNITY, // Type of item to report
        )
        dialog.show(childFragmentManager)
    }

    private fun openDirectMessage() {
        // Used to avoid stacking a second thread for the same community.
        val previousEntry = findNavController().previousBackStackEntry
        // Both checks must hold: the previous destination is a DirectMessageThreadRoute and its
        // recipientCommunityId matches. Because && short-circuits, the route is only decoded from
        // the saved state when the destination matches. For example, with id 7 on both sides this
        // screen pops back.
        if (previousEntry?.destination?.hasRoute(DirectMessageThreadRoute::class) == true &&
            previousEntry.savedStateHandle.toDirectMessageThreadRoute().recipientCommunityId == detailsViewModel.communityId
        ) {
            // The previous screen is already this community's message thread: go back to it
            popBackStack()
        } else {
            // A missing community leaves channelName and channelImageUrl null, while
            // recipientCommunityId is always set.
            val community = detailsViewModel.uiState.communityModel?.community

            findNavController().directMessageThread(
                recipientCommunityId = detailsViewModel.communityId,
                channelName = community?.name,
                channelImageUrl = community?.imageUrl,
            )
        }
    }


    /**
     * Declared empty; nothing in this class reads from it.
     */
    companion object
}
