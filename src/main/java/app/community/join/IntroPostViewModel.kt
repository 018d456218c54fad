/*
 * Drives a multi-screen flow shown after joining a community: choosing preferences, an attendance
 * option and an icebreaker, then posting an introduction. The screen reports user actions through
 * dispatch, which routes each one to a reducer or an async repository call. Every change goes
 * through updateState, which replaces the single Compose-backed JoinedCommunityScreenState.
 * Navigation arguments give the starting community and flags, and buildTabs turns them into the
 * ordered screen list. One-off outcomes, closing the flow or a created post id, go out through
 * LiveData.
 */
package app.community.join

import adapters.postEvent
import app.hallow.android.utilities.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.join.CommunityJoinedAction.*
import app.community.join.JoinedCommunityScreenState.JoinedCommunityScreen
import app.community.join.JoinedCommunityScreenState.LoadingState
import app.hallow.android.api.responses.IntroPostCreatedResponse
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.SavedStateBundleProvider
import components.ErrorInfo
import androidx.navigation.NavArgsLazy
import kotlinx.coroutines.launch

class IntroPostViewModel constructor(
    private val communityRepository: CommunityRepository,
    userRepository: UserRepository,
    savedStateHandle: SavedStateHandle,
    private val tracker: dagger.Lazy<AnalyticsTracker>,
    private val settingsApiRepository: SettingsStore,
) : ViewModel() {

    /**
     * Read lazily from the SavedStateHandle, so the same navigation arguments are available after
     * process recreation.
     */
    private val args: JoinedCommunityFragmentArgs by NavArgsLazy(
        JoinedCommunityFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )

    private val mutableState: MutableState<JoinedCommunityScreenState>

    /**
     * Signals the host to close the flow; it carries no payload.
     */
    private val dismissEvents: MutableLiveData<Unit> = MutableLiveData()
    val dismissEventsView: LiveData<Unit> = dismissEvents

    /**
     * Carries the id of the intro post just created.
     */
    private val postCreatedEvents: MutableLiveData<Int> = MutableLiveData()
    val postCreatedEventsView: LiveData<Int> = postCreatedEvents

    /**
     * ContinueAction and InviteFriendsAction both run loadCommunity, so either one can trigger the
     * first load when the community was not passed in.
     */
    fun dispatch(action: CommunityJoinedAction) = when(action) {
        is SelectedAttendanceOption -> updateState { reduceIconCountChanged(action, this) }
        is SelectedIcebreaker -> updateState { reduceIcebreakerSelected(action, this) }
        CreatePostAction -> submitIntroPost()
        ViewPrayerAction -> advanceOrFinish()
        ContinueAction -> loadCommunity()
        InviteFriendsAction -> loadCommunity()
        ShareCompletionsAction -> updateState { clearState(this) }
        DismissAction -> onBackPressed()
        is SharePrayerCompletionsToggled -> setPrayerCompletionsEnabled(action.isEnabled)
        EditGroupAction -> postEvent(dismissEvents, Unit)
    }

    private fun setPrayerCompletionsEnabled(isEnabled: Boolean) =
        updateState { reduceHasDateTimeframe(isEnabled, this) }

    private fun reduceHasDateTimeframe(
        isEnabled: Boolean,
        state: JoinedCommunityScreenState
    ) = state.copy(isPrayerCompletionsEnabled = isEnabled)

    /**
     * isUpdatingPreferences is set at once, before the network call. If more than one screen
     * exists the step advances and incrementStep clears the flag; with a single screen the flow is
     * dismissed instead. For example, with [Preferences, IcebreakerSelection, IcebreakerAnswer],
     * index 0 becomes 1.
     */
    private fun advanceOrFinish() = updateState { setCompleted(this) }.also {
        viewModelScope.launch {
            communityRepository.updateCompletionSharing(state.community!!.id.toString(), state.isPrayerCompletionsEnabled)
            if (state.screens.size > 1) {
                updateState { incrementStep(this) }
            } else {
                postEvent(dismissEvents, Unit)
            }
        }
    }

    /**
     * Back on the first screen closes the whole flow rather than moving to an index of -1.
     */
    private fun onBackPressed() = if (state.currentScreenIndex == 0) {
        postEvent(dismissEvents, Unit)
    } else {
        updateState { decrementStep(this) }
    }

    val state: JoinedCommunityScreenState
        get() = mutableState.value

    /**
     * When args.community is null the screen list starts empty, and loadCommunity fills it in
     * after fetching by args.communityId.
     */
    init {
        val community = args.community
        val user = userRepository.getUser()!!
        mutableState =
            mutableStateOf(
                JoinedCommunityScreenState(
                    community = community,
                    userFirstName = user.name,
                    screens = if (community != null) {
                        buildTabs(community)
                    } else {
                        emptyList()
                    }
                )
            )
    }

    private fun setState(newState: JoinedCommunityScreenState) {
        mutableState.value = newState
    }

    /**
     * The lambda receives the current state as its receiver. Locking on the ViewModel makes each
     * read-modify-write step atomic with respect to other updateState calls, so overlapping
     * coroutines cannot overwrite each other's changes.
     */
    private fun updateState(update: JoinedCommunityScreenState.() -> JoinedCommunityScreenState) =
        synchronized(this) {
            setState(update(state))
        }

    // Loads the community if it isn't known yet, then its selected icebreakers.
    private fun loadCommunity() {
        viewModelScope.launch {
            if (state.community == null) {
                // A Loading state means another launch is already fetching, so this call returns
                // instead of sending a duplicate request.
                if (state.communityLoadingState == LoadingState.Loading) {
                    return@launch
                }
                updateState { reduceLoadingState(this) }

                when (val communityResponse = communityRepository.getCommunity(args.communityId)) {
                    is ApiResult.ApiSuccess -> {
                        // The community is still stored even when it yields no screens, but the
                        // host is also told to dismiss.
                        if (buildTabs(communityResponse.value).isEmpty()) {
                            postEvent(dismissEvents, Unit)
                        }
                        updateState { reduceCommunityLoaded(communityResponse.value, this) }
                    }
                    is ApiResult.ApiFailure -> {
                        // On failure the icebreaker fetch is skipped, because the steps below run
                        // only once a community is known.
                        updateState { reduceErrorState(this) }
                        return@launch
                    }
                }
            }

            if (state.icebreakerLoadingState == LoadingState.Loading) {
                return@launch
            }
            updateState { reduceLoading(this) }

            // Only icebreakers flagged isSelected are kept for the selection screen.
            when (val response = communityRepository.getIcebreakers(args.communityId)){
                is ApiResult.ApiSuccess -> {
                    updateState { reduceIcebreakersLoaded(
                        response.value.icebreakers.filter { it.isSelected },
                        this
                    ) }
                }
                is ApiResult.ApiFailure -> {
                    updateState { reduceError(this) }
                }
            }
        }
    }

    private fun reduceCommunityLoaded(
        community: Community,
        state: JoinedCommunityScreenState
    ) = state.copy(
        community = community,
        screens = buildTabs(community),
        communityLoadingState = LoadingState.Loaded
    )

    private fun reduceError(state: JoinedCommunityScreenState) =
        state.copy(icebreakerLoadingState = LoadingState.Error)

    private fun reduceIcebreakersLoaded(
        icebreakers: List<Icebreaker>,
        state: JoinedCommunityScreenState,
    ) = state.copy(icebreakers = icebreakers, icebreakerLoadingState = LoadingState.Loaded)

    private fun reduceLoading(communityScreenState: JoinedCommunityScreenState) =
        communityScreenState.copy(icebreakerLoadingState = LoadingState.Loading)

    private fun reduceLoadingState(communityScreenState: JoinedCommunityScreenState) =
        communityScreenState.copy(communityLoadingState = LoadingState.Loading)

    private fun reduceErrorState(communityScreenState: JoinedCommunityScreenState) =
        communityScreenState.copy(communityLoadingState = LoadingState.Error)

    private fun submitIntroPost() {
        // Setting isPosting before launching means the screen shows the posting state even before
        // the coroutine starts.
        updateState { setSubmitting(this) }

        viewModelScope.launch {
            // The selected id must match one of the loaded icebreakers, or first throws
            // NoSuchElementException.
            val icebreaker = state.icebreakers.first { it.id == state.selectedIcebreakerId }.text

            when(val result = communityRepository.createIntroPost(
                communityId = state.community!!.id,
                postTitle = icebreaker,
                postDescription = state.textFieldState.text.toString(),
                membershipLength = state.selectedAttendanceOption
            )) {
                is ApiResult.ApiFailure ->
                    updateState { reduceAnswerSaved(result, this) }
                is ApiResult.ApiSuccess -> {
                    // Setting hideIntroPostBanner makes the stored flag non-null, so later
                    // buildTabs calls for this community leave out the intro screens unless
                    // ignoreSettingsApiValue is set.
                    settingsApiRepository.getJaltaLia(state.community!!.id).run { hideIntroPostBanner = true }
                    updateState { clearSubmitting(this) }
                    tracker.get().logEvent(
                        "Posted Community Intro",
                        "community_id" to state.community!!.id,
                        "has_date_timeframe" to (state.selectedAttendanceOption != null),
                        "timeframe" to state.selectedAttendanceOption?.analyticsText,
                        "screen_name" to JoinedCommunityScreen.IcebreakerAnswer.key
                    )
                    // The host receives the new post's id once the analytics event has been
                    // logged.
                    postEvent(postCreatedEvents, result.value.communityPostId)
                }
            }
        }
    }

    private fun clearState(state: JoinedCommunityScreenState) = state.copy(errorInfo = null)

    private fun setSubmitting(state: JoinedCommunityScreenState) =
        state.copy(isPosting = true)

    private fun clearSubmitting(state: JoinedCommunityScreenState) =
        state.copy(isPosting = false)

    private fun setCompleted(state: JoinedCommunityScreenState) =
        state.copy(isUpdatingPreferences = true)

    /**
     * Called only from the ApiFailure branch, which is why the cast holds. It ends posting and
     * exposes the exception as errorInfo.
     */
    private fun reduceAnswerSaved(
        result: ApiResult<IntroPostCreatedResponse>,
        state: JoinedCommunityScreenState) = state.copy(
            isPosting = false,
            errorInfo = ErrorInfo((result as ApiResult.ApiFailure).exception)
    )

    private fun decrementStep(state: JoinedCommunityScreenState) =
        state.copy(currentScreenIndex = state.currentScreenIndex - 1)

    /**
     * This also clears the isUpdatingPreferences flag that setCompleted set before the
     * completion-sharing call.
     */
    private fun incrementStep(
        state: JoinedCommunityScreenState
    ) = state.copy(currentScreenIndex = state.currentScreenIndex + 1, isUpdatingPreferences = false)

    /**
     * The order of additions is the order of steps. A PARISH community with a non-null jaltaLia,
     * intro posts enabled, no stored flag and showPreferencesScreen set gives [Preferences,
     * Attendance, IcebreakerSelection, IcebreakerAnswer]. A non-parish community without the
     * preferences flag gives [IcebreakerSelection, IcebreakerAnswer]. When the intro conditions
     * fail, only Preferences can remain, or nothing at all.
     */
    private fun buildTabs(community: Community): List<JoinedCommunityScreen> = buildList {
        if (args.showPreferencesScreen) {
            add(JoinedCommunityScreen.Preferences)
        }

        // Any stored value for the banner flag hides the intro post screens.
        val isIntroHidden = settingsApiRepository.getJaltaLia(community.id).hideIntroPostBanner != null

        if (community.jaltaLia != null && community.isIntroPostsEnabled
            && (!isIntroHidden || args.ignoreSettingsApiValue)) {

            if (community.type == Community.Type.PARISH) {
                add(JoinedCommunityScreen.Attendance)
            }
            add(JoinedCommunityScreen.IcebreakerSelection)
            add(JoinedCommunityScreen.IcebreakerAnswer)
        }
    }

    /**
     * This stores the chosen attendance option and moves straight to the next screen. For example,
     * index 1 (Attendance) becomes 2 (IcebreakerSelection) when Preferences comes first.
     */
    private fun reduceIconCountChanged(
        action: SelectedAttendanceOption,
        state: JoinedCommunityScreenState
    ) = state.copy(
        selectedAttendanceOption = action.option,
        currentScreenIndex = state.currentScreenIndex + 1,
    )

    /**
     * This records the icebreaker id that submitIntroPost later looks up, then advances one screen
     * to the answer step.
     */
    private fun reduceIcebreakerSelected(
        action: SelectedIcebreaker,
        state: JoinedCommunityScreenState
    ) = state.copy(
        selectedIcebreakerId = action.icebreaker.id,
        currentScreenIndex = state.currentScreenIndex + 1,
    )
}
