/*
 * Holds the state and one-off events for a community detail screen. Construction reads navigation
 * arguments from the saved state, builds the initial screen state, starts the external-sections
 * observers and begins collecting the chat-block flag. Public actions such as load, join, leave,
 * unlink, delete and invite each change the Compose-backed state through updateState and, where
 * they need the network, launch a coroutine in viewModelScope that calls the community or
 * collection repository. Navigation outcomes are pushed through LiveData streams, and join results
 * are routed by handleMembershipChange according to launch status, intro-post settings and parent
 * membership.
 */
package communitydetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.onboarding.OnBoardingStepsResponse
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.UserPolicyStateHolder
import app.hallow.android.utilities.SavedStateBundleProvider
import androidx.compose.runtime.mutableStateOf
import adapters.setOrPostValue
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import components.ErrorInfo
import zalnolio.CommunityEntryPoint
import dagger.Lazy
import pages.ExternalSectionsData
import app.community.home.CommunityScreenStateHolder

class CommunityDetailViewModel(
    private val communityRepository: CommunityRepository,
    savedStateHandle: SavedStateHandle,
    tracker: Lazy<app.hallow.android.utilities.EventLogger>,
    settingsApiRepository: SettingsStore,
    userRepository: UserRepository,
    contentRepository: CollectionRepository,
    externalSectionsDataProvider: CommunityScreenStateHolder,
    userPolicyChecker: UserPolicyStateHolder
) : ViewModel() {

    private val tracker: Lazy<app.hallow.android.utilities.EventLogger> = tracker
    private val settingsApiRepository: SettingsStore = settingsApiRepository
    private val userRepository: UserRepository = userRepository
    private val contentRepository: CollectionRepository = contentRepository
    private val externalSectionsFlowProvider: CommunityScreenStateHolder = externalSectionsDataProvider
    private val userPolicyStateHolder: UserPolicyStateHolder = userPolicyChecker

    /**
     * Navigation arguments are rebuilt from the SavedStateHandle through a bundle provider, so the
     * same values are available after process recreation.
     */
    private val detailArgsLazy = NavArgsLazy(
        CommunityDetailsFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )
    private val detailArgs get() = detailArgsLazy.value

    /**
     * Each mutable stream is written only here and exposed read-only below; only the
     * launched-community stream wraps its value in ConsumableEvent.
     */
    private val mutableParentJoinEvents = MutableLiveData<Unit>()
    private val mutableLaunchedCommunityEvents = MutableLiveData<ConsumableEvent<Community>>()
    private val mutableIntroPostEvents = MutableLiveData<Community>()
    private val mutableJoinPromptEvents = MutableLiveData<CommunityEntryPoint>()
    private val mutableAdminCommunityEvents = MutableLiveData<Community>()
    private val mutableOnboardingStepsEvents = MutableLiveData<OnBoardingStepsResponse>()
    private val mutableCommunityTypeEvents = MutableLiveData<Community.Type>()

    private val parentJoinEvents: LiveData<Unit> = mutableParentJoinEvents
    private val launchedCommunityEvents: LiveData<ConsumableEvent<Community>> =
        mutableLaunchedCommunityEvents
    val introPostEvents: LiveData<Community> = mutableIntroPostEvents
    val joinPromptEvents: LiveData<CommunityEntryPoint> = mutableJoinPromptEvents
    val adminCommunityEvents: LiveData<Community> = mutableAdminCommunityEvents
    val onboardingStepsEvents: LiveData<OnBoardingStepsResponse> = mutableOnboardingStepsEvents
    val communityTypeEvents: LiveData<Community.Type> = mutableCommunityTypeEvents

    /**
     * The initial state copies two flags from the arguments; isLoggedIn is true only when a user
     * exists and hasSignedUp is exactly true, so a missing user counts as logged out.
     */
    private val _uiState = mutableStateOf(
        CommunityDetailsScreenState(
            popCurrentStack = detailArgs.popCurrentStack,
            showMenuBarAndPlayer = detailArgs.showMenuBarAndPlayer,
            isLoggedIn = userRepository.getUser()?.hasSignedUp == true
        )
    )

    var communityId: Int = detailArgs.communityId
        private set

    val uiState: CommunityDetailsScreenState get() = _uiState.value

    private fun setUiState(state: CommunityDetailsScreenState) {
        _uiState.value = state
    }

    /**
     * Applies a transform to the current state. The read and write run under the instance lock, so
     * two updates from different threads cannot both read the same old state and overwrite each
     * other's changes.
     */
    private fun updateState(
        update: CommunityDetailsScreenState.() -> CommunityDetailsScreenState
    ) {
        synchronized(this) {
            setUiState(update(uiState))
        }
    }

    /**
     * Observers are started with viewModelScope so they stop when the ViewModel is cleared. The
     * blocked-from-messages collection runs for the ViewModel's whole life and mirrors each
     * emitted value into isBlockedFromChat.
     */
    init {
        externalSectionsDataProvider.launchObservers(viewModelScope)
        externalSectionsDataProvider.applyFlags(communityId)
        viewModelScope.launch {
            userPolicyStateHolder.blockedFromMessages.collect {
                updateState { copy(isBlockedFromChat = it) }
            }
        }
    }

    fun getExternalSectionsFlow(): ExternalSectionsData = externalSectionsFlowProvider.state

    fun getParentJoinEvents() = parentJoinEvents

    fun getLaunchedCommunityEvents() = launchedCommunityEvents

    fun selectParishType() = mutableCommunityTypeEvents.setOrPostValue(Community.Type.PARISH)

    fun selectBasicType() = mutableCommunityTypeEvents.setOrPostValue(Community.Type.BASIC)

    fun refresh() = loadCommunity(forceRefresh = true)

    /**
     * Starts a forced reload, then shows the linked toast for 500 * 5 = 2500 ms before hiding it;
     * the toast timing does not wait for the reload to finish.
     */
    fun resetStateWithLoading() {
        refresh()
        viewModelScope.launch {
            updateState { copy(isCommunityLinkedToastVisible = true) }
            delay(500 * 5L)
            updateState { copy(isCommunityLinkedToastVisible = false) }
        }
    }

    /**
     * The unlink dialog is closed even when no community has loaded yet, in which case nothing is
     * sent. The community is captured before the request so that the logged name and parent values
     * come from the state before unlinking. On success the details are reloaded with forceRefresh,
     * bypassing the LOADED guard in loadCommunity.
     */
    fun unlinkSmallGroup() {
        updateState { copy(showUnlinkCommunityAlertDialog = false) }
        val community = uiState.communityModel?.community ?: return
        viewModelScope.launch {
            val response = communityRepository.unlinkCommunity(communityId)
            if (response is ApiSuccess) {
                tracker.get().logEvent(
                    "Small Group Unlinked",
                    "small_group_id" to communityId,
                    "small_group_name" to community.name,
                    "parent_id" to community.parentDetails?.id,
                    "parent_name" to community.tagText
                )
                loadCommunity(forceRefresh = true)
            }
            if (response is ApiFailure) {
                updateState { copy(errorInfo = ErrorInfo()) }
            }
        }
    }

    /**
     * Users without hasCompletedZalnoLio get a join prompt event and no request is made.
     */
    fun joinCommunity() {
        if (!userRepository.hasCompletedZalnoLio()) {
            mutableJoinPromptEvents.setOrPostValue(CommunityEntryPoint.JOIN_COMMUNITY_ENTRY_POINT); return
        }
        updateState { copy(isJoining = true) }
        viewModelScope.launch {
            // Parent membership is read before the join request so that handleMembershipChange can
            // tell whether joining also made the user a parent member.
            val isMemberOfParentCommunity =
                uiState.communityModel?.community?.parentDetails?.isMember == true
            when (val response = communityRepository.joinCommunity(communityId.toString())) {
                is ApiFailure -> updateState {
                    copy(
                        isJoining = false,
                        errorInfo = ErrorInfo((response.exception as? NetworkPromise.ApiException)?.message)
                    )
                }
                is ApiSuccess -> handleMembershipChange(
                    response.value,
                    isMemberOfParentCommunity
                )
            }
        }
    }

    /**
     * isLoadingOnboardingSteps is cleared on both success and failure. The steps are delivered as
     * an event only on success.
     */
    fun loadOnboardingSteps() {
        updateState { copy(isLoadingOnboardingSteps = true) }
        viewModelScope.launch {
            val response = contentRepository.getOnboardingSteps(communityId)
            if (response is ApiSuccess) {
                updateState { copy(isLoadingOnboardingSteps = false) }
                mutableOnboardingStepsEvents.setOrPostValue(response.value)
            }
            if (response is ApiFailure) {
                updateState {
                    copy(errorInfo = ErrorInfo(response.exception), isLoadingOnboardingSteps = false)
                }
            }
        }
    }

    /**
     * Closes the more-options dialog and opens the delete confirmation dialog.
     */
    fun clearError() = updateState {
        copy(showMoreOptionsDialog = false, isDeleteDialogVisible = true)
    }

    /**
     * The dialog is hidden before the request. Only a successful delete is logged and sets
     * isDeleted; a failure shows a generic error.
     */
    fun deleteGroup() {
        updateState { copy(isDeleteDialogVisible = false) }
        viewModelScope.launch {
            val response = communityRepository.deleteCommunity(communityId)
            if (response is ApiSuccess) {
                tracker.get().logEvent("Group Deleted", "community_id" to communityId)
                updateState { copy(isDeleted = true) }
            }
            if (response is ApiFailure) {
                updateState { copy(errorInfo = ErrorInfo()) }
            }
        }
    }

    /**
     * Resets the error and every dialog or sheet flag in one update, so any of them can be
     * dismissed by this single call.
     */
    fun clearJoinError() = updateState {
        copy(
            showMoreOptionsDialog = false,
            showUnlinkCommunityAlertDialog = false,
            errorInfo = null,
            isDeleteDialogVisible = false,
            isPartnerBenefitsBottomSheetVisible = false,
            isShareCommunityDialogVisible = false
        )
    }

    /**
     * The state is changed to NOT_JOINED before the request returns, so the screen updates
     * immediately; a failure restores JOINED below.
     */
    fun leaveCommunity() {
        updateState {
            copy(
                membershipStatus = MemberSummary.MembershipStatus.NOT_JOINED,
                showMoreOptionsDialog = false,
                didJustJoin = false
            )
        }
        viewModelScope.launch {
            val response = communityRepository.leaveCommunity(communityId)
            if (response is ApiFailure) {
                // Leaving failed, so the user is still a member
                updateState {
                    copy(
                        membershipStatus = MemberSummary.MembershipStatus.JOINED,
                        errorInfo = ErrorInfo()
                    )
                }
            }
        }
    }

    /**
     * Without forceRefresh, a load already in progress or finished is skipped, so repeated calls
     * from the screen do not trigger duplicate requests. When the community is already LOADED and
     * a refresh is forced, the state stays LOADED rather than switching to LOADING, so existing
     * content stays on screen while new data is fetched.
     */
    fun loadCommunity(forceRefresh: Boolean = false) {
        if (!forceRefresh && uiState.loadingState in setOf(
                CommunityDetailsScreenState.LoadingState.LOADING,
                CommunityDetailsScreenState.LoadingState.LOADED
            )
        ) {
            return
        }
        if (uiState.loadingState != CommunityDetailsScreenState.LoadingState.LOADED) {
            updateState { copy(loadingState = CommunityDetailsScreenState.LoadingState.LOADING) }
        }
        viewModelScope.launch {
            val response = communityRepository.getCommunityDetails(communityId)
            // On failure the loading state becomes FAILED_TO_LOAD even if data had loaded before,
            // so a failed refresh replaces LOADED.
            if (response is ApiFailure) {
                updateState {
                    copy(loadingState = CommunityDetailsScreenState.LoadingState.FAILED_TO_LOAD)
                }
            }
            if (response is ApiSuccess) {
                val model = response.value
                val community = model.community
                // memberCount falls back to 0 when memberSummary is null. canDelete requires admin
                // rights and a member count of exactly 1; for example, an admin in a community of
                // 2 members gets false, and a null summary also gives false.
                updateState {
                    copy(
                        loadingState = CommunityDetailsScreenState.LoadingState.LOADED,
                        communityId = community.id,
                        memberCount = community.memberSummary?.memberCount ?: 0,
                        smallGroupCount = model.smallGroupChildCommunityCount,
                        parishChildCount = model.parishChildCommunityCount,
                        bannerImageUrl = model.bannerImageUrl,
                        relatedLinks = model.relatedLinks,
                        previewParishChildCommunities = model.parishChildCommunities,
                        previewBasicChildCommunities = model.basicChildCommunities,
                        communityType = community.type,
                        communityName = community.name,
                        communityDescription = community.description ?: "",
                        communityImgUrl = community.imageUrl,
                        communityAddress = community.simpleAddressLabel,
                        groupCategory = community.groupCategory,
                        communityAutoGenerated = community.isAutogenerated,
                        color = community.color,
                        membershipStatus = community.memberSummary?.membershipStatus,
                        isAdmin = community.isAdmin,
                        canDelete = community.isAdmin && community.memberSummary?.memberCount == 1,
                        isLaunched = community.status == Community.Status.LAUNCHED,
                        isPrivateGroup = community.isPrivate,
                        isPartner = community.isPartner,
                        tagText = community.tagText,
                        parentCommunityId = community.parentDetails?.id,
                        communityModel = model
                    )
                }
                // The admin event fires only when the arguments request the manage-members
                // settings and the loaded community reports the user as admin. Because it runs on
                // every successful load, a forced refresh can fire it again.
                if (detailArgs.openAdminSettingsManageMembers &&
                    response.value.community.isAdmin
                ) {
                    mutableAdminCommunityEvents.setOrPostValue(response.value.community)
                }
            }
        }
    }

    /**
     * Opens the more-options dialog.
     */
    fun dismissInviteBanner() = updateState { copy(showMoreOptionsDialog = true) }

    /**
     * Does nothing until the community model has loaded. Otherwise it logs the tap with the launch
     * status and then replaces the options dialog with the share dialog, recording the source.
     */
    fun trackInviteTapped(inviteSource: String) {
        val community = uiState.communityModel?.community ?: return
        tracker.get().logEvent(
            "Tapped Invite to Community",
            "screen_name" to "community_profile",
            "community_name" to community.name,
            "community_id" to community.id,
            "is_launched" to (community.status == Community.Status.LAUNCHED),
            "invite_source" to inviteSource
        )
        updateState {
            copy(
                showMoreOptionsDialog = false,
                isShareCommunityDialogVisible = true,
                shareCommunityDialogSource = inviteSource
            )
        }
    }

    /**
     * Shows the partner benefits bottom sheet.
     */
    fun markAdminTipShown() = updateState { copy(isPartnerBenefitsBottomSheetVisible = true) }

    /**
     * Closes the more-options dialog and opens the unlink confirmation dialog.
     */
    fun markOnboardingShown() = updateState {
        copy(showMoreOptionsDialog = false, showUnlinkCommunityAlertDialog = true)
    }

    /**
     * The join result is applied to the state first, so isJoining is cleared even when no
     * navigation event follows. Routing stops if the returned summary is missing or not a member.
     */
    private fun handleMembershipChange(
        community: Community,
        wasMemberOfParentCommunity: Boolean
    ) {
        updateState {
            copy(
                membershipStatus = community.memberSummary?.membershipStatus,
                isJoining = false,
                didJustJoin = true
            )
        }

        val memberSummary = community.memberSummary
        if (memberSummary == null || !memberSummary.isMember) return

        // needingParentJoin is true only when the response shows parent membership that did not
        // exist before the join, meaning the join added it.
        val needingParentJoin =
            community.parentDetails?.isMember == true && !wasMemberOfParentCommunity
        // Intro posts count as enabled when the sharingPrayerCompletions setting is present; the
        // stored hideIntroPostBanner value is checked only for presence, not for its value.
        val introPostsEnabled = community.settings?.sharingPrayerCompletions != null
        val introPostSettingsEnabled = settingsApiRepository
            .getJaltaLia(communityId).hideIntroPostBanner != null
        val hasEnabledIntroPosts =
            community.settings != null && community.isIntroPostsEnabled

        // When popCurrentStack is false, the parent-join check is skipped. When it is true, a new
        // parent membership sends the parent-join event and nothing else.
        if (!uiState.popCurrentStack) {
            if (community.status == Community.Status.LAUNCHED) {
                // Example: if intro posts are enabled, settings exist and isIntroPostsEnabled is
                // true, but no hideIntroPostBanner value is stored, the condition is false and the
                // launched-community event fires. If isIntroPostsEnabled is false, the intro-post
                // event fires and returns instead.
                if (introPostsEnabled && (!hasEnabledIntroPosts || introPostSettingsEnabled)) {
                    mutableIntroPostEvents.setOrPostValue(community)
                    return
                }
                // A direct value assignment relies on running on the main thread, which holds for
                // viewModelScope's default dispatcher. Unlaunched communities get no event.
                mutableLaunchedCommunityEvents.value = ConsumableEvent(community)
            }
        } else {
            if (needingParentJoin) {
                mutableParentJoinEvents.setOrPostValue(Unit); return
            }
            // Same intro-post or launched routing as the branch above, reached only after the
            // parent-join check passes.
            if (community.status == Community.Status.LAUNCHED) {
                if (introPostsEnabled && (!hasEnabledIntroPosts || introPostSettingsEnabled)) {
                    mutableIntroPostEvents.setOrPostValue(community)
                    return
                }
                mutableLaunchedCommunityEvents.value = ConsumableEvent(community)
            }
        }
    }
}
